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
import x3.MediaFiles
import x3.VideoMetadata
import y2.CompressToolModel2
import y2.VideoItem

/**
 * Leaves state.element null unless the video is recorded. The Main-thread block then calls
 * abortWithError on null; otherwise it saves preferences and the database row, then stops the
 * service.
 */
suspend fun RenderService.saveRenderedVideo(
    state: Ref.ObjectRef<VideoItem?>,
    renderConfig: CompressToolModel2,
) {
    if (MediaFiles.isStorageReady()) {
        // output goes through the uri
        val uri = this.outputUri
        // A null outputUri, or a failed copy below, leaves state.element null and ends in
        // abortWithError.
        if (uri != null) {

            val temp = File(this.outputPath)
            // copy output uri to output file
            if (MediaFiles.copyUriToFile(applicationContext, uri, temp)) {
                // Runs only after the uri content was copied into temp. The duration below is read
                // from that temp copy at outputPath.
                MediaFiles.copyFileToUri(this.mVideoPath!!, applicationContext, uri)

                // get media item
                var v = VideoItem(
                    this.mVideoPath!!,
                    File(this.mVideoPath).name,
                    VideoMetadata.getDuration(applicationContext, this.outputPath!!),
                    File(this.mVideoPath).length(),
                    System.currentTimeMillis() / 1000
                )
                state.element = v
                v.format = renderConfig.format
                v.uri = uri.toString()

                // delete temp file
                temp.delete()
            }
        }


    } else {
        // output is written to the video path directly

        val media = File(this.mVideoPath)

        // The timestamp is in whole seconds, so 12,345 ms becomes 12.
        var v = VideoItem(
            this.mVideoPath!!,
            media.name,
            VideoMetadata.getDuration(applicationContext, this.mVideoPath!!),
            media.length(),
            System.currentTimeMillis() / 1000
        )
        state.element = v
        v.format = renderConfig.format

        // insert into mediastore
        MediaFiles.insertIntoMediaStore(
            applicationContext,
            this.mVideoPath!!,
            media.name,
            v.size
        )
    }

    withContext(Dispatchers.Main) {
        Config.a = null
        if (state.element == null) {
            abortWithError()
        } else {
            // Video has been saved
            this@saveRenderedVideo.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_is_export_complete", true).apply()

            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putString("pref_video_path_exported", state.element!!.path).apply()
            state.element!!.exported = true

            // add last saved video in database
            VideoDatabase.getInstance(applicationContext)?.insertVideo(state.element!!)

            // adHelper may be null, in which case onSaved is skipped.
            VideoCompressorApplication.getInstance().adHelper?.onSaved(state.element)

            applicationContext.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("key_has_file_saved", true).apply()
            // Reached only on success. The failure path never calls stopService.
            stopService()
        }
    }
}
