package app.ui.listeners;

import android.view.View;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.ui.video_compressor.CompressToolAdapter;

import app.media.model.VideoItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by VideoFileAdapter (type 0) and CompressToolAdapter (any other type).
 * owner and item are cast according to type.
 */
public final class CompressToolClickListener
implements View.OnClickListener
{
public final int type;
public final Object owner;
public final Object item;

public CompressToolClickListener(BaseListAdapter paramBaseListAdapter, Object paramObject, int paramInt)
{
  this.type = paramInt;
  this.owner = paramBaseListAdapter;
  this.item = paramObject;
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
      CompressToolAdapter adapter2 = (CompressToolAdapter)this.owner;
      CompressToolModel compressToolModel = (CompressToolModel)this.item;
      Intrinsics.checkNotNullParameter(adapter2, "this$0");
      Intrinsics.checkNotNullParameter(compressToolModel, "$compressToolModel");
      // The tool is passed on only when validateSuccess allows it.
      if (adapter2.validateSuccess(compressToolModel)) {
       adapter2.listener.onDetail(compressToolModel);
      } 
  }
}
}
