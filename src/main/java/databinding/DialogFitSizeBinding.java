/*
 * Holds the six views of the target-size dialog, all found by id in one inflated layout. inflate
 * looks up each child in turn and builds the binding only when all five are present; otherwise it
 * throws, naming the first id it could not find. getRoot hands the LinearLayout root to whoever
 * sets it as the dialog's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of the target-size dialog (dialog_fit_size): the size input in MB, the 10 MB and 16 MB
 * presets, OK and Cancel.
 */
public final class DialogFitSizeBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView cancelButton;

  public final TextView okButton;

  public final EditText sizeInput;

  public final TextView size10Button;

  public final TextView size16Button;

  /**
   * Stores the views as given, with no checks; cancelButton, okButton, size10Button and
   * size16Button share the TextView type, so swapping two of them still compiles.
   */
  public DialogFitSizeBinding(LinearLayout rootView, TextView cancelButton, TextView okButton,
      EditText sizeInput, TextView size10Button, TextView size16Button) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.sizeInput = sizeInput;
    this.size10Button = size10Button;
    this.size16Button = size16Button;
  }

  /** Inflates with no parent; the first missing view is named in a NullPointerException. */
  public static DialogFitSizeBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_fit_size, null, false);
    // Set just before each lookup, so when a lookup fails it still holds the id that was not
    // found.
    int id;
    // Any null lookup breaks out of this block to the throw below; the block never simply runs to
    // its end, since its last step returns.
    missingId: {
      id = R.id.text_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) break missingId;
      id = R.id.text_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) break missingId;
      id = R.id.edit_size;
      EditText sizeInput = ViewBindings.findChildViewById(rootView, id);
      if (sizeInput == null) break missingId;
      id = R.id.text_size_10;
      TextView size10Button = ViewBindings.findChildViewById(rootView, id);
      if (size10Button == null) break missingId;
      id = R.id.text_size_16;
      TextView size16Button = ViewBindings.findChildViewById(rootView, id);
      if (size16Button == null) break missingId;
      // The cast assumes the layout's root is a LinearLayout.
      return new DialogFitSizeBinding((LinearLayout) rootView, cancelButton, okButton, sizeInput,
          size10Button, size16Button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
