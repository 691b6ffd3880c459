/*
 * Runs one of two follow-ups, fixed by which constructor built it. The FirebaseInstallations
 * constructor sets kind 1, and run later calls doRegistrationOrRefresh with the flag. The
 * PremiumActivity constructor sets kind 0, and run reports a purchase result.
 */
package callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.installations.FirebaseInstallations;

public final class PurchaseResultRunnable
        implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            default:
                FirebaseInstallations client = (FirebaseInstallations) target;
                boolean refresh = this.restored;
                Object lock = FirebaseInstallations.lockGenerateFid;
                // Any kind other than 0 passes the stored flag on to client.doRegistrationOrRefresh.
                client.doRegistrationOrRefresh(refresh);
                return;
            case 0:
                Intrinsics.checkNotNullParameter((PremiumActivity) target, "this$0");
                // A restored purchase only shows a toast and keeps the screen open; nothing is
                // broadcast and no result is set.
                if (this.restored) {
                    Toast.makeText((PremiumActivity) target, ((PremiumActivity) target).getString(R.string.msg_purchase_restored), 0).show();
                    return;
                }
                ((PremiumActivity) target).sendBroadcast(new Intent("key_update_pro"));
                // A new purchase is broadcast with action key_update_pro before the toast; the
                // screen then returns -1, which is Activity.RESULT_OK, and closes. Toast duration
                // 0 is LENGTH_SHORT.
                Toast.makeText((PremiumActivity) target, ((PremiumActivity) target).getString(R.string.msg_purchase_successfull), 0).show();
                ((PremiumActivity) target).setResult(-1);
                ((PremiumActivity) target).finish();
                return;
        }
    }

    public PurchaseResultRunnable(FirebaseInstallations client, boolean flag) {
        kind = 1;
        target = client;
        restored = flag;
    }

    public PurchaseResultRunnable(boolean flag, PremiumActivity activity) {
        kind = 0;
        restored = flag;
        target = activity;
    }

    public final Object target;
    public final boolean restored;
    public final int kind;
}
