/*
 * Lists processed videos with file name, success status, duration and size, a thumbnail and four
 * action buttons. createBinding inflates the row and checks each required view. onBindViewHolder
 * fills the row and attaches one listener per button. The play, open and share listeners first
 * call checkSuccess, which shows an error toast for failed items, and only then forward to the
 * VideoActionListener given at construction.
 */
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

public final class CompletedVideoAdapter extends BaseListAdapter
{
  public final Context context;
  /**
   * Receives the forwarded button actions; it must not be null, because the click listeners call
   * it without a check.
   */
  public final VideoActionListener listener;

  /**
   * Callbacks for row actions; onPlay also gets the row's play icon view.
   */
  public interface VideoActionListener {
    void onShare(VideoItem video);

    void onPlay(VideoItem video, ImageView playIcon);

    void onOpen(VideoItem video);

    void onDetail(VideoItem video);
  }

  public CompletedVideoAdapter(Context context, VideoActionListener listener) {
      this.context = context;
      this.listener = listener;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BindingViewHolder holder = (BindingViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Reads by the holder's current adapter position rather than the position argument.
      Object object = this.items.get(holder.getAdapterPosition());
      Intrinsics.checkNotNullExpressionValue(object, "mItemList[holder.adapterPosition]");
      // The duration text divides item.duration by 1000 and rounds it for formatDuration, so 61500
      // becomes 61.5 and then 62. The size comes from File.length, which is 0 when no file exists
      // at the path. The thumbnail uses dateAdded as Glide's signature, so a changed dateAdded
      // gives a new cache key; it is decoded at 200 by 200, with a placeholder shown while
      // loading.
      VideoItem item = (VideoItem)object;
      ((ItemCompleteRenderVideoBinding)holder.binding).tvPath.setText(new File(item.path).getName());
      // The status line is the status label, a colon and then the success or failed string chosen
      // below.
      String status;
      if (item.success) {
          status = this.context.getString(R.string.text_success);
          Intrinsics.checkNotNullExpressionValue(status, "{\n            context.ge\u2026g.text_success)\n        }");
      } else {
          status = this.context.getString(R.string.text_failed);
          Intrinsics.checkNotNullExpressionValue(status, "{\n            context.ge\u2026ng.text_failed)\n        }");
      }
      ((ItemCompleteRenderVideoBinding)holder.binding).tvStatus.setText(this.context.getString(R.string.text_status) + ": " + status);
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
  public ViewBinding createBinding(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "view");
    // Inflated against parent but not attached, because RecyclerView attaches rows itself.
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_complete_render_video, parent, false);
    // missingId tracks the id being looked up, so the exception below names the first missing view.
    int missingId = R.id.iv_play;
    ImageView ivPlay = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_play);
    if (ivPlay != null) {
      missingId = R.id.ivThumb;
      ImageView thumbView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivThumb);
      if (thumbView != null) {
          missingId = R.id.tv_duration;
          TextView durationText = (TextView)ViewBindings.findChildViewById(itemView, R.id.tv_duration);
          if (durationText != null) {
              missingId = R.id.tvPath;
              TextView pathText = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvPath);
              if (pathText != null) {
                  missingId = R.id.tvStatus;
                  TextView statusText = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvStatus);
                  if (statusText != null) {
                      missingId = R.id.view_detail;
                      LinearLayout detailButton = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_detail);
                      if (detailButton != null) {
                          missingId = R.id.view_open;
                          LinearLayout openButton = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_open);
                          if (openButton != null) {
                              missingId = R.id.view_play;
                              LinearLayout playButton = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_play);
                              if (playButton != null) {
                                  missingId = R.id.view_share;
                                  LinearLayout shareButton = (LinearLayout)ViewBindings.findChildViewById(itemView, R.id.view_share);
                                  // The binding is built only when all nine views exist, with the
                                  // root cast to LinearLayout.
                                  if (shareButton != null)
                                      return new ItemCompleteRenderVideoBinding((LinearLayout)itemView, ivPlay, thumbView, durationText, pathText, statusText, detailButton, openButton, playButton, shareButton);
                              }
                          }
                      }
                  }
              }
          }
      }
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

  /**
   * Gate used by the play, open and share listeners: it returns the item's success flag and, for a
   * failed item, shows a short error toast so the click does nothing else.
   */
  public final boolean checkSuccess(VideoItem video)
  {
    boolean success = video.success;
    if (!success) {
      Context context = this.context;
      Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
    return success;
  }
}
