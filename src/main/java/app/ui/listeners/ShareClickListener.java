package app.ui.listeners;

import android.view.View;

import app.media.model.VideoItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Share action for one row, created when the row is bound.
 */
public final class ShareClickListener
implements View.OnClickListener
{
public final CompletedVideoAdapter adapter;
public final VideoItem video;

public ShareClickListener(CompletedVideoAdapter paramCompletedVideoAdapter, VideoItem paramVideoItem)
{
  this.adapter = paramCompletedVideoAdapter;
  this.video = paramVideoItem;
}

@Override
public final void onClick(View paramView)
{
  CompletedVideoAdapter adapter = this.adapter;
  VideoItem paramVideoItem = this.video;
  Intrinsics.checkNotNullParameter(adapter, "this$0");
  Intrinsics.checkNotNullParameter(paramVideoItem, "$video");
  // A failed item shows an error toast from checkSuccess and is not shared.
  if (adapter.checkSuccess(paramVideoItem)) {
    adapter.listener.onShare(paramVideoItem);
  }
}
}
