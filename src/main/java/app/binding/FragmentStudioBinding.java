/*
 * Holds the three views of one My Studio page beside its root: a progress bar, the file list and
 * the no-file text. The constructor stores them unchanged, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one My Studio page (fragment_studio), built by StudioVideoFragment.createBinding.
 */
public final class FragmentStudioBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ProgressBar progressbar;

  public final RecyclerView recycleViewStudio;

  public final TextView textNoFile;

  /**
   * Nothing is looked up or null-checked here; callers must pass the views in this parameter
   * order.
   */
  public FragmentStudioBinding(ConstraintLayout rootView, ProgressBar progressbar,
      RecyclerView recycleViewStudio, TextView textNoFile) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.recycleViewStudio = recycleViewStudio;
    this.textNoFile = textNoFile;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
