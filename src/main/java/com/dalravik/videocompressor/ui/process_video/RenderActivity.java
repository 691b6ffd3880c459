/*
 * Screen that starts a video export or split-reverse job as a service and then shows that job's
 * progress. On a fresh launch, onCreate reads the render type and job data from the intent, resets
 * a completion flag in preferences and starts RenderService or ReverseService. On recreation, it
 * instead checks that flag and closes if the job has finished. Between onResume and onStop the
 * activity is the application's export listener, and it turns service callbacks into runnables
 * posted to the UI thread. Back presses either leave (after an interstitial for non-pro users) or
 * ask before stopping, depending on exportDone.
 */
package com.dalravik.videocompressor.ui.process_video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalravik.videocompressor.base.BaseActivity;
import com.dalravik.videocompressor.custom_view.RenderingProgressBar;
import com.dalravik.videocompressor.models.CompressToolModel;
import com.dalravik.videocompressor.provider.VideoCompressorApplication;
import com.dalravik.videocompressor.service.RenderService;
import com.dalravik.videocompressor.service.ReverseService;
import com.videoeditor.reducesizevideo.videocompressor.R;

import ads.NativeAdLoader;

import app.binding.CardAdBinding;
import app.binding.ScreenBinding;
import app.export.ExportListener;
import app.media.model.VideoItem;
import app.media.util.AdManager;
import app.model.FFmpegJob;

import kotlin.Unit;

import app.ui.listeners.ActivityClickListener;

import model.ReverseRenderConfig;

import app.render.ProgressUpdateFallbackRunnable;
import app.render.ProgressUpdateRunnable;
import app.render.RenderCompleteRunnable;
import app.render.RenderNativeAdListener;
import app.render.StopRenderClickListener;

import java.util.ArrayList;

public final class RenderActivity extends BaseActivity implements ExportListener {
    public VideoItem renderInfo;
    /**
     * True once the job is known to be finished. handleBackPress then leaves instead of asking to
     * stop. In this class it is set only when a recreated instance finds the completion flag in
     * preferences.
     */
    public boolean exportDone;
    /**
     * Kept in a field so other code can reach the confirm-stop dialog. A new one is built on each
     * back press while the job runs.
     */
    public AlertDialog stopDialog;

    // Gives classes outside this one access to the binding.
    public static ScreenBinding bindingOf(RenderActivity activity) {
        // The cast holds because inflateBinding only ever returns a ScreenBinding.
        return (ScreenBinding) activity.getBinding();
    }
    
    /**
     * Builds the binding by hand: it inflates activity_render with no parent, then looks up each
     * required child in a fixed nested order. It returns only when every lookup succeeds.
     */
    @Override
    public ViewBinding inflateBinding() {
        // Each required child is looked up in turn, and id keeps the id of the last lookup. If, for
        // example, textProgress is absent, the exception names R.id.textProgress.
        View root = getLayoutInflater().inflate(R.layout.activity_render, null, false);
        int id = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
        if (lottieAnimationView != null) {
            id = R.id.layout_ad;
            View layoutAd = ViewBindings.findChildViewById(root, id);
            if (layoutAd != null) {
                // The ad card is a nested layout, so it gets its own binding built from the found
                // view.
                CardAdBinding adBinding = CardAdBinding.bind(layoutAd);
                id = R.id.main_container;
                FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (mainContainer != null) {
                    id = R.id.progressBar;
                    RenderingProgressBar renderingProgressBar = (RenderingProgressBar) ViewBindings.findChildViewById(root, id);
                    if (renderingProgressBar != null) {
                        id = R.id.rvCompressed;
                        RecyclerView rvCompressed = (RecyclerView) ViewBindings.findChildViewById(root, id);
                        if (rvCompressed != null) {
                            id = R.id.textNumberCompress;
                            TextView textNumberCompress = (TextView) ViewBindings.findChildViewById(root, id);
                            if (textNumberCompress != null) {
                                id = R.id.textProgress;
                                TextView textProgress = (TextView) ViewBindings.findChildViewById(root, id);
                                if (textProgress != null) {
                                    id = R.id.textVideoPath;
                                    TextView textVideoPath = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (textVideoPath != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                        if (toolbar != null) {
                                            id = R.id.tvCountCompress;
                                            TextView tvCountCompress = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (tvCountCompress != null) {
                                                id = R.id.tv_export;
                                                TextView tvExport = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvExport != null) {
                                                    id = R.id.viewComplete;
                                                    LinearLayout viewComplete = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                    if (viewComplete != null) {
                                                        id = R.id.view_progress;
                                                        ConstraintLayout viewProgressLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                        if (viewProgressLayout != null) {
                                                            id = R.id.viewProgress;
                                                            ConstraintLayout viewProgress = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                            if (viewProgress != null) {
                                                                id = R.id.viewRendering;
                                                                RelativeLayout viewRendering = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                                                if (viewRendering != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // top-level element of activity_render must be one.
                                                                    return new ScreenBinding((ConstraintLayout) root, lottieAnimationView, adBinding, mainContainer, renderingProgressBar, rvCompressed, textNumberCompress, textProgress, textVideoPath, toolbar, tvCountCompress, tvExport, viewComplete, viewProgressLayout, viewProgress, viewRendering);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    
    @Override
    public void setupViews() {
        // Runs once per screen setup: it records one more video creation and, for non-pro users,
        // loads a native ad.
        SharedPreferences sharedPreferences = this.getSharedPreferences("video_maker_preference", 
        Context.MODE_PRIVATE);
        // Read-increment-write of the creation counter: a stored 4 becomes 5, and with nothing
        // stored the default 0 makes it 1.
        int createCount = sharedPreferences.getInt("com.videoeditor.reducesizevideo.videocompressor.pref_count_time_create_video", 0) + 1;
        SharedPreferences editPreferences = this.getSharedPreferences("video_maker_preference", 
        Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = editPreferences.edit();
        android.content.SharedPreferences.Editor countEditor = editor.putInt("com.videoeditor.reducesizevideo.videocompressor.pref_count_time_create_video", createCount);
        // apply commits to memory at once and writes to disk in the background, so later reads in
        // this process see the new count.
        countEditor.apply();
        ((ScreenBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 1));
        // Pro users get the ad card hidden and return before any native ad is
        // created.
        if (this.isProUser()) {
            ((ScreenBinding) this.getBinding()).adBinding.cardView.setVisibility(View.GONE);
            return;
        }
        // Finds the native ad container, builds a loader that fills it with
        // R.layout.layout_ad_native, starts the load and attaches RenderNativeAdListener for the
        // outcome.
        View adView = this.findViewById(R.id.layout_ad_native);
        FrameLayout adContainer = (FrameLayout) adView;
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this, adContainer, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.layout.layout_ad_native, null);
        nativeAdLoader.load();
        nativeAdLoader.listener = new RenderNativeAdListener(this);
    }
    
    @Override
    public void handleBackPress() {
        // When the job is done, back means leave; otherwise the user must confirm stopping through
        // a dialog.
        if (this.exportDone) {
            if (this.isProUser()) {
                this.finish();
                return;
            }
            // Non-pro users see an interstitial using the base activity's interval. Every branch
            // of the callback finishes the activity, whatever the boolean result or pro status.
            this.showInterstitialAd(this.getInterstitialInterval(), true, result -> {
                if ((Boolean) result) {
                    if (AdManager.isProUser(this)) {
                        this.finish();
                    } else {
                        this.finish();
                    }
                } else {
                    this.finish();
                }
                // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.msg_stop_export);
            // Not cancelable, so only the buttons close it; the cancel button has a null listener
            // and just dismisses the dialog.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.stop, new StopRenderClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            this.stopDialog = builder.create();
            this.stopDialog.show();
        }
    }
    
    /**
     * Left empty: this screen reacts to single-video saves through onSaved, not to list saves.
     */
    @Override
    public void onSaveComplete(ArrayList<CompressToolModel> list) {
    }
    
    @Override
    public void onSaved(VideoItem videoItem) {
        // Service callbacks can arrive off the main thread, so the completion view update is
        // posted with runOnUiThread.
        this.runOnUiThread(new RenderCompleteRunnable(this, videoItem, 0));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh launch, so the job is started here; a recreated instance
        // starts no service.
        if (savedInstanceState == null) {
            // -1 is the default for a missing extra and closes the screen. 1 selects split-reverse
            // and 0 a normal export. Any other value starts nothing and leaves the screen open.
            int renderType = this.getIntent().getIntExtra("extra_render_type", -1);
            switch (renderType) {
                case -1:
                    this.finish();
                    return;
                case 1:
                    ReverseRenderConfig reverseConfig;
                    // A missing config closes the screen before any preference is written or any
                    // service is started.
                    if (((reverseConfig = (ReverseRenderConfig)this.getIntent().getSerializableExtra("extra_render_split_reverse")) == null)) {
                        this.finish();
                        return;
                    }
                    SharedPreferences sharedPreferences = this.getSharedPreferences("video_maker_preference", 
                    Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The flag is reset before the job starts, so the recreation check below
                    // cannot see a true value left over from an earlier job.
                    android.content.SharedPreferences.Editor reverseFlagEditor = editor.putBoolean("pref_is_export_complete", false);
                    reverseFlagEditor.apply();
                    // The service gets the config under its own key, extra_split_reverse_data,
                    // with the action split_reverse_start_service.
                    Intent intent = new Intent(this, ReverseService.class);
                    intent.setAction("split_reverse_start_service");
                    intent.putExtra("extra_split_reverse_data", reverseConfig);
                    this.startService(intent);
                    return;
                case 0:
                    FFmpegJob exportModel;
                    // Same steps as the reverse case, but an FFmpegJob is sent to RenderService
                    // under extra_export_model.
                    if (((exportModel = (FFmpegJob)this.getIntent().getSerializableExtra("extra_render_model")) == null)) {
                        this.finish();
                        return;
                    }
                    SharedPreferences exportPreferences = this.getSharedPreferences("video_maker_preference", 
                    Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor exportEditor = exportPreferences.edit();
                    android.content.SharedPreferences.Editor exportFlagEditor = exportEditor.putBoolean("pref_is_export_complete", false);
                    exportFlagEditor.apply();
                    Intent exportIntent = new Intent(this, RenderService.class);
                    String action = "action_start_export_video";
                    exportIntent.setAction(action);
                    exportIntent.putExtra("extra_export_model", exportModel);
                    this.startService(exportIntent);
            }
        }
        else {
            SharedPreferences sharedPreferences = this.getSharedPreferences("video_maker_preference", 
                Context.MODE_PRIVATE);
            // If the flag became true while the earlier instance was gone, the job is over, so
            // exportDone is set and the screen closes without restarting anything.
            if (sharedPreferences.getBoolean("pref_is_export_complete", false)) {
                this.exportDone = true;
                this.finish();
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume makes the current instance, not an earlier destroyed one,
        // the target of export callbacks. adShowing is cleared at the same time.
        VideoCompressorApplication.getInstance().exportListener = this;
        VideoCompressorApplication.getInstance().adShowing = false;
    }
    
    @Override
    public void onStop() {
        // Clearing the listener on stop keeps the application from holding this activity while it
        // is hidden; onResume registers it again.
        VideoCompressorApplication.getInstance().exportListener = null;
        super.onStop();
    }
    
    @Override
    public void onExportFailed() {
        // A failed export simply closes the screen, with no message shown here.
        this.finish();
    }
    
    @Override
    public void onRenderProgress(int percent, int current, int total) {
        // Only percent is forwarded; current and total are not used here.
        this.runOnUiThread(new ProgressUpdateRunnable(percent, this));
    }
    
    @Override
    public void onRenderPercent(int progress) {
        // A second progress path carrying only a single value, posted to the UI thread through its
        // own runnable type.
        this.runOnUiThread(new ProgressUpdateFallbackRunnable(progress, this));
    }
}
