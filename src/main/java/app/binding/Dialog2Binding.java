/*
 * Inflates the dialog2 layout and looks up its four required children by id. Callers get either a
 * complete binding or an exception; there is no partly filled result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of the media picker's upgrade dialog (dialog2), laid over the screen on a dimmed
 * background: the message, the upgrade / start-trial action, the watch-an-ad action and close.
 */
public final class Dialog2Binding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView actionText;

  public final ImageView closeButton;

  public final TextView messageText;

  public final TextView watchAdText;

  public Dialog2Binding(ConstraintLayout rootView, TextView actionText, ImageView closeButton,
      TextView messageText, TextView watchAdText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.watchAdText = watchAdText;
  }

  /** The first missing view is named in a NullPointerException. */
  public static Dialog2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets parent shape the root's layout params, and the view
    // is then added by hand only when asked. With attachToParent true, parent must not be null.
    View rootView = inflater.inflate(R.layout.dialog2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id is set before each lookup and left unchanged when a lookup breaks out of the labelled
    // block. That is how the code after the block knows which view was missing.
    missingId: {
      id = R.id.text_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) break missingId;
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) break missingId;
      id = R.id.text_watch_ad;
      TextView watchAdText = ViewBindings.findChildViewById(rootView, id);
      if (watchAdText == null) break missingId;
      // The cast expects a ConstraintLayout at the layout root; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new Dialog2Binding((ConstraintLayout) rootView, actionText, closeButton,
          messageText, watchAdText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
