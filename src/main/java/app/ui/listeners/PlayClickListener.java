/*
 * Play-button handler for a completed-video row. Once checkSuccess accepts the video, it calls
 * onPlay with the video and the row's play icon view, read from the holder's binding at click
 * time; a failed item only shows the error toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import app.binding.ItemCompleteRenderVideoBinding;
import app.media.model.VideoItem;
import kotlin.jvm.internal.Intrinsics;

public final class PlayClickListener
implements View.OnClickListener
{
public final CompletedVideoAdapter adapter;
/**
 * The holder is kept so the icon is read from whatever binding the holder has when clicked.
 */
public final BindingViewHolder holder;
public final VideoItem video;

public PlayClickListener(CompletedVideoAdapter adapter, VideoItem video, BindingViewHolder holder)
{
  this.adapter = adapter;
  this.video = video;
  this.holder = holder;
}

@Override
public final void onClick(View view)
{
  CompletedVideoAdapter adapter = this.adapter;
  VideoItem video = this.video;
  BindingViewHolder holder = this.holder;
  Intrinsics.checkNotNullParameter(adapter, "this$0");
  Intrinsics.checkNotNullParameter(video, "$video");
  Intrinsics.checkNotNullParameter(holder, "$holder");
  if (adapter.checkSuccess(video)) {
    CompletedVideoAdapter.VideoActionListener videoActionListener = adapter.listener;
    ImageView playIcon = ((ItemCompleteRenderVideoBinding)holder.binding).ivPlay;
    Intrinsics.checkNotNullExpressionValue(playIcon, "holder.mBinding.ivPlay");
    videoActionListener.onPlay(video, playIcon);
  }
}
}
