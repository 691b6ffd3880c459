package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import actions.ActionClickListener;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ItemCompleteRenderVideoBinding;
import app.media.model.VideoItem;
import app.media.util.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists finished results. Each row shows the file name, status, duration and size, and routes its
 * buttons to a VideoActionListener.
 */
public final class CompletedVideoAdapter extends BaseListAdapter
{
  public final Context context;
  public final VideoActionListener listener;

  public interface VideoActionListener {
    void onShare(VideoItem param1VideoItem);

    void onPlay(VideoItem param1VideoItem, ImageView param1ImageView);

    void onOpen(VideoItem param1VideoItem);

    void onDetail(VideoItem param1VideoItem);
  }

  public CompletedVideoAdapter(Context paramContext, VideoActionListener paramVideoActionListener) {
      this.context = paramContext;
      this.listener = paramVideoActionListener;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramB0, int paramInt) {
      BindingViewHolder holder = (BindingViewHolder)paramB0;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The item is looked up by the holder's current adapter position, not by the position
      // argument.
      Object object = this.items.get(holder.getAdapterPosition());
      Intrinsics.checkNotNullExpressionValue(object, "mItemList[holder.adapterPosition]");
      VideoItem item = (VideoItem)object;
      ((ItemCompleteRenderVideoBinding)holder.binding).tvPath.setText((CharSequence)new File(item.path).getName());
      String status;
      if (item.success) {
          status = this.context.getString(R.string.text_success);
          Intrinsics.checkNotNullExpressionValue(status, "{\n            context.ge\u2026g.text_success)\n        }");
      } else {
          status = this.context.getString(R.string.text_failed);
          Intrinsics.checkNotNullExpressionValue(status, "{\n            context.ge\u2026ng.text_failed)\n        }");
      }
      ((ItemCompleteRenderVideoBinding)holder.binding).tvStatus.setText((CharSequence)(this.context.getString(R.string.text_status) + ": " + status));
      ((ItemCompleteRenderVideoBinding)holder.binding).tvDuration.setText( MediaUtils.formatDuration(Math.round((float) item.duration / 1000)) + " | " + MediaUtils.formatSize(new File(item.path).length()));
      ((RequestBuilder)Glide.with(this.context).load(item.path).placeholder( R.drawable.ic_none_image)).apply((
              (RequestOptions)new RequestOptions()
                      .signature( new ObjectKey( item.dateAdded))).override(200, 200)).into(
              ((ItemCompleteRenderVideoBinding)holder.binding).ivThumb);
      ((ItemCompleteRenderVideoBinding)holder.binding).viewPlay.setOnClickListener(new PlayClickListener(this, item, holder));
      ((ItemCompleteRenderVideoBinding)holder.binding).viewOpen.setOnClickListener(new OpenClickListener(this, item));
      ((ItemCompleteRenderVideoBinding)holder.binding).viewShare.setOnClickListener(new ShareClickListener(this, item));
      ((ItemCompleteRenderVideoBinding)holder.binding).viewDetail.setOnClickListener(new ActionClickListener(this, item, 1));
  }
  
  @Override
  public ViewBinding createBinding(ViewGroup paramViewGroup) {
    Intrinsics.checkNotNullParameter(paramViewGroup, "view");
    // The view is inflated without attaching it; the parent supplies only layout params.
    View itemView = LayoutInflater.from((Context)this.context).inflate(R.layout.item_complete_render_video, paramViewGroup, false);
    // i tracks the id being looked up, so the exception below names the first missing view.
    int i = R.id.iv_play;
    ImageView ivPlay = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_play);
    if (ivPlay != null) {
      i = R.id.ivThumb;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivThumb);
      if (imageView != null) {
          i = R.id.tv_duration;
          TextView textView3 = (TextView)ViewBindings.findChildViewById(itemView, R.id.tv_duration);
          if (textView3 != null) {
              i = R.id.tvPath;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvPath);
              if (textView2 != null) {
                  i = R.id.tvStatus;
                  TextView textView1 = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvStatus);
                  if (textView1 != null) {
                      i = R.id.view_detail;
                      LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_detail);
                      if (linearLayout1 != null) {
                          i = R.id.view_open;
                          LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_open);
                          if (linearLayout2 != null) {
                              i = R.id.view_play;
                              LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_play);
                              if (linearLayout3 != null) {
                                  i = R.id.view_share;
                                  LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_share);
                                  if (linearLayout != null)
                                      return new ItemCompleteRenderVideoBinding((LinearLayout)itemView, ivPlay, imageView, textView3, textView2, textView1, linearLayout1, linearLayout2, linearLayout3, linearLayout);
                              }
                          }
                      }
                  }
              }
          }
      }
    }
    // Reached only when a required view is absent from the inflated layout.
    String resourceName = itemView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

  /**
   * For a failed item this shows an error toast and returns false, and the callers then drop their
   * action. Successful items pass with no side effect.
   */
  public final boolean checkSuccess(VideoItem paramVideoItem)
  {
    boolean bool = paramVideoItem.success;
    if (!bool) {
      Context context = this.context;
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText((Context)context, (CharSequence)context.getString(R.string.error), (int)0).show();
    }
    return bool;
  }
}
