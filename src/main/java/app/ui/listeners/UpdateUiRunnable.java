/*
 * Either fills ProdActivity's paywall from freshly loaded product details or forwards a Runnable
 * to a delegating scheduled executor, by mode. In mode 0 the list replaces productList. The title,
 * price line, selectedProduct and the visibility of subtitle and progress bar are set only when
 * the first product has an offer. ActivityClickListener mode 0 checks that visible subtitle before
 * it starts a purchase. The other mode builds a DeferredTask and hands it to the delegate.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.DeferredTask;

import com.android.billingclient.api.ProductDetails;
import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Mode 0 fills the paywall text from product details. Any other mode wraps items (a Runnable) and
 * subscription into a DeferredTask and passes it to manager.delegate.execute.
 */
public final class UpdateUiRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object items;
    public final Object subscription;

    public UpdateUiRunnable(Object target, Object items, Object subscription, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
        this.subscription = subscription;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ProdActivity activity = (ProdActivity) target;
                List items = (List) this.items;
                Ref.ObjectRef<String> prodSubId = (Ref.ObjectRef<String>) subscription;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(prodSubId, "$prodSubId");
                // productList is cleared and refilled in place, so an empty items list leaves it
                // empty and skips every UI change below.
                activity.productList.clear();
                activity.productList.addAll(items);
                // A null first entry also skips every update.
                if (activity.productList.size() > 0 && activity.productList.get(0) != null) {
                    final ProductDetails productDetail = activity.productList.get(0);
                    final String subtitle;
                    final String price;
                    // Only the first product and its first offer are used. With no offers,
                    // selectedProduct stays unset and subtitleView stays hidden, so buy clicks
                    // keep showing the loading toast.
                    if (productDetail.getSubscriptionOfferDetails() != null && productDetail.getSubscriptionOfferDetails().size() > 0) {
                        // The period label is text_year when prodSubId.element passes the check against
                        // "year", and text_week otherwise.
                        if (prodSubId.element.contains("year")) {
                            subtitle = activity.getString(R.string.text_year);
                            Intrinsics.checkNotNullExpressionValue(subtitle, "getString(\n             \u2026                        )");
                        } else {
                            subtitle = activity.getString(R.string.text_week);
                            Intrinsics.checkNotNullExpressionValue(subtitle, "getString(\n             \u2026                        )");
                        }

                        // A first offer whose id matches neither trial id gets the continue title
                        // and a plain price line. Example: with last-phase price "9.99" and the
                        // year label, the subtitle reads "9.99/" followed by that label.
                        if (!Intrinsics.areEqual(productDetail.getSubscriptionOfferDetails().get(0).getOfferId(), "sub-1-year-trial") && !Intrinsics.areEqual(productDetail.getSubscriptionOfferDetails().get(0).getOfferId(), "sub-1-week-trial")) {
                            activity.getBinding().titleView.setText(activity.getString(R.string.text_continue));
                            // The price comes from the last pricing phase, which must exist.
                            // For example, with 3 entries index 2 is used.
                            activity.getBinding().subtitleView.setText(productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() - 1).getFormattedPrice() + "/" + subtitle);
                        } else {
                            // A matching trial id gets the start-trial title, with the trial note
                            // appended after a space.
                            activity.getBinding().titleView.setText(activity.getString(R.string.text_start_trial));
                            price = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() - 1).getFormattedPrice();
                            String format = activity.getString(R.string.text_after_free_3_days_trial);
                            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.text_after_free_3_days_trial)");
                            // Arrays.copyOf(new Object[]{3}, 1) yields a one-element argument
                            // array, so the format string's placeholder receives 3.
                            activity.getBinding().subtitleView.setText(price + "/" + subtitle + " " + String.format(format, Arrays.copyOf(new Object[]{3}, 1)));
                        }

                        // These three lines run only on the offer path, so selectedProduct and the
                        // visible subtitle are set in the same step.
                        activity.selectedProduct = productDetail;
                        activity.getBinding().subtitleView.setVisibility(View.VISIBLE);
                        activity.getBinding().progressBar.setVisibility(View.GONE);
                    }
                }

                return;

            }

            default: {
                final concurrent.DelegatingScheduledExecutorService manager = (concurrent.DelegatingScheduledExecutorService) this.target;
                final Runnable runnable = (Runnable) this.items;
                final concurrent.DelegatingScheduledFuture.Completer callback = (concurrent.DelegatingScheduledFuture.Completer) this.subscription;
                final DeferredTask task;
                // The task wraps the runnable and the completer with mode 1 and goes to the
                // delegate's execute; run itself does not wait on the completer.
                task = new DeferredTask(runnable, callback, 1);
                manager.delegate.
                        execute(task);
                return;
            }
        }
    }
}
