package app.monetization

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The rewarded ad offered in the media picker's upgrade dialog. It starts loading for [adUnitId]
 * when made; [ad] holds it once loaded.
 */
class AdState(activity: Activity, adUnitId: String) {

    /** The picker's side of a load the user asked for. */
    interface AdCallback {
        fun onLoadStarted()
        fun onLoadFailed()
        fun onLoaded()
    }

    @JvmField
    val context: Activity = activity

    @JvmField
    var ad: RewardedAd? = null

    /** Cleared by the picker before it asks for an ad again; nothing reads it. */
    @JvmField
    var loading = false

    init {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), AdLoadCallback(this, null, false))
    }
}
