/*
 * Compresses a list of videos one after another in a service that receives both the list and a
 * stop request as start commands. On Android 11 and later each item first gets a pending
 * MediaStore entry in DCIM/VideoCompressor, then FFmpegRun encodes it with a progress callback
 * installed. A successful encode hands the item to SaveVideoJob on an IO coroutine. In a batch of
 * two or more, a failed item is skipped and the next one starts. mIndex, outputUri and the list
 * are shared by the encoder callback, the save job and the stop path. The service stops itself
 * after a failure of the last or only item, and on a stop request.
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
import app.export.ExportListener
import app.export.ProgressCallback
import app.export.SaveVideoJob
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.models.CompressToolModel
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.FFmpegJob
import app.media.model.OutputRequest
import app.media.model.VideoItem
import app.ffmpeg.FFmpegRun
import java.io.File

class BatchService : Service() {
    /**
     * Items of the current batch; null until a start command carries a list.
     */
    var mListCompressToolModel: ArrayList<CompressToolModel>? = null
    var exportJob: Job? = null
    /**
     * Position of the item being encoded; advanced here on failure, and read by the stop path to
     * spare items already saved.
     */
    var mIndex = 0
    /**
     * Goes up when an encode succeeds, before its save job has run, not after the file is saved.
     */
    var completedCount = 0
    var failedCount = 0
    /**
     * Pending MediaStore entry of the current item, replaced by each registerVideo call; set to
     * null when the insert throws.
     */
    var outputUri: Uri? = null
    var stopRequested = false
    /**
     * Kept so a stop command can cancel the running encode.
     */
    var encoder: FFmpegRun? = null

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Shared failure path: deletes the item's files and its pending entry, notifies the
         * application's export listener if one is registered, shows a toast and stops the service.
         */
        fun abortWithError(service: BatchService?, inPath: String?, outPath: String?) {
            service?.deleteFiles(inPath, outPath)
            val exportListener = VideoCompressorApplication.getInstance().exportListener
            exportListener?.onExportFailed()
            Toast.makeText(service?.application, service?.getString(R.string.can_not_create_file), Toast.LENGTH_SHORT).show()
            service?.stopService()
        }
    }

    fun deleteFiles(inPath: String?, outPath: String?) {
        if (File(inPath).exists()) {
            File(inPath).delete()
        }
        if (File(outPath).exists()) {
            File(outPath).delete()
        }
        // The current item's pending MediaStore entry goes with its files.
        outputUri?.let { contentResolver.delete(it, null, null) }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Below Android 11 nothing is inserted and outputUri keeps whatever value it already had.
     */
    fun registerVideo(outputPath: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val file = File(outputPath)
            val relativePath = Environment.DIRECTORY_DCIM + File.separator + "VideoCompressor"
            try {
                val contentResolver = applicationContext.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    // IS_PENDING 1 keeps the entry hidden from other apps until the flag is
                    // cleared.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                outputUri =
                        contentResolver.insert(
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
    }

    /**
     * Encodes one item. The statistics callback is sized to this item's duration.
     */
    fun startCompression(model: FFmpegJob) {
        val duration = model.duration
        // Config holds one global statistics callback, so each item's callback replaces the one
        // before it.
        Config.enableStatisticsCallback(ProgressCallback(this, duration))
        encoder =
                FFmpegRun(
                        model.commandArgs,
                        object : FFmpegRun.FFmpegListener {
                            override fun onFinished(returnCode: Int, output: String) {
                                // Cleared first, so a next item started below keeps its own callback.
                                Config.enableStatisticsCallback(null)
                                if (returnCode != 0) {
                                    // 255 is the cancel return code, which is not reported as an error
                                    if (returnCode != 255) {
                                        // Batches of two or more skip a failed item; a batch of
                                        // one goes to abortWithError instead.
                                        if (mListCompressToolModel != null && mListCompressToolModel!!.size > 1) {
                                            if (mListCompressToolModel != null &&
                                                            mListCompressToolModel!!.size > 0 &&
                                                            mIndex <= mListCompressToolModel!!.size - 1
                                            ) {
                                                // The failed item stays in the list that may later
                                                // be passed to onSaveComplete, marked with keepAudio
                                                // false.
                                                mListCompressToolModel!![mIndex].keepAudio = false
                                            }
                                            // The failed item's entry is dropped before
                                            // registerVideo overwrites outputUri with the next
                                            // item's entry; otherwise it could no longer be
                                            // reached.
                                            outputUri?.let { contentResolver.delete(it, null, null) }
                                            // If the last item fails, the batch ends here as
                                            // SaveVideoJob ends it after the last save.
                                            if (mIndex < mListCompressToolModel!!.size - 1) {
                                                // Example: with three items, a failure at index 1
                                                // moves on to index 2, while a failure at index 2
                                                // takes the else branch.
                                                mIndex++
                                                val next = mListCompressToolModel!![mIndex]
                                                registerVideo(next.filePath)
                                                startCompression(next)
                                            } else {
                                                val exportListener: ExportListener? =
                                                        VideoCompressorApplication.getInstance().exportListener
                                                exportListener?.apply {
                                                    // The completion flag is written before
                                                    // onSaveComplete, and only when a listener is
                                                    // registered.
                                                    getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                                                            .edit().putBoolean("pref_is_export_complete", true).apply()
                                                    onSaveComplete(mListCompressToolModel!!)
                                                }
                                                stopService()
                                            }
                                        } else {
                                            // abortWithError reports the failure (callback and toast).
                                            abortWithError(this@BatchService, model.filePath, model.tempFilePath)
                                        }
                                    }
                                } else {
                                    if (mListCompressToolModel != null && mListCompressToolModel!!.size > 0) {
                                        completedCount++
                                    }
                                    val localMediaRef = Ref.ObjectRef<VideoItem>()
                                    // A save still running from an earlier item is cancelled
                                    // before the new one starts, so exportJob tracks one save at a
                                    // time.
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
                                                                        SaveVideoJob(
                                                                                this@BatchService,
                                                                                model,
                                                                                localMediaRef).run()
                                                                    })
                                }
                            }

                            override fun onFinishedWithOrientation(
                                    rc: Int,
                                    output: String,
                                    isPortrait: FFmpegRun.Orientation
                            ) {}
                        })
        encoder?.runFFmpeg()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                "action_start_compress_video" -> {
                    // The extra holds an OutputRequest whose models become the batch; if the extra
                    // is missing, nothing changes.
                    val list = it.getSerializableExtra("extra_compress_list") as OutputRequest?
                    if (list != null) {
                        mListCompressToolModel = list.models
                        // DEFAULT_CODE 0 doubles as the empty size, so a null or empty list
                        // returns without encoding.
                        val count: Int = mListCompressToolModel?.size ?: DEFAULT_CODE
                        if (count != DEFAULT_CODE) {
                            mIndex = 0
                            val first = mListCompressToolModel!![mIndex]
                            registerVideo(first.filePath)
                            startCompression(first)
                        } else {
                            return START_NOT_STICKY
                        }
                    }
                }
                "action_stop_export" -> {
                    stopRequested = true
                    // The output and temp files of the current item and of those not yet
                    // encoded are deleted, and the current item's pending MediaStore entry; the
                    // items before it are already saved.
                    mListCompressToolModel?.forEachIndexed { index, item ->
                        if (index < mIndex) return@forEachIndexed
                        if (File(mListCompressToolModel!![index].filePath).exists()) {
                            File(mListCompressToolModel!![index].filePath).delete()
                        }
                        if (File(mListCompressToolModel!![index].tempFilePath).exists()) {
                            File(mListCompressToolModel!![index].tempFilePath).delete()
                        }
                    }
                    outputUri?.let { contentResolver.delete(it, null, null) }

                    // A cancel ends the encode with return code 255, which onFinished ignores, so
                    // the stopped item is not reported as a failure.
                    encoder?.cancel()
                    // Cleared here at once rather than waiting for the cancelled encoder's
                    // onFinished.
                    Config.enableStatisticsCallback(null)
                    stopService()
                }
            }
        }
        // START_NOT_STICKY: the system does not restart the service after killing it, so an
        // interrupted batch is not resumed.
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {}
    }

    fun stopService() {
        // stopForeground(true) removes any foreground notification before stopSelf ends the
        // service.
        stopForeground(true)
        stopSelf()
    }
}
