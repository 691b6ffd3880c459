/*
 * Inflates the output-name dialog layout, looks up its five child views in turn and keeps them
 * with the root, or throws naming the first one that is absent. inflate is how callers obtain it;
 * the constructor only stores references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of the output-name dialog of the converter (FormatDialog, layout select_media): the
 * name input, the "keep original names" row with its check image, OK and Cancel.
 */
public final class SelectMediaBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView cancelButton;

  public final ImageView checkboxImage;

  public final LinearLayout checkboxLayout;

  public final EditText editName;

  public final TextView okButton;

  public SelectMediaBinding(LinearLayout rootView, TextView cancelButton,
      ImageView checkboxImage, LinearLayout checkboxLayout, EditText editName,
      TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkboxImage = checkboxImage;
    this.checkboxLayout = checkboxLayout;
    this.editName = editName;
    this.okButton = okButton;
  }

  /** Inflates with no parent; the first missing view is named in a NullPointerException. */
  public static SelectMediaBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied, so its size
    // depends on the container it is later put into.
    View rootView = inflater.inflate(R.layout.select_media, null, false);
    int id;
    // A break leaves the labeled block at the first null lookup, with id still holding that view's
    // id; reaching the return means all five were found.
    missingId: {
      // Field names differ from the ids: text_cancel fills cancelButton, iv_checkbox fills
      // checkboxImage, layout_checkbox fills checkboxLayout, edit_name fills editName and text_ok
      // fills okButton.
      id = R.id.text_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) break missingId;
      id = R.id.iv_checkbox;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) break missingId;
      id = R.id.layout_checkbox;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) break missingId;
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) break missingId;
      id = R.id.text_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) break missingId;
      // If select_media had a root of any type other than LinearLayout, this cast would throw
      // ClassCastException.
      return new SelectMediaBinding((LinearLayout) rootView, cancelButton, checkboxImage,
          checkboxLayout, editName, okButton);
    }
    // This is reached only after a break; the id's resource name makes the exception message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
