package app.media.model

/** An output container offered by the format picker, e.g. "mp4"; [isOriginal] keeps each input's own. */
class OutputSelection(
    @JvmField val format: String,
    @JvmField val isOriginal: Boolean,
    @JvmField val isPremium: Boolean = false
)
