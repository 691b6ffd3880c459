package premium

import android.util.Log
import com.dalravik.videocompressor.ui.premium.PremiumActivity

/**
 * The premium screen's status check of owned purchases: kind 0 subscriptions, kind 1 the lifetime
 * product. Owned ones are made pro by the restore that runs once billing is ready
 * (onBillingClientReady), so the check only reports what it found.
 */
class PurchaseCheckRunnable(val activity: PremiumActivity, val owned: Boolean, val kind: Int) : Runnable {
    override fun run() {
        Log.d(activity.TAG, (if (kind == 0) "subscription" else "lifetime product") + " owned: " + owned)
    }
}
