/*
 * Finishes one completed encode in a batch and decides what runs next. run first builds a
 * VideoItem in resultRef on the caller's dispatcher: on scoped storage it copies the temp output
 * into service.outputUri, otherwise it reads model.filePath and inserts that file into the
 * MediaStore. It then switches to the main dispatcher and records either a failure or a success. A
 * success goes into shared preferences and VideoDatabase, and the batch entry at service.mIndex is
 * updated. Finally it advances to the next model, or it notifies exportListener and stops the
 * service. The service fields mListCompressToolModel, mIndex, failedCount and stopRequested are
 * shared state that this job both reads and changes.
 */
package app.export

import android.content.Context
import android.media.MediaMetadataRetriever
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.BatchService
import app.ffmpeg.FFmpegRun.Orientation
import app.media.model.VideoItem
import app.media.util.MediaUtils
import app.model.FFmpegJob
import app.util.MediaFiles
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Finishes one export in a batch: records the saved video, then either starts the next model in
 * service.mListCompressToolModel or stops the service.
 */
class SaveVideoJob(
    private val service: BatchService,
    private val model: FFmpegJob,
    private val resultRef: Ref.ObjectRef<VideoItem>
) {
    suspend fun run() {
        // On the MediaStore path the encoded file sits at model.tempFilePath and is copied into
        // service.outputUri. If the uri is null or the copy fails, nothing is written to resultRef
        // here.
        if (MediaFiles.useScopedStorage()) {
            val uri = service.outputUri
            if (uri != null) {
                // Copy exported video
                val tempFile = File(model.tempFilePath)
                if (MediaFiles.copyToUri(service.applicationContext, uri, tempFile)) {
                    MediaFiles.addToGallery(model.filePath, service.applicationContext, uri)
                    // Path, name and size come from model.filePath, while the duration comes from
                    // the temp copy that is still on disk.
                    resultRef.element = VideoItem(
                        model.filePath,
                        File(model.filePath).name,
                        MediaUtils.getDuration(service.applicationContext, model.tempFilePath),
                        File(model.filePath).length(),
                        System.currentTimeMillis() / 1000
                    ).also {
                        it.exportType = model.exportType
                        // The uri is kept as a string so VideoDatabase.insertVideo can store it in
                        // the video_uri column.
                        it.uri = uri.toString()
                    }
                    // The temp file is removed only after the item is built, because its duration
                    // is read from tempFilePath.
                    tempFile.delete()
                }
            }
        } else {
            val savedFile = File(model.filePath)
            // dateAdded is stored in seconds here, and VideoDatabase.cursorToVideo scales values
            // of this length back to milliseconds when reading.
            resultRef.element = VideoItem(
                model.filePath,
                savedFile.name,
                MediaUtils.getDuration(service.applicationContext, model.filePath),
                savedFile.length(),
                System.currentTimeMillis() / 1000
            ).also { it.exportType = model.exportType }
            // The !! cannot fail because resultRef.element was assigned just above, so the
            // MediaStore size is the same file length the item holds.
            MediaFiles.insertIntoMediaStore(
                service.applicationContext,
                model.filePath,
                savedFile.name,
                resultRef.element!!.size
            )
        }

        // From here on, batch state and listeners are touched only on the main thread. Clearing
        // the statistics callback first means no further progress is reported for this finished
        // encode.
        withContext(Dispatchers.Main) {
            Config.enableStatisticsCallback(null)
            // After Stop (which deleted this item's files) nothing more is recorded, encoded or reported.
            if (service.stopRequested) return@withContext
            val result = resultRef.element
            // No result: with a batch present, the partial files are deleted, failedCount goes up
            // and the current model's keepAudio is cleared. With no batch, the job aborts.
            if (result == null) {
                // A batch counts as present only when the list is non-null and non-empty.
                if (service.mListCompressToolModel != null && service.mListCompressToolModel!!.size > 0) {
                    service.deleteFiles(model.filePath, model.tempFilePath)
                    service.failedCount++
                    if (service.mListCompressToolModel != null && service.mListCompressToolModel!!.size > 0 && service.mIndex <= service.mListCompressToolModel!!.size - 1) {
                        // The index check keeps mIndex inside the list before the current entry is
                        // changed.
                        service.mListCompressToolModel!![service.mIndex].keepAudio = false
                    }
                } else {
                    BatchService.abortWithError(service, model.filePath, model.tempFilePath)
                }
            } else {
                // Only exportType 0 gets compression details: the output resolution and the source
                // path and size.
                if (model.exportType == 0) {
                    result.compressResolution = model.run {
                        val selectedRatio = orientation
                        try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(result.path)
                            var widthStr = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                            )
                            if (widthStr == null) widthStr = "0"
                            var heightStr = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                            )
                            if (heightStr == null) heightStr = "0"
                            retriever.release()
                            val height = heightStr.toInt()
                            val width = widthStr.toInt()
                            // Landscape or NONE puts the larger side first, and portrait puts the
                            // smaller side first. For example, 1920 wide by 1080 high gives
                            // "1920x1080" in the first case and "1080x1920" in the second. Missing
                            // metadata becomes "0x0", and any exception yields "".
                            if (selectedRatio == Orientation.LANDSCAPE || selectedRatio == Orientation.NONE) {
                                if (height < width) "${width}x${height}" else "${height}x${width}"
                            } else {
                                if (height > width) "${width}x${height}" else "${height}x${width}"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    }
                    result.beforePath = model.originalPath
                    // beforeSize is the byte length of the source file at originalPath, so the
                    // stored record can compare source and output sizes.
                    result.beforeSize = File(model.originalPath).length()
                }
                if (service.mListCompressToolModel != null && service.mListCompressToolModel!!.size > 0 && service.mIndex <= service.mListCompressToolModel!!.size - 1) {
                    // On success the entry's keepAudio is set to true and its targetResolution is
                    // copied from the result, unlike the failure branch above, which sets
                    // keepAudio to false.
                    service.mListCompressToolModel!![service.mIndex].keepAudio = true
                    service.mListCompressToolModel!![service.mIndex].targetResolution =
                        resultRef.element!!.compressResolution
                }
                // The last exported path is stored before the database insert, and
                // key_has_file_saved is set after it.
                service.applicationContext
                    .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putString("pref_video_path_exported", result.path).apply()
                // getInstance is declared nullable, so the ?. skips the insert when no instance is
                // returned.
                VideoDatabase.getInstance(service.applicationContext)?.insertVideo(result)
                service.applicationContext
                    .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putBoolean("key_has_file_saved", true).apply()
            }
            // The next model starts only when the list has more than one entry and mIndex is not
            // the last index. For example, with 3 entries, mIndex 1 moves to 2 and the third model
            // starts, while mIndex 2 falls to the else branch. A one-entry batch always goes to
            // the else branch.
            if ((service.mListCompressToolModel != null && service.mListCompressToolModel!!.size > 1) && service.mIndex < service.mListCompressToolModel!!.size - 1) {
                if (service.mIndex < service.mListCompressToolModel!!.size - 1) {
                    service.mIndex++
                    val nextModel = service.mListCompressToolModel!![service.mIndex]
                    // The next file is registered with the service before its compression is
                    // started.
                    service.registerVideo(nextModel.filePath)
                    service.startCompression(nextModel)
                }
            } else {
                // The export-complete flag and onSaveComplete depend on exportListener being non-null,
                // while stopService runs either way. service.mListCompressToolModel must be non-null here.
                val listener = VideoCompressorApplication.getInstance().exportListener
                listener?.apply {
                    service.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                        .edit().putBoolean("pref_is_export_complete", true).apply()
                    listener.onSaveComplete(service.mListCompressToolModel!!)
                }
                service.stopService()
            }
        }
    }
}
