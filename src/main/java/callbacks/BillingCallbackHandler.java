package callbacks;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.dalravik.videocompressor.ui.premium.PremiumActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import p5.e0_2;
import p5.g0_2;

import q2.BillingResult;
import q2.PurchasesUpdatedListener;

import q4.Intrinsics;

import u8.SuccessContinuation;
import u8.Task;
import u8.Tasks;

import wa.b_2;
import xa.f_2;

/**
 * One class serves three callbacks; kind chooses the branch in e() only, while b() and
 * onPurchasesUpdated() cast target to their own expected type.
 */
public final class BillingCallbackHandler
        implements PurchasesUpdatedListener, p5.d_2.b_2, SuccessContinuation {
    @Override
    public void b(g0_2.a_2 listener) {
        // Hands target to the listener unchanged, so target must be an e0_2 when used this way.
        e0_2 payload = (e0_2) target;
        listener.m(payload);
    }

    @Override
    public Task e(Object obj) {
        Task result;
        switch (this.kind) {
            // kind 2 needs target to be a b_2 and chains on both c.b() and d.b() tasks, with the
            // continuation run on remoteConfig.b.
            case 2:
                b_2 remoteConfig = (b_2) target;
                Void unused = (Void) obj;
                Task<f_2> fetchedTask = remoteConfig.c.b();
                Task<f_2> activatedTask = remoteConfig.d.b();
                return Tasks.f(fetchedTask, activatedTask).g(remoteConfig.b, new j5.b_2(remoteConfig, fetchedTask, activatedTask));
            default:
                // Any other kind ignores obj and returns a task built from target.
                com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
                f_2 container = (f_2) obj;
                int[] backoffDurations = com.google.firebase.remoteconfig.internal.a_2.j;
                result = Tasks.e(fetchResponse);
                break;
        }
        return result;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        PremiumActivity premiumActivity = (PremiumActivity) target;
        com.dalravik.videocompressor.ui.premium.PremiumActivity.ParcelCreator creator = PremiumActivity.CREATOR;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a zero in billingResult.a leads to purchase handling; every other value ends the
        // buy attempt.
        if (billingResult.a == 0) {
            if (list != null) list.size();
            if (list != null) {
                // Null purchases are skipped, and purchases are dropped silently while
                // billingManager is null; each is passed with false.
                for (Purchase purchase : (List<Purchase>) list) {
                    if (purchase != null) {
                        BillingManager billingManager = premiumActivity.billingManager;
                        if (billingManager != null) billingManager.handlePurchase(purchase, false);
                    }
                }
            }
            return;
        } else {
            // buyInProgress is cleared first so a new purchase can start, then the not-bought
            // event is logged under a name that depends on buyOnBack.
            premiumActivity.buyInProgress = false;
            if (premiumActivity.buyOnBack) {
                FirebaseAnalytics.getInstance(premiumActivity).a.zzx("event_premium_not_buy_on_back", null);
            } else {
                FirebaseAnalytics.getInstance(premiumActivity).a.zzx("event_premium_not_buy", null);
            }
            return;
        }
    }

    public BillingCallbackHandler(Object obj, int type) {
        kind = type;
        target = obj;
    }

    public final int kind;
    public final Object target;
}
