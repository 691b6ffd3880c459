/*
 * Runnable that does one of two jobs, picked by kind. Kind 0 fills the upgrade dialog held in a
 * Ref.ObjectRef with texts for SelectMediaActivity. It first checks
 * BillingProducts.productDetailsList for a free-trial offer, then chooses trial or upgrade wording
 * and, by toolType, the compression or general feature text. Any other kind runs target as a
 * Runnable and reports its outcome to the Completer in payload. target and payload must have the
 * types that kind expects, or the casts throw.
 */
package app.ui;

import app.binding.Dialog2Binding;
import app.monetization.BillingProducts;

import com.android.billingclient.api.ProductDetails;
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.kind;
        List yearOffers = null;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (i) {
            case 0: {
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) obj3;
                Ref.ObjectRef bindingRef = (Ref.ObjectRef) obj2;
                int i2 = SelectMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((Object) selectMediaActivity, "this$0");
                Intrinsics.checkNotNullParameter((Object) bindingRef, "$binding");
                BillingProducts instance = BillingProducts.INSTANCE;
                // Decide whether the subscription offers come with a free trial.
                boolean z = true;
                if (!BillingProducts.productDetailsList.isEmpty()) {
                    ArrayList<ProductDetails> arrayList = BillingProducts.productDetailsList;
                    // Product 0 is read as the monthly one and product 1 as the yearly one; a list
                    // holding only one product gives no trial.
                    if (arrayList.size() >= 2) {
                        ProductDetails monthProduct = arrayList.get(0);
                        List monthOffers;
                        if (monthProduct != null) {
                            monthOffers = monthProduct.getSubscriptionOfferDetails();
                        } else {
                            monthOffers = null;
                        }
                        if (monthOffers != null) {
                            // The month trial requires the first monthly offer's id to equal
                            // sub-1-month-trial. For example, offer ids [sub-1-month-trial, ...]
                            // give true, while an empty offer list gives false.
                            boolean monthTrial = monthOffers.size() > 0
                                    && Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) monthOffers.get(0)).getOfferId(), "sub-1-month-trial");
                            ProductDetails yearProduct = arrayList.get(1);
                            if (yearProduct != null) {
                                yearOffers = yearProduct.getSubscriptionOfferDetails();
                            }
                            if (yearOffers != null && yearOffers.size() > 0) {
                                List phases = ((ProductDetails.SubscriptionOfferDetails) yearOffers.get(0)).getPricingPhases().getPricingPhaseList();
                                Intrinsics.checkNotNullExpressionValue(phases, "this[0].pricingPhases.pricingPhaseList");
                                // A yearly first offer with at least one pricing phase and the id
                                // sub-1-year-trial keeps z true. Otherwise the month result
                                // stands, so a trial on either plan is enough.
                                if (phases.size() <= 0 || !Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) yearOffers.get(0)).getOfferId(), "sub-1-year-trial")) {
                                    z = monthTrial;
                                }
                            } else {
                                z = monthTrial;
                            }
                        } else {
                            // Without monthly offer details there is no trial, whatever the yearly
                            // product holds.
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                }
                // Four texts: trial or upgrade, each with the unlimited compression wording when
                // toolType is 2 and the general feature wording otherwise. Both upgrade texts end
                // with the save-on-plan string.
                if (z) {
                    if (selectMediaActivity.toolType == 2) {
                        ((Dialog2Binding) bindingRef.element).messageText.setText(selectMediaActivity.getString(R.string.text_free_trial_to_unlock_unlimited_video_compression) + " " + selectMediaActivity.getString(R.string.text_unlimited_video_compression));
                        ((Dialog2Binding) bindingRef.element).actionText.setText(selectMediaActivity.getString(R.string.text_start_trial));
                    } else {
                        ((Dialog2Binding) bindingRef.element).messageText.setText(selectMediaActivity.getString(R.string.text_free_trial_to_unlock_feature));
                        ((Dialog2Binding) bindingRef.element).actionText.setText(selectMediaActivity.getString(R.string.text_start_trial));
                    }
                } else if (selectMediaActivity.toolType == 2) {
                    ((Dialog2Binding) bindingRef.element).messageText.setText(selectMediaActivity.getString(R.string.text_upgrade_to_unlock) + " " + selectMediaActivity.getString(R.string.text_unlimited_video_compression) + ". " + selectMediaActivity.getString(R.string.text_save_buy_plan));
                    ((Dialog2Binding) bindingRef.element).actionText.setText(selectMediaActivity.getString(R.string.text_upgrade));
                } else {
                    ((Dialog2Binding) bindingRef.element).messageText.setText(selectMediaActivity.getString(R.string.text_upgrade_to_unlock) + " " + selectMediaActivity.getString(R.string.text_feature) + ". " + selectMediaActivity.getString(R.string.text_save_buy_plan));
                    ((Dialog2Binding) bindingRef.element).actionText.setText(selectMediaActivity.getString(R.string.text_upgrade));
                }
                return;
            }
            default: {
                Runnable runnable = (Runnable) obj3;
                concurrent.DelegatingScheduledFuture.Completer completion = (concurrent.DelegatingScheduledFuture.Completer) obj2;
                // Success reports set(null). Any Exception from the runnable goes to setException. Errors are
                // not caught.
                try {
                    runnable.run();
                    // set runs only when run returns normally, so the Completer gets one of set or
                    // setException for any normal return or Exception.
                    completion.set(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
        }
    }
}
