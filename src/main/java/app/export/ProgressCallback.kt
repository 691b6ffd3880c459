package app.export

import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.BatchService

/**
 * FFmpeg's statistics callback while [service] compresses the item of [duration] ms: the encoded
 * time as a percent, with the item's place in the batch, goes to the progress screen.
 */
class ProgressCallback(private val service: BatchService, private val duration: Long) : StatisticsCallback {
    override fun apply(newStatistics: Statistics) {
        if (duration <= 0) return
        val percent = (newStatistics.time * 100L / duration).toInt().coerceIn(0, 100)
        val total = service.mListCompressToolModel?.size ?: 1
        VideoCompressorApplication.getInstance().exportListener?.onRenderProgress(percent, service.mIndex + 1, total)
    }
}
