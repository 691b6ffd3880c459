package app.render;

import android.content.SharedPreferences;
import android.view.Surface;

import androidx.recyclerview.widget.LinearLayoutManager;

import b7.a0_2;

import c7.q_2;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import f.o_2;

import java.util.ArrayList;

import app.binding.ScreenBinding;

import app.binding.VideoItemBinding;

import utils.PromptHelper;

import model.VideoItem;

import app.ui.listeners.BaseListAdapter;
import app.ui.listeners.CompletedVideoAdapter;

/**
 * kind 0 means target is a RenderActivity and arg the finished VideoItem; any other kind means
 * target is a q_2.a_2 and arg a Surface.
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
                // Posted from render work, so it can arrive after the activity is closing; the UI
                // is left alone then.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.renderInfo = videoItem;
                o_2 alertDialog = activity.stopDialog;
                if (alertDialog != null && alertDialog.isShowing()) {
                    o_2 alertDialog2 = activity.stopDialog;
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                }
                ((ScreenBinding) activity.getBinding()).statusText.setText("100%");
                // Set before progress runnables that are still queued run, so they show 100%
                // instead of an older percent.
                activity.exportDone = true;
                ((ScreenBinding) activity.getBinding()).statusText.setVisibility(8);
                ((ScreenBinding) activity.getBinding()).footerText.setText(activity.getString(R.string.msg_export_complete));
                ((ScreenBinding) activity.getBinding()).footerText.setVisibility(8);
                ((ScreenBinding) activity.getBinding()).emptyLayout.setVisibility(8);
                ((ScreenBinding) activity.getBinding()).footer.setVisibility(0);
                // Counts finished exports; read and write are separate, so two completions racing
                // can count once.
                SharedPreferences gpReferences = activity.getSharedPreferences("video_maker_preference", 0);
                int count = gpReferences.getInt("pref_count_save_video", 0) + 1;
                SharedPreferences gpReferences2 = activity.getSharedPreferences("video_maker_preference", 0);
                gpReferences2.edit().putInt("pref_count_save_video", count).apply();
                if (activity.renderInfo != null) {
                    ArrayList videoData = new ArrayList();
                    VideoItem videoItem2 = activity.renderInfo;
                    videoData.add(videoItem2);
                    VideoItem videoItem3 = activity.renderInfo;
                    boolean isSuccess = videoItem3.success;
                    // Only one item is shown, so the text is always "1 success | 0 failed" or "0
                    // success | 1 failed".
                    int initialView = isSuccess ? 1 : 0;
                    int errorView = isSuccess ? 0 : 1;
                    ((ScreenBinding) activity.getBinding()).subtitleText.setText(initialView + " " + activity.getString(R.string.text_success) + " | " + errorView + ' ' + activity.getString(R.string.text_failed));
                    BaseListAdapter<VideoItem, VideoItemBinding> videoAdapter = new CompletedVideoAdapter(activity, new VideoActionHandler(activity));
                    videoAdapter.submitList(videoData);
                    ((ScreenBinding) activity.getBinding()).recyclerView.setHasFixedSize(true);
                    ((ScreenBinding) activity.getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                    ((ScreenBinding) activity.getBinding()).recyclerView.setAdapter(videoAdapter);
                }
                ((ScreenBinding) activity.getBinding()).toolbar.getMenu().clear();
                ((ScreenBinding) activity.getBinding()).toolbar.n(R.menu.menu_share);
                ((ScreenBinding) activity.getBinding()).toolbar.setOnMenuItemClickListener(new RenderMenuHandler(activity));
                PromptHelper.show(activity, new RenderActivity.EmptyBooleanListener());
                break;
            default:
                q_2.a_2 source = (q_2.a_2) target;
                Surface surface = (Surface) arg;
                q_2 delegate = source.b;
                int i = a0_2.a;
                delegate.v(surface);
                break;
        }
    }
}
