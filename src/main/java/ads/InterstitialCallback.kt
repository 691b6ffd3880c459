package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a shown interstitial: once it closes (true) or fails to show (false) the initializer
 * drops it, asks for the next one, and [onDone] hears the outcome.
 */
class InterstitialCallback(
    private val onDone: ((Boolean) -> Unit)?,
    private val initializer: AdSdkInitializer
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        finish(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        finish(false)
    }

    private fun finish(shown: Boolean) {
        initializer.interstitial = null
        initializer.shown = false
        initializer.requestAd()
        onDone?.invoke(shown)
    }
}
