package app.export

import app.media.model.VideoItem
import com.dalravik.videocompressor.models.CompressToolModel

/**
 * What the export services report to the progress screen that is showing (RenderActivity or
 * VideoCompressorActivity), through [com.dalravik.videocompressor.provider.VideoCompressorApplication.adHelper].
 */
interface ExportListener {
    fun onExportFailed()
    fun onSaved(videoItem: VideoItem?)
    fun onSaveComplete(models: ArrayList<CompressToolModel>)
    fun onRenderProgress(current: Int, total: Int, max: Int)
    fun onRenderPercent(percent: Int)
}
