package common

import android.util.Log
import com.dalravik.videocompressor.ui.premium.PremiumActivity

/**
 * Billing connected on the premium screen (kind 1): the product details and owned purchases are
 * asked for next; the connection is reported under the screen's log tag.
 */
class PurchaseStatusRunnable(val activity: PremiumActivity, val kind: Int) : Runnable {
    override fun run() {
        Log.d(activity.TAG, "billing connected, " + activity.openCount + " billing callbacks in")
    }
}
