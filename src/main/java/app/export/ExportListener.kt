package app.export

import app.media.model.VideoItem
import com.dalravik.videocompressor.models.CompressToolModel

/**
 * What the export services report to the progress screen that is showing (RenderActivity or
 * VideoCompressorActivity), through [com.dalravik.videocompressor.provider.VideoCompressorApplication.exportListener].
 */
interface ExportListener {
    fun onExportFailed()
    fun onSaved(videoItem: VideoItem?)
    fun onSaveComplete(models: ArrayList<CompressToolModel>)
    fun onRenderProgress(percent: Int, current: Int, total: Int)
    fun onRenderPercent(percent: Int)
}
