/*
 * Share-button handler for a completed-video row: it passes the video to the adapter's listener
 * through onShare, but only after checkSuccess accepts it, so a failed item only shows the error
 * toast.
 */
package app.ui.listeners;

import android.view.View;

import app.media.model.VideoItem;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener
implements View.OnClickListener
{
public final CompletedVideoAdapter adapter;
public final VideoItem video;

public ShareClickListener(CompletedVideoAdapter adapter, VideoItem video)
{
  this.adapter = adapter;
  this.video = video;
}

@Override
public final void onClick(View view)
{
  CompletedVideoAdapter adapter = this.adapter;
  VideoItem video = this.video;
  Intrinsics.checkNotNullParameter(adapter, "this$0");
  Intrinsics.checkNotNullParameter(video, "$video");
  if (adapter.checkSuccess(video)) {
    adapter.listener.onShare(video);
  }
}
}
