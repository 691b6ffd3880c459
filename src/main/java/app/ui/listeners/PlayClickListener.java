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
 * The holder is kept so this row's play icon can be passed to onPlay.
 */
public final BindingViewHolder holder;
public final VideoItem video;

public PlayClickListener(CompletedVideoAdapter paramCompletedVideoAdapter, VideoItem paramVideoItem, BindingViewHolder paramBindingViewHolder)
{
  this.adapter = paramCompletedVideoAdapter;
  this.video = paramVideoItem;
  this.holder = paramBindingViewHolder;
}

@Override
public final void onClick(View paramView)
{
  CompletedVideoAdapter adapter = this.adapter;
  VideoItem paramVideoItem = this.video;
  BindingViewHolder paramBindingViewHolder = this.holder;
  Intrinsics.checkNotNullParameter(adapter, "this$0");
  Intrinsics.checkNotNullParameter(paramVideoItem, "$video");
  Intrinsics.checkNotNullParameter(paramBindingViewHolder, "$holder");
  // A failed item shows an error toast and nothing plays.
  if (adapter.checkSuccess(paramVideoItem)) {
    CompletedVideoAdapter.VideoActionListener videoActionListener = adapter.listener;
    // The cast assumes the holder came from CompletedVideoAdapter, whose rows use
    // ItemCompleteRenderVideoBinding.
    Object obj = ((ItemCompleteRenderVideoBinding)paramBindingViewHolder.binding).ivPlay;
    Intrinsics.checkNotNullExpressionValue(obj, "holder.mBinding.ivPlay");
    videoActionListener.onPlay(paramVideoItem, (ImageView)obj);
  }
}
}
