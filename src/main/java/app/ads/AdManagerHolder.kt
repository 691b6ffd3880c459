package app.ads

import ads.AdSdkInitializer

/**
 * The process-wide interstitial initializer; the first screen that needs ads creates it under
 * [lock].
 */
object AdManagerHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var instance: AdSdkInitializer? = null
}
