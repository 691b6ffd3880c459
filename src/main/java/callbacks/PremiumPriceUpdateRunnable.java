/*
 * Updates one of two screens, with kind choosing which. With kind 0, owner is PremiumActivity and
 * payload is a list of subscription ProductDetails. The list is appended to subscriptionDetails.
 * Product 0 fills the short plan's title and price. Product 1 becomes the selected plan and fills
 * the yearly price, a price per month or week, and a saving badge, and updatePlanSelection(2) ends
 * a full run. Any other kind passes the video path in payload to TrimVideoFragment's
 * cropTimeView.loadImage, together with a width fitted to the screen.
 */
package callbacks;

import android.view.View;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import databinding.ActivityProBinding;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

import app.player.TrimVideoFragment;

import app.media.util.AdManager;

public final class PremiumPriceUpdateRunnable
        implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            default:
                // Width is the screen width in pixels minus 76 dp turned into pixels and rounded;
                // on a 1080-pixel screen at density 2.75 that is 1080 - 209 = 871.
                TrimVideoFragment trimFragment = (TrimVideoFragment) owner;
                String videoPath = (String) payload;
                Intrinsics.checkNotNullParameter(trimFragment, "this$0");
                Intrinsics.checkNotNullParameter(videoPath, "$videoPath");
                trimFragment.getBinding().cropTimeView.loadImage(videoPath, trimFragment.requireContext().getResources().getDisplayMetrics().widthPixels - Math.round(76.0F * trimFragment.requireContext().getResources().getDisplayMetrics().density));
                return;

            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) owner;
                // payload must be a list of ProductDetails; it is appended only when
                // subscriptionDetails already exists, so a null list drops it, and a later run
                // adds after the first entries, which keep indexes 0 and 1.
                List details = (List) payload;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                ArrayList<ProductDetails> productList;
                if (premiumActivity.subscriptionDetails != null) {
                    productList = premiumActivity.subscriptionDetails;
                    productList.addAll(details);
                }
                productList = premiumActivity.subscriptionDetails;
                // With a null list or fewer than two products, neither plan's views change.
                if (productList == null || productList.size() < 2) return;
                // Index 0 is handled as the shorter plan and index 1 as the yearly plan, so the
                // list order decides which card each price lands on.
                ProductDetails product = productList.get(0);
                List offers = null;
                if (product != null)
                    offers = product.getSubscriptionOfferDetails();
                // Null offers on the first product return here, so the yearly plan is not filled
                // either.
                if (offers == null) return;
                // Stays 0 when the short plan has no offers or no pricing phases; the saving below
                // is then not worked out.
                long shortPlanPriceMicros = 0L;
                if (offers.size() > 0) {
                    // Only the first offer of each product is read; any offers after it are
                    // ignored.
                    List pricingPhases = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getPricingPhases().getPricingPhaseList();
                    Intrinsics.checkNotNullExpressionValue(pricingPhases, "it[0].pricingPhases.pricingPhaseList");
                    // The monthly trial offer always shows the monthly title; other offers take
                    // monthly or weekly from AdManager.isProUser, as the screen asked.
                    if (Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferId(), "sub-1-month-trial")) {
                        ((ActivityProBinding) premiumActivity.getBinding()).textMonthly.setText(premiumActivity.getString(R.string.text_monthly));
                        // The last pricing phase in the list gives the price shown and the price
                        // used for the saving; with no phases the title is still set but no price,
                        // and shortPlanPriceMicros stays 0.
                        if (pricingPhases.size() > 0) {
                            ((ActivityProBinding) premiumActivity.getBinding()).textMonthlyDetail.setText(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice() + "/" + premiumActivity.getString(R.string.text_month));
                            ((ActivityProBinding) premiumActivity.getBinding()).textMonthlyPrice.setText(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice());
                            // Micros are millionths of the currency unit, so 9.99 is held as
                            // 9,990,000; this value is the divisor of the saving below.
                            shortPlanPriceMicros = ((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getPriceAmountMicros();
                            Intrinsics.checkNotNullExpressionValue(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice(), "priceList[priceList.size - 1].formattedPrice");
                        }
                    } else {
                        if (AdManager.isProUser(premiumActivity)) ((ActivityProBinding) premiumActivity.getBinding()).textMonthly.setText(premiumActivity.getString(R.string.text_monthly));
                        else ((ActivityProBinding) premiumActivity.getBinding()).textMonthly.setText(premiumActivity.getString(R.string.text_weekly));
                        if (pricingPhases.size() > 0) {
                            if (AdManager.isProUser(premiumActivity)) ((ActivityProBinding) premiumActivity.getBinding()).textMonthlyDetail.setText(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice() + "/" + premiumActivity.getString(R.string.text_month));
                            else ((ActivityProBinding) premiumActivity.getBinding()).textMonthlyDetail.setText(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice() + "/" + premiumActivity.getString(R.string.text_week));
                            ((ActivityProBinding) premiumActivity.getBinding()).textMonthlyPrice.setText(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice());
                            shortPlanPriceMicros = ((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getPriceAmountMicros();
                            Intrinsics.checkNotNullExpressionValue(((ProductDetails.PricingPhase) pricingPhases.get(pricingPhases.size() - 1)).getFormattedPrice(), "priceList[priceList.size - 1].formattedPrice");
                        }
                    }
                    ((ActivityProBinding) premiumActivity.getBinding()).layoutSubOneMonth.setVisibility(View.VISIBLE);
                    ((ActivityProBinding) premiumActivity.getBinding()).layoutLoadingOneMonth.setVisibility(View.GONE);
                }
                // selectedDetails is set before any check on the yearly offers, so it holds
                // product 1 even when the returns below leave its card unfilled.
                product = productList.get(1);
                premiumActivity.selectedDetails = product;
                offers = null;
                if (product != null)
                    offers = product.getSubscriptionOfferDetails();
                // These returns leave the yearly texts, textHot and the yearly layouts unchanged
                // and skip updatePlanSelection.
                if (offers == null || offers.size() <= 0) return;
                List yearlyPricingPhases = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getPricingPhases().getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(yearlyPricingPhases, "this[0].pricingPhases.pricingPhaseList");
                if (yearlyPricingPhases.size() <= 0) return;
                // Percentage saved by the yearly plan compared to the shorter plan; 59 when it can't be worked out
                long percentBase = 100L;
                long savePercent;
                if (AdManager.isProUser(premiumActivity)) {
                    // Ratio of the yearly price per month to the short-plan price, in whole
                    // percent with long division: 59,990,000 / 12 = 4,999,166, times 100 =
                    // 499,916,600, divided by 9,990,000 gives 50.
                    savePercent = shortPlanPriceMicros == 0L ? 0L : ((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 12L * 100L / shortPlanPriceMicros;
                } else {
                    // Same ratio, with the yearly price divided by 48 instead of 12.
                    savePercent = shortPlanPriceMicros == 0L ? 0L : ((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 48L * 100L / shortPlanPriceMicros;
                    long yearlyPriceMicros = ((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros();
                }
                // A ratio from 1 to 99 turns into the saving, so 50 gives 50 and 30 gives 70; a
                // ratio of 0 (a zero short-plan price included) or of 100 or more gives 59.
                if (savePercent <= 0L || savePercent >= 100L) savePercent = 59L;
                else savePercent = percentBase - savePercent;
                String pricePerPeriod = "";
                if (Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferId(), "sub-1-year-trial")) {
                    // The per-period figure is the raw float from Java's float-to-string
                    // conversion, not rounded to cents, followed by the currency symbol; 59.99 /
                    // 12 shows as about 4.9992 with several more digits. Currency.getInstance
                    // throws IllegalArgumentException for a code it does not know.
                    if (AdManager.isProUser(premiumActivity))
                        pricePerPeriod = ((float)((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 1.0E+06F / 12.0F) + Currency.getInstance(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceCurrencyCode()).getSymbol() + "/" + premiumActivity.getString(R.string.text_month);
                    else pricePerPeriod = ((float)((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 1.0E+06F / 48.0F) + Currency.getInstance(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceCurrencyCode()).getSymbol() + "/" + premiumActivity.getString(R.string.text_week);
                    ((ActivityProBinding) premiumActivity.getBinding()).textDetails.setText(premiumActivity.getString(R.string.text_3_days_free_trial));
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnuallyDetail.setText(pricePerPeriod);
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnually.setText(premiumActivity.getString(R.string.text_annually));
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnuallyPrice.setText(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getFormattedPrice());
                } else {
                    // Non-trial offers fill the same texts except textDetails, which keeps
                    // whatever it showed before.
                    if (AdManager.isProUser(premiumActivity))
                        pricePerPeriod = ((float)((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 1.0E+06F / 12.0F) + Currency.getInstance(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceCurrencyCode()).getSymbol() + "/" + premiumActivity.getString(R.string.text_month);
                    else pricePerPeriod = ((float)((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceAmountMicros() / 1.0E+06F / 48.0F) + Currency.getInstance(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getPriceCurrencyCode()).getSymbol() + "/" + premiumActivity.getString(R.string.text_week);
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnuallyDetail.setText(pricePerPeriod);
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnually.setText(premiumActivity.getString(R.string.text_annually));
                    ((ActivityProBinding) premiumActivity.getBinding()).textAnnuallyPrice.setText(((ProductDetails.PricingPhase) yearlyPricingPhases.get(yearlyPricingPhases.size() - 1)).getFormattedPrice());
                }
                // The computed savePercent only appears for pro users; others see the text_best
                // string whatever the prices are.
                if (AdManager.isProUser(premiumActivity))
                    ((ActivityProBinding) premiumActivity.getBinding()).textHot.setText(premiumActivity.getString(R.string.text_save) + " " + savePercent + "%");
                else ((ActivityProBinding) premiumActivity.getBinding()).textHot.setText(premiumActivity.getString(R.string.text_best));
                ((ActivityProBinding) premiumActivity.getBinding()).textHot.setVisibility(View.VISIBLE);
                ((ActivityProBinding) premiumActivity.getBinding()).layoutSubOneYear.setVisibility(View.VISIBLE);
                ((ActivityProBinding) premiumActivity.getBinding()).layoutLoadingYear.setVisibility(View.GONE);
                // Reached only after the yearly card has been filled; the short card may still be
                // unfilled if its product had an empty offer list.
                premiumActivity.updatePlanSelection(2);
                return;

        }
    }

    /**
     * owner and payload are cast by kind: PremiumActivity and a ProductDetails list for 0,
     * TrimVideoFragment and a path String otherwise.
     */
    public PremiumPriceUpdateRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final Object owner;
    public final Object payload;
    public final int kind;
}
