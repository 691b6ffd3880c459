package app.model

import app.media.model.VideoItem

/** A folder of device videos in the media picker: its name, its path ("-1" for All) and its videos. */
class VideoFolder(
    @JvmField val items: ArrayList<VideoItem>,
    @JvmField val name: String,
    @JvmField val path: String
) {
    constructor(name: String, path: String) : this(ArrayList(), name, path)
}
