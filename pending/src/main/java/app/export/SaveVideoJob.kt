package app.export

import android.content.Context
import android.media.MediaMetadataRetriever
import com.arthenica.mobileffmpeg.Config
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.BatchService
import display.DisplayMode.Orientation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CompressToolModel2
import model.VideoItem
import ref.DialogRef
import util.MediaFiles
import util.MediaUtils
import java.io.File

/**
 * Finishes one export in a batch: records the saved video, then either starts the next model in
 * service.models or stops the service.
 */
class SaveVideoJob(
    private val service: BatchService,
    private val model: CompressToolModel2,
    private val resultRef: DialogRef<VideoItem>
) {
    suspend fun run() {
        // On the MediaStore path the encoded file sits at model.sourcePath and is copied into
        // service.outputUri. If the uri is null or the copy fails, nothing is written to resultRef
        // here.
        if (MediaFiles.usesMediaStore()) {
            val uri = service.outputUri
            if (uri != null) {
                // Copy exported video
                val tempFile = File(model.sourcePath)
                if (MediaFiles.copyToUri(service.applicationContext, uri, tempFile)) {
                    MediaFiles.addToGallery(model.exportPath, service.applicationContext, uri)
                    resultRef.value = VideoItem(
                        model.exportPath,
                        File(model.exportPath).name,
                        MediaUtils.getDuration(service.applicationContext, model.sourcePath),
                        File(model.exportPath).length(),
                        System.currentTimeMillis() / 1000
                    ).also {
                        it.exportType = model.exportType
                        it.uri = uri.toString()
                    }
                    // The temp file is removed only after the item is built, because its duration
                    // is read from sourcePath.
                    tempFile.delete()
                }
            }
        } else {
            val savedFile = File(model.exportPath)
            resultRef.value = VideoItem(
                model.exportPath,
                savedFile.name,
                MediaUtils.getDuration(service.applicationContext, model.exportPath),
                savedFile.length(),
                System.currentTimeMillis() / 1000
            ).also { it.exportType = model.exportType }
            // The !! holds because the value was assigned just above.
            MediaFiles.insertIntoMediaStore(
                service.applicationContext,
                model.exportPath,
                savedFile.name,
                resultRef.value!!.duration
            )
        }

        withContext(Dispatchers.Main) {
            Config.a = null
            val result = resultRef.value
            // No result: with a batch present, the partial files are deleted, retryCount goes up
            // and the current model's keepAudio is cleared. With no batch, the job aborts.
            if (result == null) {
                if (service.models != null && service.models!!.size > 0) {
                    service.deleteFiles(model.exportPath, model.sourcePath)
                    service.retryCount++
                    if (service.models != null && service.models!!.size > 0 && service.currentIndex <= service.models!!.size - 1) {
                        service.models!![service.currentIndex].keepAudio = false
                    }
                } else {
                    service.abortWithError(model.exportPath, model.sourcePath)
                }
            } else {
                if (model.exportType == 0) {
                    result.compressResolution = model.run {
                        val selectedRatio = orientation
                        try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(result.path)
                            var widthStr = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                            )
                            // Missing metadata becomes "0" so toInt does not throw, which gives
                            // "0x0".
                            if (widthStr == null) widthStr = "0"
                            var heightStr = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                            )
                            if (heightStr == null) heightStr = "0"
                            val height = heightStr.toInt()
                            val width = widthStr.toInt()
                            // Landscape or NONE puts the larger side first, and portrait puts the
                            // smaller side first. For example, a 1080 wide by 1920 high stream
                            // gives "1920x1080" for landscape and "1080x1920" for portrait.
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
                    result.beforeSize = File(model.originalPath).length()
                }
                // On success the current model gets keepAudio back to true and takes the measured
                // resolution.
                if (service.models != null && service.models!!.size > 0 && service.currentIndex <= service.models!!.size - 1) {
                    service.models!![service.currentIndex].keepAudio = true
                    service.models!![service.currentIndex].targetResolution =
                        resultRef.value!!.compressResolution
                }
                service.applicationContext
                    .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putString("pref_video_path_exported", result.path).apply()
                VideoDatabase.getInstance(service.applicationContext)?.insertVideo(result)
                service.applicationContext
                    .getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    .edit().putBoolean("key_has_file_saved", true).apply()
            }
            // Advances only when another model follows. With 3 models, index 0 and 1 move on and
            // index 2 ends the service.
            if ((service.models != null && service.models!!.size > 1) && service.currentIndex < service.models!!.size - 1) {
                if (service.currentIndex < service.models!!.size - 1) {
                    service.currentIndex++
                    val nextModel = service.models!![service.currentIndex]
                    service.registerVideo(nextModel.exportPath)
                    service.startCompression(nextModel)
                }
            } else {
                // The export-complete flag and onSaveComplete depend on adHelper being non-null,
                // while stopService runs either way. service.models must be non-null here.
                val adsListener = VideoCompressorApplication.getInstance().adHelper
                adsListener?.apply {
                    service.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                        .edit().putBoolean("pref_is_export_complete", true).apply()
                    adsListener.onSaveComplete(service.models!!)
                }
                service.stopService()
            }
        }
    }
}
