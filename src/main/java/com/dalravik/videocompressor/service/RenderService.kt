/*
 * Runs one encode in a service. A start command carries an FFmpegJob, and a stop command cancels
 * the encode and cleans up. On Android 11 and later, a pending MediaStore entry named after the
 * input file is made in DCIM/VideoCompressor before FFmpegRun runs the job's arguments with a
 * RenderProgressCallback installed. A return code of 0 launches saveRenderedVideo on an IO
 * coroutine, and any other code except the cancel code goes to abortWithError. The stored paths,
 * outputUri and encoder tie the encoder callback, the stop command and deleteFiles together.
 */
package com.dalravik.videocompressor.service

import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.widget.Toast
import app.export.RenderProgressCallback
import app.export.saveRenderedVideo
import app.media.model.VideoItem
import app.model.FFmpegJob
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ffmpeg.FFmpegRun
import java.io.File

/**
 * Runs a single encode described by a FFmpegJob. inputPath and outputPath are kept so
 * that a failure or a stop can delete the files.
 */
class RenderService : Service() {
    /**
     * Save coroutine of the last successful encode.
     */
    var exportJob: Job? = null
    /**
     * Pending MediaStore entry for this render; null below Android 11 or when the insert throws.
     */
    var outputUri: Uri? = null
    /**
     * Kept so the stop command can cancel the running encode.
     */
    var encoder: FFmpegRun? = null
    var inputPath: String? = null
    var outputPath: String? = null

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Takes no paths; it relies on inputPath, outputPath and outputUri already stored on the
         * service, then reports, shows a toast and stops it.
         */
        fun abortWithError(service: RenderService?) {
            service?.deleteFiles()
            val exportListener = VideoCompressorApplication.getInstance().exportListener
            exportListener?.onExportFailed()
            Toast.makeText(service?.applicationContext, service?.getString(R.string.can_not_create_file), Toast.LENGTH_SHORT).show()
            service?.stopService()
        }
    }

    /**
     * Null paths are skipped, so when outputPath was never set (below Android 11) only the input
     * file is deleted.
     */
    fun deleteFiles() {
        val inSafe = inputPath
        if (inSafe != null && File(inSafe).exists()) {
            File(inSafe).delete()
        }
        val outSafe = outputPath
        if (outSafe != null && File(outSafe).exists()) {
            File(outSafe).delete()
        }
        // The pending MediaStore entry made for this render goes with the files.
        outputUri?.let { contentResolver.delete(it, null, null) }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                "action_start_export_video" -> {
                    val data: FFmpegJob? = it.getSerializableExtra("extra_export_model") as FFmpegJob?
                    data?.let { model ->
                        val inputPath = model.filePath
                        // tempFilePath is the output file of this encode, recorded for cleanup.
                        val outputPath = model.tempFilePath
                        // inputPath is recorded on every version, outputPath only from Android 11.
                        this.inputPath = inputPath
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            this.outputPath = outputPath
                            val file = File(inputPath)
                            val relativePath = Environment.DIRECTORY_DCIM + File.separator + "VideoCompressor"
                            try {
                                val contentResolver = applicationContext.contentResolver
                                val contentValues = ContentValues().apply {
                                    // The entry's display name comes from the input file, not the
                                    // output file.
                                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                                    put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
                                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                                    // IS_PENDING 1 keeps the entry hidden from other apps until
                                    // the flag is cleared.
                                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                                }
                                outputUri = contentResolver.insert(
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                                        } else {
                                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        },
                                        contentValues)
                            } catch (e: Exception) {
                                outputUri = null
                                e.printStackTrace()
                            }
                        }

                        val duration = model.duration
                        // Replaces the global statistics callback; onFinished clears it whatever
                        // the return code.
                        Config.enableStatisticsCallback(RenderProgressCallback(duration))
                        encoder =
                                FFmpegRun(
                                        model.commandArgs,
                                        object : FFmpegRun.FFmpegListener {
                                            override fun onFinished(returnCode: Int, output: String) {
                                                if (returnCode != 0) {
                                                    // 255 is the cancel return code, which is not reported as an error
                                                    if (returnCode != 255) {
                                                        // Reports the failure once (onExportFailed, toast).
                                                        // Deletes the input file and any recorded output
                                                        // file, then stops the service.
                                                        abortWithError(this@RenderService)
                                                    }
                                                } else {
                                                    val localMediaRef = Ref.ObjectRef<VideoItem?>()
                                                    // A save still running is cancelled before the new
                                                    // one starts, so exportJob tracks only one save.
                                                    if (exportJob != null &&
                                                                    exportJob!!.isActive &&
                                                                    !exportJob!!.isCompleted
                                                    ) {
                                                        exportJob!!.cancel()
                                                    }
                                                    exportJob =
                                                            CoroutineScope(Dispatchers.IO)
                                                                    .launch(
                                                                            block =
                                                                                    {
                                                                                        this@RenderService.saveRenderedVideo(
                                                                                                localMediaRef,
                                                                                                model)
                                                                                    })
                                                }
                                                // Runs after abortWithError or right after the save
                                                // is launched, because the launch does not wait for
                                                // the save to finish.
                                                Config.enableStatisticsCallback(null)
                                            }

                                            override fun onFinishedWithOrientation(
                                                    rc: Int,
                                                    output: String,
                                                    isPortrait: FFmpegRun.Orientation
                                            ) {}
                                        })
                        encoder?.runFFmpeg()
                    }
                }
                "action_stop_render_slideshow" -> {
                    // The cancel ends the encode with 255, which onFinished ignores; deleteFiles
                    // then removes the recorded files and the pending entry.
                    encoder?.cancel()
                    deleteFiles()
                    stopService()
                }
                else -> {}
            }
        }
        // START_NOT_STICKY: the system does not restart the service after killing it, so an
        // interrupted render is not resumed.
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {}
    }
    fun stopService() {
        stopForeground(true)
        stopSelf()
    }
}
