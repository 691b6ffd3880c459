/*
 * Runs the FFmpeg command, then reads one frame of videoPath to tell portrait from landscape, and
 * passes the return code, the output and the orientation to the listener on the main thread.
 */
package app.ffmpeg

import android.media.MediaMetadataRetriever
import com.arthenica.mobileffmpeg.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FFmpegRun.detectOrientation() {
    val returnCode = Config.nativeFFmpegExecute(cmd)
    var orientation: FFmpegRun.Orientation = FFmpegRun.Orientation.NONE
    try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        val bmp = retriever.frameAtTime
        retriever.release()
        if (bmp != null) {
            val w = bmp.width
            val h = bmp.height
            // Square frames count as landscape, so 1080x1080 and 1920x1080 give LANDSCAPE and
            // 1080x1920 gives PORTRAIT; a null frame or any exception leaves NONE.
            if (w >= h) orientation = FFmpegRun.Orientation.LANDSCAPE
            if (w < h) orientation = FFmpegRun.Orientation.PORTRAIT
        }
    } catch (_: Exception) {
    }
    withContext(Dispatchers.Main) {
        var output = Config.getNativeLastCommandOutput()
        output = output?.replace('\r', '\n')
        listener.onFinishedWithOrientation(returnCode, output!!, orientation)
    }
}
