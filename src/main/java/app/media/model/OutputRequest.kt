package app.media.model

import com.dalravik.videocompressor.models.CompressToolModel
import java.io.Serializable

/** The batch handed from the converter to the compressor screen and on to BatchService. */
class OutputRequest(
    @JvmField val models: ArrayList<CompressToolModel>,
    @JvmField val exportType: Int
) : Serializable
