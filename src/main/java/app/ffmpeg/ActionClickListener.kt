/*
 * Handles taps for several screens through one click listener, where the action code picks the
 * type that owner is cast to and what the tap does. Codes 0 to 2 dismiss a confirm-subscriptions
 * dialog, open a new one from a product activity, or go back from the crop fragment. Any other
 * code treats owner as the codec picker, which either selects HEVC or sends the user to a purchase
 * screen.
 */
package app.ffmpeg

import android.content.Intent
import android.view.View
import app.media.util.AdManager
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import dialogs.CodecPickerDialog
import ui.crop.CropVideoFragment

/**
 * Owner must have the type that action expects, because each branch casts it with as, and a
 * mismatch throws ClassCastException.
 */
class ActionClickListener(val owner: Any, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Logic for ConfirmSubscriptionsDialog
                val dialogInstance = owner as ConfirmSubscriptionsDialog
                dialogInstance.dialog?.dismiss()
            }
            1 -> {
                // Logic for ProdActivity - ConfirmSubscriptionsDialog
                val activity = owner as ProdActivity
                ConfirmSubscriptionsDialog(activity).showDialog()
            }
            2 -> {
                // Logic for CropVideoFragment
                val fragment = owner as CropVideoFragment
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Logic for CodecPickerDialog
                val dialog = owner as CodecPickerDialog
                // With HEVC support the picker only records the libx265 encoder and closes;
                // otherwise the user is routed to a purchase screen.
                if (dialog.supportsHevc) {
                    dialog.selectedCodec = "libx265"
                    dialog.dismiss()
                } else {
                    val activity = dialog.activity
                    if (activity is SelectMediaActivity) {
                        activity.toolType = 4
                    }
                    var isCompressorSubs = false
                    if (dialog.activity.application is VideoCompressorApplication) {
                        // A missing adConfig, or any other Application type, leaves this false, so
                        // the premium screen is chosen.
                        isCompressorSubs = (dialog.activity.application as VideoCompressorApplication).adConfig?.useProdAll == true
                    }
                    // For example, useProdAll true with a non-pro user opens ProdActivity, while a
                    // pro user or a false flag opens PremiumActivity.
                    if (isCompressorSubs && !AdManager.isProUser(dialog.activity)) {
                        dialog.activity.startActivity(
                            Intent(
                                dialog.activity,
                                ProdActivity::class.java
                            )
                        )
                    } else {
                        dialog.activity.startActivity(
                            Intent(
                                dialog.activity,
                                PremiumActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }
}
