/*
 * Inflates a dialog layout and binds its list, OK text and title so callers can fill them without
 * findViewById. inflate builds a detached view tree and checks the three children in a fixed
 * order. It then either returns the holder or throws a NullPointerException naming the first
 * absent id; getRoot hands back the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectResolutionBinding implements ViewBinding {

  public final TextView okButton;

  public final LinearLayout rootView;

  public final RecyclerView resolutionsList;

  public final TextView titleView;

  /**
   * The RecyclerView becomes resolutionsList, and the first and second TextView arguments become
   * okButton and titleView in that order.
   */
  public DialogSelectResolutionBinding(LinearLayout rootView,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.resolutionsList = recyclerView;
    this.okButton = textView;
    this.titleView = textView2;
  }

  /**
   * A null parent with attachToRoot false leaves the tree unattached and ignores the root's
   * layout_ parameters, so the caller must place getRoot() itself.
   */
  public static DialogSelectResolutionBinding inflate(LayoutInflater inflater) {
      View rootView = inflater.inflate(R.layout.dialog_select_resolution, null, false);
      int viewId;
      viewId = R.id.rvResolutions;
      RecyclerView resolutionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvResolutions);
      // viewId moves to the next id only after each hit, so the exception names the first view not
      // found. For example, a layout missing tvOk reports tvOk even if tvTitle is also missing.
      if (resolutionsList != null) {
        viewId = R.id.tvOk;
        TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOk);
        if (okButton != null) {
          viewId = R.id.tvTitle;
          TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
          if (titleView != null) {
            return new DialogSelectResolutionBinding((LinearLayout) rootView, resolutionsList, okButton, titleView);
          }
        }
      }
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
