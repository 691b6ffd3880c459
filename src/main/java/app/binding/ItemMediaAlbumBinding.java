/*
 * Keeps the cover image, the text under it and an overlay view of one folder row together with the
 * row's root, so they can be reached without id lookups. It has no inflate method, so the caller
 * builds it from views it has already found.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of a folder row of the media picker (item_media_album), built by AlbumAdapter. */
public final class ItemMediaAlbumBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatImageView albumCover;

  public final AppCompatTextView albumDescription;

  public final View viewOverlay;

  public ItemMediaAlbumBinding(ConstraintLayout rootView, AppCompatImageView albumCover,
      AppCompatTextView albumDescription, View viewOverlay) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumDescription = albumDescription;
    this.viewOverlay = viewOverlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
