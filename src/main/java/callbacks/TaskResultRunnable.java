/*
 * Applies a finished result to a screen or a player, with owner and payload cast by kind. The
 * export path stores the compressed list on VideoCompressorActivity and closes the stop dialog. It
 * then swaps the progress views for a result list with a success and failure count, bumps a
 * saved-video counter in preferences, switches the toolbar to the share menu and calls
 * ConfirmHelper.show. The price path appends one-time ProductDetails to
 * PremiumActivity.inAppDetails and shows the first product's price.
 */
package callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.ProductDetails;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.premium.PremiumActivity;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;
import com.dalravik.videocompressor.ui.video_compressor.ItemActionHandler;
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity;
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity.NoOpBooleanCallback;
import com.videoeditor.reducesizevideo.videocompressor.R;

import databinding.ActivityProBinding;
import databinding.ActivityVideoCompressorBinding;
import databinding.ItemVideoCompressedBinding;

import app.menu.MenuClickListener;

import app.ui.listeners.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import utils.ConfirmHelper;

public final class TaskResultRunnable
        implements Runnable {
    /**
     * kind 0 fills the lifetime price on PremiumActivity, 1 shows export results on
     * VideoCompressorActivity, and any other value passes the payload format to the audio
     * renderer's event dispatcher.
     */
    @Override
    public final void run() {
        switch (kind) {
            default:
                // Other kinds forward payload as the new audio input Format and pass null as the
                // second argument of inputFormatChanged.
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) owner;
                Format eventValue = (Format) payload;
                dispatcher.inputFormatChanged(eventValue, null);
                return;
            case 1:
                VideoCompressorActivity compressorActivity = (VideoCompressorActivity) owner;
                ArrayList exportedList = (ArrayList) payload;
                Intrinsics.checkNotNullParameter(compressorActivity, "this$0");
                Intrinsics.checkNotNullParameter(exportedList, "$list");
                // When the activity is destroyed or finishing nothing happens, and the list is not
                // stored either.
                if (!compressorActivity.isDestroyed() && !compressorActivity.isFinishing()) {
                    compressorActivity.compressList = exportedList;
                    // A null dialog counts as not showing, so dismiss runs only on a dialog that
                    // is on screen.
                    boolean dialogShowing = false;
                    if (compressorActivity.stopExportDialog != null) {
                        AlertDialog dialog = compressorActivity.stopExportDialog;
                        if (dialog != null) {
                            dialogShowing = dialog.isShowing();
                        }
                    }
                    if (dialogShowing) {
                        AlertDialog dialog = compressorActivity.stopExportDialog;
                        if (dialog != null) dialog.dismiss();
                    }
                    // exportComplete is set before the result views are shown; progress and status
                    // views go GONE and the result layout becomes VISIBLE.
                    compressorActivity.exportComplete = true;
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).progressText.setText("100%");
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).progressText.setVisibility(View.GONE);
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).statusText.setText(compressorActivity.getString(R.string.msg_export_complete));
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).statusText.setVisibility(View.GONE);
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).progressLayout.setVisibility(View.GONE);
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).resultLayout.setVisibility(View.VISIBLE);
                    // The save count is read with a default of 0 and stored plus one, so 4 becomes
                    // 5 and a first export writes 1; apply saves it in the background, once for
                    // each export that reaches this point.
                    SharedPreferences sharedPreferences = compressorActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    int saveCount = sharedPreferences.getInt("pref_count_save_video", 0) + 1;
                    // Asking again for the same preference name returns the same SharedPreferences
                    // object, so the write lands in the store just read.
                    SharedPreferences editPreferences = compressorActivity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(editPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                    editPreferences.edit().putInt("pref_count_save_video", saveCount).apply();
                    // results is the list stored above, which checkNotNullParameter has already
                    // made non-null, so the summary and the list are always set here.
                    ArrayList<CompressToolModel> results = compressorActivity.compressList;
                    if (results != null) {
                        int count = results.size();
                        int successCount = 0;
                        int failedCount = 0;
                        for (int index = 0; index < count; index++) {
                            // Items with keepAudio true count as successes and all others as
                            // failures: three items with two true give 2, the text_success string,
                            // then 1 and the text_failed string.
                            if (((CompressToolModel) results.get(index)).keepAudio) successCount++;
                            else failedCount++;
                        }
                        ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).resultSummaryText.setText(successCount + " " + compressorActivity.getString(R.string.text_success) + " | " + failedCount + " " + compressorActivity.getString(R.string.text_failed));
                        // A fresh adapter is made on each run and replaces any adapter already set
                        // on resultList; its items are the very list stored in compressList.
                        BaseListAdapter<CompressToolModel, ItemVideoCompressedBinding> adapter = new CompressToolAdapter(compressorActivity, new ItemActionHandler(compressorActivity));
                        ArrayList<CompressToolModel> adapterItems = compressorActivity.compressList;
                        Intrinsics.checkNotNull(adapterItems);
                        adapter.submitList(adapterItems);
                        ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).resultList.setHasFixedSize(true);
                        ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).resultList.setLayoutManager(new LinearLayoutManager(compressorActivity, LinearLayoutManager.VERTICAL, false));
                        ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).resultList.setAdapter(adapter);
                    }
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).toolbar.getMenu().clear();
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).toolbar.inflateMenu(R.menu.menu_share);
                    ((ActivityVideoCompressorBinding) compressorActivity.getBinding()).toolbar.setOnMenuItemClickListener(new MenuClickListener(compressorActivity, 2));
                    ConfirmHelper.show(compressorActivity, new NoOpBooleanCallback());
                    return;
                }
                // Reached only for a destroyed or finishing activity; the screen is left as it
                // was.
                break;
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) owner;
                // payload must be a list of ProductDetails; it is appended only when inAppDetails
                // already exists, so with a null list nothing is stored or shown.
                List details = (List) payload;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ArrayList<ProductDetails> productList;
                if (premiumActivity.inAppDetails != null) {
                    productList = premiumActivity.inAppDetails;
                    productList.addAll(details);
                }
                productList = premiumActivity.inAppDetails;
                if (productList != null && productList.size() > 0) {
                    // Only the first product is shown; a null product, or one with no one-time
                    // offer, leaves the lifetime loading view as it was.
                    ProductDetails product = productList.get(0);
                    ProductDetails.OneTimePurchaseOfferDetails offer = null;
                    if (product != null)
                        offer = product.getOneTimePurchaseOfferDetails();
                    if (offer != null) {
                        ((ActivityProBinding) premiumActivity.getBinding()).textOneTimePrice.setText(offer.getFormattedPrice());
                        ((ActivityProBinding) premiumActivity.getBinding()).layoutLoadingLifetime.setVisibility(View.GONE);
                        ((ActivityProBinding) premiumActivity.getBinding()).layoutLifetime.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
        // Both break paths end here with no further work.
        return;
    }

    /**
     * owner and payload types follow kind: 0 takes PremiumActivity and a ProductDetails list, 1
     * takes VideoCompressorActivity and an ArrayList of CompressToolModel, and any other kind
     * takes an audio EventDispatcher and a Format.
     */
    public TaskResultRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final Object owner;
    public final Object payload;
    public final int kind;
}
