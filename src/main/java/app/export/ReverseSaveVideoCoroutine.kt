/*
 * Saves a reversed video using paths from mReverseRenderModel: the temp path is the copy source
 * and the duration source, and the export path becomes the item's path. The flow mirrors the
 * render save, with scoped storage going through the output URI and gallery, and direct storage
 * going through a MediaStore insert. The shared Ref holds the item, or null if nothing was saved.
 * On the main thread a null item either counts another attempt, when models is non-empty, or calls
 * handleFailure. A saved item is recorded in preferences and the database, and every outcome then
 * runs deleteTempFiles, the listener block and stopAll.
 */
package app.export

import android.content.Context
import android.net.Uri
import app.export.VideoDatabase
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.ReverseService
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.MediaFiles
import app.media.util.MediaUtils
import app.media.model.VideoItem

suspend fun ReverseService.saveReversedVideo(state: Ref.ObjectRef<VideoItem?>) {
    // Case 1: output goes through the uri
    if (MediaFiles.useScopedStorage()) {
        // A null URI skips saving entirely and leaves state untouched.
        val uri: Uri? = this.outputUri
        if (uri != null) {
            val temp = File(this.mReverseRenderModel!!.tempPath)

            // Every step from gallery registration to temp deletion depends on this copy
            // succeeding.
            if (MediaFiles.copyToUri(applicationContext, uri, temp)) {
                MediaFiles.addToGallery(this.mReverseRenderModel!!.exportPath, applicationContext, uri)
                // Path and size come from exportPath, but duration is read from tempPath before
                // that file is deleted below.
                val video = VideoItem(
                    this.mReverseRenderModel!!.exportPath,
                    File(this.mReverseRenderModel!!.exportPath).name,
                    MediaUtils.getDuration(applicationContext, this.mReverseRenderModel!!.tempPath),
                    File(this.mReverseRenderModel!!.exportPath).length(),
                    System.currentTimeMillis() / 1000
                )
                state.element = video
                // Every reversed export is tagged with the fixed type 4.
                video.exportType = 4
                video.uri = uri.toString()

                // Runs only on a successful copy; after a failed copy the temp file stays for
                // deleteTempFiles below.
                temp.delete()
            }
        }
    }

    // Case 2: output is written to the export path directly
    else {
        // In direct mode the exported file itself supplies the name, size and duration.
        val media = File(this.mReverseRenderModel!!.exportPath)
        val video = VideoItem(
            this.mReverseRenderModel!!.exportPath,
            media.name,
            MediaUtils.getDuration(applicationContext, this.mReverseRenderModel!!.exportPath),
            media.length(),
            System.currentTimeMillis() / 1000
        )

        // The item is stored before exportType is set, and that change is visible through the same
        // reference.
        state.element = video
        video.exportType = 4

        // Insert to mediastore
        MediaFiles.insertIntoMediaStore(
            applicationContext,
            this.mReverseRenderModel!!.exportPath,
            media.name,
            video.size
        )
    }

    withContext(Dispatchers.Main) {
        // Clears FFmpeg statistics callbacks before the outcome is handled.
        Config.enableStatisticsCallback(null)
        if (state.element == null) {
            // For example, with models holding 2 entries a failed save deletes temp files and
            // increments attemptCount; with models null or empty it goes to handleFailure.
            if (models != null && models!!.size > 0) {
                deleteTempFiles()
                attemptCount++
            } else {
                mReverseRenderModel!!
                mReverseRenderModel!!
                handleFailure()
            }
        } else {
            // Marked before insertVideo, so the stored item carries success true.
            state.element!!.success = true

            // Only a successful save records its export path here.
            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putString("pref_video_path_exported", state.element!!.path).apply()

            // Add last saved video in database
            VideoDatabase.getInstance(applicationContext)?.insertVideo(state.element!!)

            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("key_has_file_saved", true).apply()
        }


        // Temp files are deleted and stopAll runs on every outcome, including the retry branch.
        // Remove temp
        deleteTempFiles()
            // The completion flag is written only when exportListener exists, and on both outcomes, so
            // onSaved may receive a null item.
            VideoCompressorApplication.getInstance().exportListener?.let {
                this@saveReversedVideo.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putBoolean("pref_is_export_complete", true).apply()

                it.onSaved(state.element)
            }

        // stop service
        stopAll()
    }
}
