/*
 * Routes three unrelated callbacks through one object that holds a kind code and an untyped
 * target. As an ExoPlayer listener event it forwards target as the new playback parameters. As a
 * Play Billing purchase listener it treats target as PremiumActivity: on a zero response code it
 * passes each purchase to the activity's BillingManager, and on any other code it logs a failed
 * attempt. As a Tasks success continuation it either starts a Remote Config activation (kind 2) or
 * returns target as a completed fetch result. The constructor fixes kind and target, and nothing
 * changes them afterwards.
 */
package callbacks;

import billing.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalravik.videocompressor.ui.premium.PremiumActivity;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three callbacks; kind chooses the branch in then() only, while invoke() and
 * onPurchasesUpdated() cast target to their own expected type.
 */
public final class BillingCallbackHandler
        implements PurchasesUpdatedListener, ListenerSet.Event<Player.Listener>, SuccessContinuation {
    @Override
    public void invoke(Player.Listener listener) {
        // Hands target to the listener unchanged, so target must be a PlaybackParameters when used this way.
        PlaybackParameters payload = (PlaybackParameters) target;
        listener.onPlaybackParametersChanged(payload);
    }

    @Override
    public Task then(Object obj) {
        Task result;
        switch (this.kind) {
            // kind 2 needs target to be a FirebaseRemoteConfig and chains on both fetchedConfigsCache.get() and activatedConfigsCache.get() tasks, with the
            // continuation run on remoteConfig.executor.
            case 2:
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) target;
                Void unused = (Void) obj;
                Task<ConfigContainer> fetchedTask = remoteConfig.fetchedConfigsCache.get();
                Task<ConfigContainer> activatedTask = remoteConfig.activatedConfigsCache.get();
                // whenAllComplete finishes once both cache reads have finished, whether or not
                // either failed, and ActivateContinuation gets the two tasks themselves so it can
                // look at each result.
                return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.executor, new FirebaseRemoteConfig.ActivateContinuation(remoteConfig, fetchedTask, activatedTask));
            default:
                // Every kind except 2 returns target as an already-completed successful task, so
                // target must be a FetchResponse; obj must be a ConfigContainer or null, or its
                // cast throws.
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse fetchResponse = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) target;
                ConfigContainer container = (ConfigContainer) obj;
                int[] backoffDurations = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                result = Tasks.forResult(fetchResponse);
                break;
        }
        return result;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        PremiumActivity premiumActivity = (PremiumActivity) target;
        PremiumActivity.CREATOR creator = PremiumActivity.CREATOR;
        // Throws if target or billingResult is null, before any purchase is looked at.
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a zero response code leads to purchase handling; every other value ends the
        // buy attempt.
        if (billingResult.getResponseCode() == 0) {
            if (list != null) list.size();
            // A zero code with a null list does nothing, and this path leaves buyInProgress
            // unchanged.
            if (list != null) {
                for (Purchase purchase : list) {
                    if (purchase != null) {
                        BillingManager billingManager = premiumActivity.billingManager;
                        // Null purchases are skipped, and no purchase is handled while the
                        // activity's billingManager is null.
                        if (billingManager != null) billingManager.handlePurchase(purchase, false);
                    }
                }
            }
            return;
        } else {
            premiumActivity.buyInProgress = false;
            // buyOnBack only picks which of two analytics events records the unfinished purchase;
            // both are logged without parameters.
            if (premiumActivity.buyOnBack) {
                FirebaseAnalytics.getInstance(premiumActivity).logEvent("event_premium_not_buy_on_back", null);
            } else {
                FirebaseAnalytics.getInstance(premiumActivity).logEvent("event_premium_not_buy", null);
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
