/*
 * Scrolls PremiumActivity's rvPremium list 1 pixel sideways, then posts the activity's
 * delayedRunnable on its handler 10 ms later, so repeated posts move the list in small steps.
 */
package callbacks;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumAutoScrollRunnable implements Runnable {
    @Override
    public final void run() {
        PremiumActivity premiumActivity = this.activity;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        // A finishing or destroyed activity stops the run before its binding is touched or
        // anything is reposted.
        if (premiumActivity.isFinishing()) return;
        if (premiumActivity.isDestroyed()) return;
        premiumActivity.getBinding().rvPremium.scrollBy(1, 0);
        if (premiumActivity.handler != null) {
            premiumActivity.handler.postDelayed(premiumActivity.delayedRunnable, 10L);
        }
    }

    public PremiumAutoScrollRunnable(PremiumActivity premiumActivity)  {
        activity = premiumActivity;
    }

    public final PremiumActivity activity;
}
