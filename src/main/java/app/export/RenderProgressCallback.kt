package app.export

import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.dalravik.videocompressor.provider.VideoCompressorApplication

/**
 * FFmpeg statistics of one render of [duration] ms, reported to the progress screen as a percent
 * of the encoded time (RenderService, ReverseService).
 */
class RenderProgressCallback(private val duration: Long) : StatisticsCallback {
    override fun apply(newStatistics: Statistics) {
        val percent = (newStatistics.time * 100f / duration).toInt()
        VideoCompressorApplication.getInstance().exportListener?.onRenderPercent(percent)
    }
}
