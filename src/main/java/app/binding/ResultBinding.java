/*
 * Inflates a screen with a toolbar, three lists, progress and empty indicators and a bottom
 * selection bar, and binds them into one immutable holder. inflate checks fourteen required
 * children in order and stops at the first absent one, throwing a NullPointerException with its
 * resource name. The toolbar subtree is then bound separately by ToolbarBinding.bind. Field names
 * differ from the layout ids, so the constructor's argument order is what ties each id to its
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.videoeditor.reducesizevideo.videocompressor.R;
import androidx.viewbinding.ViewBindings;

public final class ResultBinding implements ViewBinding {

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

  /**
   * A nested binding built from the layout_toolbar subtree, so its toolbar is reached as
   * toolbarLayout.toolbar.
   */
  public final ToolbarBinding toolbarLayout;

  /**
   * Arguments arrive in inflate's lookup order. layout_toolbar_container becomes toolbarContainer,
   * main_container becomes contentContainer, layout_content becomes contentLayout, text_next
   * becomes titleView, rv_album becomes listView, rv_video becomes gridView and rv_selected
   * becomes historyView. text_empty becomes emptyText, layout_selected becomes footer and
   * layout_bottom becomes bottomLayout.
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

  /**
   * Inflates the media picker screen (result) with no parent; the first missing view is named in
   * a NullPointerException.
   */
  public static ResultBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns an unattached tree whose root is the layout's
    // own top view.
    View rootView = inflater.inflate(R.layout.result, null, false);
    int id;
    // Each lookup first stores its id, and a break on a null result skips the return, so the
    // exception below names exactly the first missing view. For example, with no rv_video the
    // message names rv_video and the later lookups never run.
    missingId: {
      id = R.id.layout_toolbar_container;
      FrameLayout layoutToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarContainer == null) break missingId;
      id = R.id.layout_toolbar;
      // Fetched as a plain View because only ToolbarBinding.bind needs its type. bind runs inside
      // the constructor call after all fourteen lookups, so a missing toolbar child there is
      // reported by bind under the toolbar id instead of here.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) break missingId;
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) break missingId;
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) break missingId;
      id = R.id.text_next;
      AppCompatTextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) break missingId;
      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) break missingId;
      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) break missingId;
      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) break missingId;
      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) break missingId;
      id = R.id.text_album;
      AppCompatTextView textAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textAlbum == null) break missingId;
      id = R.id.layout_selected;
      LinearLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) break missingId;
      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) break missingId;
      return new ResultBinding((ConstraintLayout) rootView, layoutToolbarContainer,
          ToolbarBinding.bind(layoutToolbar), mainContainer, layoutContent, textNext, progressBar,
          rvAlbum, rvVideo, rvSelected, textEmpty, textCount, textAlbum, layoutSelected,
          layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
