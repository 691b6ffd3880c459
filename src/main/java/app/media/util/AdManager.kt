package app.media.util

import ads.AdConfig
import ads.InterstitialCallback
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.ads.AdManagerHolder
import java.util.Locale

/**
 * Static helper the screens ask about the pro state, the platform, file formats and the network,
 * and that shows the process-wide interstitial held in [AdManagerHolder].
 */
object AdManager {

    /**
     * Characters a file name may not contain; the rename check looks for each one in the typed
     * name.
     */
    @JvmField
    val specialCharacters = listOf("\\", "/", ":", "*", "?", "\"", "<", ">", "|")

    /**
     * The stored purchase state. Only a confirmed purchase writes it, so a fresh install is not
     * pro.
     */
    @JvmStatic
    fun isProUser(context: Context): Boolean =
        context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getBoolean("pref_is_pro", false)

    /**
     * Android 13 (API 33) is where READ_MEDIA_VIDEO replaces the storage permission and
     * registerReceiver takes an export flag.
     */
    @JvmStatic
    fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * AVI files are played by AVIPlayer (VideoView); ExoPlayer screens refuse them.
     */
    @JvmStatic
    fun isAviFile(path: String): Boolean = path.lowercase(Locale.ROOT).endsWith(".avi")

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * True when a non-pro user has an interstitial loaded and waiting.
     */
    @JvmStatic
    fun isInterstitialReady(context: Context): Boolean =
        !isProUser(context) && AdManagerHolder.instance?.interstitial != null

    /**
     * Shows the loaded interstitial when the SDK is ready and at least [interval] seconds have
     * passed since the last one; [onDone] then hears true once it is closed. In every other case
     * (pro user, no initializer, no ad, too soon) [onDone] hears false at once, and a missing ad
     * is requested for next time.
     */
    @JvmStatic
    @JvmOverloads
    fun showInterstitial(activity: Activity, interval: Int, onDone: ((Boolean) -> Unit)? = null) {
        val initializer = AdManagerHolder.instance
        val ad = initializer?.interstitial
        if (isProUser(activity) || initializer == null || !initializer.enabled || ad == null ||
            !initializer.canShow(activity, interval)
        ) {
            if (initializer != null && initializer.enabled && ad == null) initializer.requestAd()
            onDone?.invoke(false)
            return
        }
        ad.setFullScreenContentCallback(InterstitialCallback(onDone, initializer))
        ad.show(activity)
        initializer.shown = true
        activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
            .putLong("pref_last_time_show_full_ads", System.currentTimeMillis()).apply()
    }

    /**
     * Gets an interstitial ready without showing it: for a non-pro user with none loaded, one is
     * requested. The interval counts only when [showInterstitial] shows it.
     */
    @JvmStatic
    fun prepareInterstitial(activity: Activity, interval: Int) {
        val initializer = AdManagerHolder.instance
        if (!isProUser(activity) && initializer != null && initializer.enabled && initializer.interstitial == null) {
            initializer.requestAd()
        }
    }

    /**
     * Leaving the premium screen shows an interstitial when remote config asks for one after
     * the paywall.
     */
    @JvmStatic
    fun onPremiumExit(activity: Activity, adConfig: AdConfig?) {
        if (adConfig != null && adConfig.showInterAfterProd) {
            showInterstitial(activity, adConfig.timeShowFullAd)
        }
    }
}
