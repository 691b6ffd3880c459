/*
 * Saves a finished render and publishes the result. With scoped storage it copies between the
 * service's output URI and a temp file at outputPath, adds the URI to the gallery and builds a
 * VideoItem. Otherwise it builds the item from inputPath and inserts that file into the
 * MediaStore. The shared Ref carries the item to a main-thread step, which aborts when the item is
 * still null and otherwise records success in preferences, the database and the export listener
 * before stopping the service.
 */
package app.export

import android.content.Context
import app.export.VideoDatabase
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.RenderService
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.MediaFiles
import app.media.util.MediaUtils
import app.media.model.VideoItem
import app.model.FFmpegJob

suspend fun RenderService.saveRenderedVideo(
    state: Ref.ObjectRef<VideoItem?>,
    renderConfig: FFmpegJob,
) {
    // The branch decides whether the item carries a content URI or only a file path.
    if (MediaFiles.useScopedStorage()) {
        // output goes through the uri
        val uri = this.outputUri
        // With no URI nothing is assigned, so unless the caller already set state.element, the
        // main-thread check takes the abort path.
        if (uri != null) {

            val temp = File(this.outputPath)
            // copy output uri to output file
            if (MediaFiles.copyToUri(applicationContext, uri, temp)) {
                // Gallery registration happens only after copyToUri reports success; a failed copy
                // leaves state unset.
                MediaFiles.addToGallery(this.inputPath!!, applicationContext, uri)

                // get media item
                var video = VideoItem(
                    this.inputPath!!,
                    File(this.inputPath).name,
                    MediaUtils.getDuration(applicationContext, this.outputPath!!),
                    File(this.inputPath).length(),
                    System.currentTimeMillis() / 1000
                )
                // The same object is mutated after being stored, so exportType and uri are visible
                // through state.element.
                state.element = video
                video.exportType = renderConfig.exportType
                video.uri = uri.toString()

                // delete temp file
                temp.delete()
            }
        }


    } else {
        // output is written to the video path directly

        val media = File(this.inputPath)

        // Duration here is read from inputPath, whereas the scoped branch reads it from
        // outputPath.
        var video = VideoItem(
            this.inputPath!!,
            media.name,
            MediaUtils.getDuration(applicationContext, this.inputPath!!),
            media.length(),
            System.currentTimeMillis() / 1000
        )
        state.element = video
        video.exportType = renderConfig.exportType

        // insert into mediastore
        MediaFiles.insertIntoMediaStore(
            applicationContext,
            this.inputPath!!,
            media.name,
            video.size
        )
    }

    // The preference writes, database insert, listener call and service calls below all run on the
    // main dispatcher.
    withContext(Dispatchers.Main) {
        // Clearing the FFmpeg statistics callback stops further progress callbacks once saving is
        // decided.
        Config.enableStatisticsCallback(null)
        if (state.element == null) {
            RenderService.abortWithError(this@saveRenderedVideo)
        } else {
            // Video has been saved
            this@saveRenderedVideo.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_is_export_complete", true).apply()

            // Later readers of this key get the saved item's path.
            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putString("pref_video_path_exported", state.element!!.path).apply()
            // Set before insertVideo and onSaved, so both receive the item already marked
            // successful.
            state.element!!.success = true

            // add last saved video in database
            VideoDatabase.getInstance(applicationContext)?.insertVideo(state.element!!)

            // exportListener may be null, in which case onSaved is skipped.
            VideoCompressorApplication.getInstance().exportListener?.onSaved(state.element)

            // Written after the database insert and listener call, just before the service stops.
            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("key_has_file_saved", true).apply()
            // Reached only on success; on failure abortWithError stops the service.
            stopService()
        }
    }
}
