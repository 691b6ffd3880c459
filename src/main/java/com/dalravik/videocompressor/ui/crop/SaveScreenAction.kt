package com.dalravik.videocompressor.ui.crop

import app.media.util.AdManager
import ui.crop.CropVideoFragment

/**
 * Runs after the crop save's ad step: the crop is rendered when an ad was shown, the device is
 * online or the user is pro; otherwise the paywall opens first.
 */
class SaveScreenAction(private val fragment: CropVideoFragment) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (shown || AdManager.isNetworkConnected(fragment.requireContext()) || fragment.isProUser()) {
            fragment.renderModel?.let { fragment.openRenderScreen(it) }
        } else {
            fragment.openSaveScreen()
        }
    }
}
