package model

import app.model.FFmpegJob
import java.io.Serializable

/**
 * A long reverse: the one-minute segment jobs, then the concat of the segments listed in
 * [listPath] into [exportPath] (or, under scoped storage, into [tempPath]); [duration] in ms.
 */
class ReverseRenderConfig(
    @JvmField val concatArgs: Array<String>,
    @JvmField val models: ArrayList<FFmpegJob>,
    @JvmField val exportType: Int,
    @JvmField val listPath: String,
    @JvmField val exportPath: String,
    @JvmField val tempPath: String,
    @JvmField val duration: Int
) : Serializable
