package ui.converter

/** Runs after the save ad step of the converter: the batch built by the Compress tap goes to the compressor. */
class VideoDao(private val fragment: VideoConverterFragment) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        fragment.openCompressor(fragment.compressModels)
    }
}
