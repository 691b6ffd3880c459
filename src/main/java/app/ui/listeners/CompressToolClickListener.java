/*
 * Click handler shared by two adapters and switched on type. Type 0 treats owner as a
 * VideoFileAdapter and passes the video to its itemClickListener. Any other value treats owner as
 * a CompressToolAdapter and calls its listener's onDetail for the model, but only when
 * validateSuccess accepts it.
 */
package app.ui.listeners;

import android.view.View;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;

import app.media.model.VideoItem;
import kotlin.jvm.internal.Intrinsics;

public final class CompressToolClickListener
implements View.OnClickListener
{
public final int type;
public final Object owner;
public final Object item;

/**
 * type must match the owner and item passed in, or the casts in onClick fail.
 */
public CompressToolClickListener(BaseListAdapter owner, Object item, int type)
{
  this.type = type;
  this.owner = owner;
  this.item = item;
}

@Override
public final void onClick(View view)
{
  switch (this.type)
  {
    case 0:
      VideoFileAdapter adapter = (VideoFileAdapter)this.owner;
      VideoItem video = (VideoItem)this.item;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(video, "$item");
      ((VideoFileAdapter)adapter).itemClickListener.invoke(video);

      break;

      default:
      CompressToolAdapter toolAdapter = (CompressToolAdapter)this.owner;
      CompressToolModel compressToolModel = (CompressToolModel)this.item;
      Intrinsics.checkNotNullParameter(toolAdapter, "this$0");
      Intrinsics.checkNotNullParameter(compressToolModel, "$compressToolModel");
      if (toolAdapter.validateSuccess(compressToolModel)) {
       toolAdapter.listener.onDetail(compressToolModel);
      } 
  }
}
}
