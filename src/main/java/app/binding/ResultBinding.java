package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ActivityBinding;

public final class ResultBinding implements ActivityBinding {

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final FrameLayout contentContainer;

  public final AppCompatTextView titleView;

  public final LinearLayout footer;

  public final TextView emptyText;

  public final RecyclerView gridView;

  public final RecyclerView historyView;

  public final ProgressBar progressBar;

  public final RecyclerView listView;

  public final ConstraintLayout rootView;

  public final FrameLayout toolbarContainer;

  public final ToolbarBinding toolbarLayout;

  /**
   * Argument order differs from field order. The three RecyclerViews are kept in order as
   * listView, gridView and historyView, and the first TextView becomes emptyText. The second
   * TextView and the second AppCompatTextView are dropped.
   */
  public ResultBinding(ConstraintLayout rootView,
      FrameLayout frameLayout, ToolbarBinding toolbarBinding,
      FrameLayout frameLayout2, ConstraintLayout constraintLayout,
      AppCompatTextView appCompatTextView, ProgressBar progressBar,
      RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3,
      TextView textView, TextView textView2, AppCompatTextView appCompatTextView2,
      LinearLayout linearLayout, ConstraintLayout constraintLayout2) {
    this.rootView = rootView;
    this.toolbarContainer = frameLayout;
    // The toolbar comes as a nested ToolbarBinding, so its Toolbar is reached through
    // toolbarLayout.toolbar.
    this.toolbarLayout = toolbarBinding;
    this.contentContainer = frameLayout2;
    this.contentLayout = constraintLayout;
    this.titleView = appCompatTextView;
    this.progressBar = progressBar;
    this.listView = recyclerView;
    this.gridView = recyclerView2;
    this.historyView = recyclerView3;
    this.emptyText = textView;
    this.footer = linearLayout;
    this.bottomLayout = constraintLayout2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
