/*
 * A posted task with two unrelated jobs, chosen by kind. For kind 0 it puts the render screen into
 * its finished state: it stores the finished video, closes a showing stop dialog, and marks the
 * export done so progress updates stop lowering the display. It also hides the progress text,
 * shows the footer, counts the save in shared preferences, lists the video with success and
 * failure counts, and swaps the toolbar menu for a share menu. Any other kind forwards a
 * first-frame event to a video renderer event dispatcher.
 */
package app.render;

import android.view.View;

import android.content.SharedPreferences;
import android.view.Surface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalravik.videocompressor.ui.process_video.EmptyBooleanListener;
import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.ArrayList;

import app.binding.ScreenBinding;

import app.binding.ItemCompleteRenderVideoBinding;

import utils.ConfirmHelper;

import app.media.model.VideoItem;

import app.ui.listeners.BaseListAdapter;
import app.ui.listeners.CompletedVideoAdapter;

/**
 * kind 0 means target is a RenderActivity and arg the finished VideoItem; any other kind means
 * target is a VideoRendererEventListener.EventDispatcher and arg a Surface.
 */
public final class RenderCompleteRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public RenderCompleteRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                RenderActivity activity = (RenderActivity) target;
                VideoItem videoItem = (VideoItem) arg;
                // The task can run after the screen has closed; its views are then left alone.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.renderInfo = videoItem;
                // The stop dialog is closed if it is showing, since the render it would stop has
                // already finished.
                AlertDialog alertDialog = activity.stopDialog;
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                ((ScreenBinding) activity.getBinding()).statusText.setText("100%");
                // Set after the text reads 100%. ProgressUpdateRunnable and
                // ProgressUpdateFallbackRunnable read this flag and from then on keep showing
                // 100%.
                activity.exportDone = true;
                ((ScreenBinding) activity.getBinding()).statusText.setVisibility(View.GONE);
                ((ScreenBinding) activity.getBinding()).footerText.setText(activity.getString(R.string.msg_export_complete));
                ((ScreenBinding) activity.getBinding()).footerText.setVisibility(View.GONE);
                ((ScreenBinding) activity.getBinding()).emptyLayout.setVisibility(View.GONE);
                ((ScreenBinding) activity.getBinding()).footer.setVisibility(View.VISIBLE);
                SharedPreferences preferences = activity.getSharedPreferences("video_maker_preference", 0);
                // Running save counter in private preferences (mode 0). A missing key reads as 0,
                // so the first export stores 1.
                int count = preferences.getInt("pref_count_save_video", 0) + 1;
                preferences.edit().putInt("pref_count_save_video", count).apply();
                if (activity.renderInfo != null) {
                    ArrayList videoData = new ArrayList();
                    videoData.add(activity.renderInfo);
                    boolean isSuccess = activity.renderInfo.success;
                    // Only one video is listed, so the subtitle reads either 1 success and 0
                    // failed, or 0 success and 1 failed.
                    int successCount = isSuccess ? 1 : 0;
                    int failedCount = isSuccess ? 0 : 1;
                    ((ScreenBinding) activity.getBinding()).subtitleText.setText(successCount + " " + activity.getString(R.string.text_success) + " | " + failedCount + ' ' + activity.getString(R.string.text_failed));
                    // Item actions (share, play, open, detail) go to VideoActionHandler.
                    BaseListAdapter<VideoItem, ItemCompleteRenderVideoBinding> videoAdapter = new CompletedVideoAdapter(activity, new VideoActionHandler(activity));
                    videoAdapter.submitList(videoData);
                    ((ScreenBinding) activity.getBinding()).recyclerView.setHasFixedSize(true);
                    ((ScreenBinding) activity.getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    ((ScreenBinding) activity.getBinding()).recyclerView.setAdapter(videoAdapter);
                }
                ((ScreenBinding) activity.getBinding()).toolbar.getMenu().clear();
                ((ScreenBinding) activity.getBinding()).toolbar.inflateMenu(R.menu.menu_share);
                ((ScreenBinding) activity.getBinding()).toolbar.setOnMenuItemClickListener(new RenderMenuHandler(activity));
                ConfirmHelper.show(activity, new EmptyBooleanListener());
                break;
            default:
                VideoRendererEventListener.EventDispatcher source = (VideoRendererEventListener.EventDispatcher) target;
                Surface surface = (Surface) arg;
                // Tells the dispatcher's listener that the first frame reached this surface.
                source.renderedFirstFrame(surface);
                break;
        }
    }
}
