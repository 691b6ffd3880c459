/*
 * Carries the typed views of the My Studio item dialog: a title, a close text and four action rows
 * for delete, detail, open with and share.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the My Studio item dialog (dialog_detail_studio), built by
 * StudioDetailDialog.inflateBinding.
 */
public final class DialogDetailStudioBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView btnClose;

  public final LinearLayout btnDelete;

  public final LinearLayout btnDetail;

  public final LinearLayout btnOpenWith;

  public final LinearLayout btnShare;

  public final TextView textTitle;

  /**
   * Each argument is stored in the field of the same name. The four rows are all LinearLayouts, so
   * their order in the call decides which row carries which action.
   */
  public DialogDetailStudioBinding(LinearLayout rootView, TextView btnClose,
      LinearLayout btnDelete, LinearLayout btnDetail, LinearLayout btnOpenWith,
      LinearLayout btnShare, TextView textTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
    this.btnOpenWith = btnOpenWith;
    this.btnShare = btnShare;
    this.textTitle = textTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
