package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {

  public final TextView textVersion;

  public final LinearLayout btnFeedback;

  public final LinearLayout viewAdVideoMaker;

  public final LinearLayout viewRemoveAd;

  public final ConstraintLayout rootView;

  public final TextView textInstall;

  public final LinearLayout btnLanguage;

  public final TextView textLocalSave;

  public final LinearLayout btnShare;

  /**
   * The toolbar is nested, so reach it through toolbarLayout.toolbar.
   */
  public final ToolbarBinding toolbarLayout;

  /**
   * Rows map out of order. btnFeedback and btnLanguage take the first two LinearLayouts, btnShare takes
   * the fourth, and viewAdVideoMaker and viewRemoveAd take the last two. The third LinearLayout and the first
   * TextView are dropped.
   */
  public ActivitySettingBinding(ConstraintLayout rootView,
      LinearLayout linearLayout, LinearLayout linearLayout2,
      LinearLayout linearLayout3, LinearLayout linearLayout4,
      ToolbarBinding toolbarBinding, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, LinearLayout linearLayout5,
      LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.btnFeedback = linearLayout;
    this.btnLanguage = linearLayout2;
    this.btnShare = linearLayout4;
    this.toolbarLayout = toolbarBinding;
    this.textInstall = textView2;
    this.textLocalSave = textView3;
    this.textVersion = textView4;
    this.viewAdVideoMaker = linearLayout5;
    this.viewRemoveAd = linearLayout6;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
