/*
 * Holds view references only: every field is final and set once by the constructor, and getRoot
 * hands back rootView as the screen's content view. No lookup happens here, so the caller must
 * find each view and pass it in the constructor's order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the premium screen (activity_pro), built by PremiumActivity.inflateBinding: the
 * three plan cards (month or week, year, lifetime), each with its price texts, content layout and
 * loading bar, the feature list, the buy button and restore.
 */
public final class ActivityProBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final LinearLayout btnBuy;

  /**
   * Tappable area of the month-or-week plan card; the two below it serve the lifetime and year
   * cards.
   */
  public final ConstraintLayout btnChooseOneMonth;

  public final ConstraintLayout btnChooseOneTimeProduct;

  public final ConstraintLayout btnChooseOneYear;

  /**
   * Check icons of the plan cards; the lifetime card's icon is ivOnetime1.
   */
  public final ImageView ivChooseOneMonth;

  public final ImageView ivChooseOneYear;

  public final ImageView ivOnetime1;

  /**
   * Content of the lifetime card. BillingStatusRunnable hides layoutLoadingLifetime while this is
   * not visible.
   */
  public final ConstraintLayout layoutLifetime;

  /**
   * Spinners of the three cards. When billing is initialized, BillingStatusRunnable hides each one
   * whose card content is still hidden.
   */
  public final ProgressBar layoutLoadingLifetime;

  public final ProgressBar layoutLoadingOneMonth;

  public final ProgressBar layoutLoadingYear;

  /**
   * Content of the month and year cards, which BillingStatusRunnable checks the same way.
   */
  public final ConstraintLayout layoutSubOneMonth;

  public final ConstraintLayout layoutSubOneYear;

  /**
   * RecyclerView holding the premium feature rows.
   */
  public final RecyclerView rvPremium;

  /**
   * Label, detail and price texts of the year plan. textMonthly, textMonthlyDetail,
   * textMonthlyPrice and textOneTimePrice hold the other plans' texts.
   */
  public final TextView textAnnually;

  public final TextView textAnnuallyDetail;

  public final TextView textAnnuallyPrice;

  public final TextView textBuy;

  public final TextView textDetails;

  public final TextView textHot;

  public final TextView textLifetime;

  public final TextView textMonthly;

  public final TextView textMonthlyDetail;

  public final TextView textMonthlyPrice;

  public final TextView textOneTimePrice;

  public final Toolbar toolbar;

  public final TextView tvRestore;

  public final LinearLayout viewA;

  public final View viewChainHot;

  public final View viewClickBuy;

  public final CardView viewContinue;

  public final ConstraintLayout viewSelectPurchase;

  public final LinearLayout viewWtf;

  /**
   * Assigns each argument to the field of the same name. No argument is checked, so a null reaches
   * its field as is.
   */
  public ActivityProBinding(ConstraintLayout rootView, LinearLayout btnBuy,
      ConstraintLayout btnChooseOneMonth, ConstraintLayout btnChooseOneTimeProduct,
      ConstraintLayout btnChooseOneYear, ImageView ivChooseOneMonth, ImageView ivChooseOneYear,
      ImageView ivOnetime1, ConstraintLayout layoutLifetime, ProgressBar layoutLoadingLifetime,
      ProgressBar layoutLoadingOneMonth, ProgressBar layoutLoadingYear,
      ConstraintLayout layoutSubOneMonth, ConstraintLayout layoutSubOneYear, RecyclerView rvPremium,
      TextView textAnnually, TextView textAnnuallyDetail, TextView textAnnuallyPrice,
      TextView textBuy, TextView textDetails, TextView textHot, TextView textLifetime,
      TextView textMonthly, TextView textMonthlyDetail, TextView textMonthlyPrice,
      TextView textOneTimePrice, Toolbar toolbar, TextView tvRestore, LinearLayout viewA,
      View viewChainHot, View viewClickBuy, CardView viewContinue,
      ConstraintLayout viewSelectPurchase, LinearLayout viewWtf) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnChooseOneMonth = btnChooseOneMonth;
    this.btnChooseOneTimeProduct = btnChooseOneTimeProduct;
    this.btnChooseOneYear = btnChooseOneYear;
    this.ivChooseOneMonth = ivChooseOneMonth;
    this.ivChooseOneYear = ivChooseOneYear;
    this.ivOnetime1 = ivOnetime1;
    this.layoutLifetime = layoutLifetime;
    this.layoutLoadingLifetime = layoutLoadingLifetime;
    this.layoutLoadingOneMonth = layoutLoadingOneMonth;
    this.layoutLoadingYear = layoutLoadingYear;
    this.layoutSubOneMonth = layoutSubOneMonth;
    this.layoutSubOneYear = layoutSubOneYear;
    this.rvPremium = rvPremium;
    this.textAnnually = textAnnually;
    this.textAnnuallyDetail = textAnnuallyDetail;
    this.textAnnuallyPrice = textAnnuallyPrice;
    this.textBuy = textBuy;
    this.textDetails = textDetails;
    this.textHot = textHot;
    this.textLifetime = textLifetime;
    this.textMonthly = textMonthly;
    this.textMonthlyDetail = textMonthlyDetail;
    this.textMonthlyPrice = textMonthlyPrice;
    this.textOneTimePrice = textOneTimePrice;
    this.toolbar = toolbar;
    this.tvRestore = tvRestore;
    this.viewA = viewA;
    this.viewChainHot = viewChainHot;
    this.viewClickBuy = viewClickBuy;
    this.viewContinue = viewContinue;
    this.viewSelectPurchase = viewSelectPurchase;
    this.viewWtf = viewWtf;
  }

  /**
   * Returns the top ConstraintLayout passed in as rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
