package premium

import com.dalravik.videocompressor.ui.premium.PremiumActivity

/**
 * What leaving the premium screen does after the exit interstitial (shown or not), when no trial
 * offer could be made: the screen closes.
 */
class PremiumFallbackRunnable(val activity: PremiumActivity) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        activity.finish()
    }
}
