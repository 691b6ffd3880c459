package app.media.model

import app.ffmpeg.FFmpegRun
import java.io.Serializable

/**
 * A video: one found on the device by the media picker (with its folder), one handed to an editor,
 * or one saved by an export and recorded in the history database. [duration] is in milliseconds;
 * [dateAdded] is in milliseconds, except on a fresh export record, which holds whole seconds.
 */
class VideoItem(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val duration: Long,
    @JvmField val size: Long,
    @JvmField val dateAdded: Long,
    @JvmField val folderName: String = "",
    @JvmField val folderPath: String = ""
) : Serializable {
    @JvmField var id = 0
    @JvmField var uri: String? = null
    @JvmField var beforePath: String? = null
    @JvmField var beforeSize = 0L
    @JvmField var resolution: String? = null
    @JvmField var compressResolution: String? = ""
    /** The studio tab the export belongs to: 0 compress, 1 convert, 2 trim, 3 crop, 4 reverse. */
    @JvmField var exportType = 0
    @JvmField var success = false
    @JvmField var selected = false
    @JvmField var rotation = FFmpegRun.Orientation.NONE

    /** A row of the history database. */
    constructor(
        id: Int, path: String, name: String, duration: Long, size: Long, dateAdded: Long,
        uri: String?, beforePath: String?
    ) : this(path, name, duration, size, dateAdded) {
        this.id = id
        this.uri = uri
        this.beforePath = beforePath
    }
}
