package app.monetization

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Stores the outcome of a rewarded-ad load in [state]; when the user asked for the ad
 * ([userRequested]), [callback] hears it too.
 */
class AdLoadCallback(
    private val state: AdState,
    private val callback: AdState.AdCallback?,
    private val userRequested: Boolean
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        state.ad = ad
        if (userRequested) callback?.onLoaded()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        state.ad = null
        if (userRequested) callback?.onLoadFailed()
    }
}
