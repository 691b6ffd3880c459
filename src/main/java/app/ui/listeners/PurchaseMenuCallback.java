/*
 * Implements four unrelated callback interfaces on one object that holds a single target, cast
 * differently by each. Purchase updates hand successful purchases to ProdActivity's billingManager
 * or log a failure. The event store function clears dropped events and stamps the upload time. The
 * player event forwards a discontinuity reason, and the toolbar callback enters multi-select. A
 * method called with the wrong target type throws ClassCastException.
 */
package app.ui.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.binding.StudioBinding;
import app.ui.studio.StudioVideoFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.my_studio.StudioActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves four callbacks, and the callback used decides what target must be.
 * onPurchasesUpdated needs a ProdActivity, apply a transport.SQLiteEventStore, invoke an exoplayer.ExoPlayerImpl.PlaybackInfoUpdate, and
 * onMenuItemClick a StudioActivity.
 */
public final class PurchaseMenuCallback implements PurchasesUpdatedListener, Toolbar.OnMenuItemClickListener, transport.SQLiteEventStore.Function, ListenerSet.Event<Player.Listener> {
    public final Object target;

    public PurchaseMenuCallback(Object target) {
        this.target = target;
    }


    // PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        ProdActivity activity = (ProdActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK; with a null list nothing is handled.
        if (billingResult.getResponseCode() == 0) {
            if (purchases != null) {
                purchases.size();
            }

            if (purchases != null) {

                for (Purchase purchase : purchases) {
                    // Null entries are skipped, and nothing is handled when billingManager is
                    // null; each other purchase gets one handlePurchase call with false.
                    if (purchase != null && activity.billingManager != null) {
                        activity.billingManager.handlePurchase(purchase, false);
                    }
                }
            }
        } else {
            // Handle any other error codes.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

            // Any non-OK code, including a user cancel, logs event_prod_not_buy and then calls
            // recordFirstOpen; no purchase is handled.
            firebaseAnalytics.logEvent("event_prod_not_buy", null);


            activity.recordFirstOpen();
        }
    }

    // transport.SQLiteEventStore.Function
    @Override
    public Object apply(Object input) {
        final transport.SQLiteEventStore eventStore = (transport.SQLiteEventStore) this.target;
        final SQLiteDatabase db = (SQLiteDatabase) input;
        // Dropped events are cleared before last_metrics_upload_ms is stamped with
        // eventStore.wallClock.getTime(). That value is concatenated straight into the SQL text. Always returns
        // null.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime()).execute();


        return null;
    }

    // ListenerSet.Event
    @Override
    public void invoke(Player.Listener listener) {
        exoplayer.ExoPlayerImpl.PlaybackInfoUpdate update = (exoplayer.ExoPlayerImpl.PlaybackInfoUpdate) this.target;
        // Only the stored reason is passed, through the single-argument onPositionDiscontinuity
        // overload.
        listener.onPositionDiscontinuity(update.positionDiscontinuityReason);

    }

    // Toolbar.OnMenuItemClickListener
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        StudioActivity activity = (StudioActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Other items are ignored. Entering multi-select sets the activity flag, then the current
        // fragment's if there is one, shows the multi-delete toolbar and resets the selected count
        // to 0. ActionClickListener mode 1 clears the flags and hides the toolbar.
        if (item.getItemId() == R.id.item_multi) {
            activity.setSelectionMode(true);
            StudioVideoFragment fragment = activity.getCurrentFragment();
            if (fragment != null) {
                fragment.setSelectionMode(true);
            }

            ((StudioBinding) activity.getBinding()).toolbarMultiDelete.setVisibility(View.VISIBLE);

            activity.setSelectedCount(0);
        }


        // Returns false for every item, item_multi included, so the click is reported as not
        // handled.
        return false;
    }
}
