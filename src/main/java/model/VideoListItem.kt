package model

import app.ui.studio.MediaType

/** A saved export listed in My Studio. */
class VideoListItem(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val duration: Long,
    @JvmField val type: MediaType,
    @JvmField val dateAdded: Long,
    @JvmField val id: Int
) {
    @JvmField var uri: String? = null
    @JvmField var selected = false
}
