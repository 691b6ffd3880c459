package com.dalravik.videocompressor.ui.crop

import app.media.util.AdManager
import ui.crop.CropVideoFragment

/**
 * The crop save's step after the ad (MenuClickListener): as on the trim screen, the render starts
 * when the ad was shown, the device is online or the user is pro; otherwise the pro screen opens.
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
