/*
 * View holder for the compressor screen. Nothing is inflated or looked up here: the caller passes
 * every view, and the constructor keeps thirteen of the seventeen it gets, all as final fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.CardAdBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalravik.videocompressor.custom_view.RenderingProgressBar;

/**
 * Binding of the compress progress/result screen (activity_video_compressor), built by
 * VideoCompressorActivity.inflateBinding. While compressing, progressLayout (viewRendering) shows
 * progressBar and progressText (textProgress); when done, resultLayout (viewComplete) shows
 * resultSummaryText (tvCountCompress) and resultList (rvCompressed), and statusText is tv_export.
 * layout_container_native, main_container and both progress layouts are not kept.
 */
public final class ActivityVideoCompressorBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final CardAdBinding layoutAd;

  /**
   * CompressStatusRunnable writes progressBar and progressText with the same clamped percent, so a
   * run leaves both showing one value.
   */
  public final RenderingProgressBar progressBar;

  public final RecyclerView resultList;

  /**
   * ProgressRunnable writes the batch counter here as current/total.
   */
  public final TextView textNumberCompress;

  public final TextView progressText;

  public final TextView textVideoPath;

  public final Toolbar toolbar;

  public final TextView resultSummaryText;

  public final TextView statusText;

  public final LinearLayout resultLayout;

  public final RelativeLayout progressLayout;

  /**
   * The four dropped parameters are still required, so the argument list mirrors the layout. Views
   * passed in the wrong slot still compile when their types match; for example, tvCountCompress
   * and tvExport are both TextView.
   */
  public ActivityVideoCompressorBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, CardAdBinding layoutAd,
      FrameLayout layoutContainerNative, FrameLayout mainContainer,
      RenderingProgressBar progressBar, RecyclerView rvCompressed, TextView textNumberCompress,
      TextView textProgress, TextView textVideoPath, Toolbar toolbar, TextView tvCountCompress,
      TextView tvExport, LinearLayout viewComplete, ConstraintLayout viewProgressLayout,
      ConstraintLayout viewProgress, RelativeLayout viewRendering) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutAd = layoutAd;
    this.progressBar = progressBar;
    this.resultList = rvCompressed;
    this.textNumberCompress = textNumberCompress;
    this.progressText = textProgress;
    this.textVideoPath = textVideoPath;
    this.toolbar = toolbar;
    this.resultSummaryText = tvCountCompress;
    this.statusText = tvExport;
    this.resultLayout = viewComplete;
    this.progressLayout = viewRendering;
  }

  /**
   * Returns rootView, the first constructor argument, as the view to set as content.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
