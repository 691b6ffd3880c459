/*
 * Runs an FFmpeg command off the main thread and reports its return code and captured output to a
 * listener on the main thread. Calling cancel stops both the native run and the coroutine.
 */
package app.ffmpeg

import com.arthenica.mobileffmpeg.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FFmpegRun(
    val cmd: Array<String>,
    var listener: FFmpegListener,
    flag: Boolean = false,
    var videoPath: String = ""
) {
    var job: Job? = null
    fun runFFmpeg() {
        var returnCode=0
        // The blocking native call runs on the IO dispatcher, and the job is kept so that cancel
        // can reach it.
        job =  CoroutineScope(Dispatchers.IO).launch {
            returnCode = Config.nativeFFmpegExecute(cmd)
            withContext(Dispatchers.Main) {
                var output = Config.getNativeLastCommandOutput()
                // Carriage returns become newlines, so the listener sees every line break as \n.
                output = output?.replace('\r', '\n')
                listener.onFinished(returnCode, output!!)
            }
        }
    }
    fun cancel() {
        Config.nativeFFmpegCancel()
        job?.cancel()
    }
    interface FFmpegListener {
        fun onFinished(rc: Int, out: String)
        fun onFinishedWithOrientation(rc: Int, out: String, orientation: Orientation)
    }
    enum class Orientation {
        PORTRAIT, LANDSCAPE, NONE
    }
}
