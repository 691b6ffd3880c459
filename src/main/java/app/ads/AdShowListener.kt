package app.ads

/**
 * Hears when a full-screen ad step is over, whether or not an ad was seen.
 */
interface AdShowListener {
    fun onFinished(event: AdShowEvent)

    enum class AdShowEvent {
        DISMISSED,
        FAILED_TO_SHOW,
        NOT_AVAILABLE
    }
}
