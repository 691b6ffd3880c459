/*
 * Groups the My Studio screen's views so the activity can drive them without id lookups: a tab
 * list beside a CustomViewPager, a banner frame with a loading text, and two toolbars. The
 * constructor stores what it is given with no checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.ui.base_photo.view.CustomViewPager;

/**
 * Binding of My Studio (activity_studio), built by StudioActivity.inflateBinding. The toolbar is
 * nested: reach it through layoutToolbar.toolbar. toolbarMultiDelete is the selection bar shown
 * over it in selection mode.
 */
public final class StudioBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final FrameLayout layoutBannerAd;

  /**
   * This is typed as ToolbarBinding rather than a view, so the included layout's root comes from
   * that binding's getRoot, not from this one.
   */
  public final ToolbarBinding layoutToolbar;

  public final RecyclerView rvTabList;

  public final TextView textAdLoading;

  public final Toolbar toolbarMultiDelete;

  public final CustomViewPager viewPager;

  public StudioBinding(ConstraintLayout rootView, FrameLayout layoutBannerAd,
      ToolbarBinding layoutToolbar, RecyclerView rvTabList, TextView textAdLoading,
      Toolbar toolbarMultiDelete, CustomViewPager viewPager) {
    this.rootView = rootView;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutToolbar = layoutToolbar;
    this.rvTabList = rvTabList;
    this.textAdLoading = textAdLoading;
    this.toolbarMultiDelete = toolbarMultiDelete;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
