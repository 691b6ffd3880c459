/*
 * Plays one video file in a full-screen activity that opens and closes with a circular reveal. A
 * caller launches it through start, which puts the path into the intent. onCreate binds the
 * layout's views, hides the content layout until its first layout pass, then grows it outward from
 * (startX, startY). The back handler runs the same animation in reverse and hands a finish task to
 * the animation listener, with the exiting flag making sure it starts only once. Playback goes
 * through the VideoView with a MediaController, and the duration read from the file's metadata is
 * passed to the custom controller view.
 */
package com.dalravik.videocompressor.ui.share_video;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ui.crop.PlayClickListener;
import ui.crop.PostLayoutTask;
import animation.RevealAnimatorListener;
import app.binding.VideoPlayerBinding;
import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.ActivityClickListener;

import tasks.FinishActivityTask;
import tasks.PlaybackProgressTask;

import java.io.File;

/**
 * All state lives in public fields filled in by onCreate and read later by the back handler and
 * the anonymous listeners; mBinding stays null until the layout has been bound.
 */
public final class AVIPlayer extends AppCompatActivity {
    /**
     * Set on the first back press and never cleared, so later back presses return at once instead
     * of starting a second collapse animation over the first.
     */
    public boolean exiting;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread where the
     * views may be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built with this activity; the back handler removes any pending posts of this exact instance
     * from handler, so removal only works while this field keeps the same object.
     */
    public Runnable progressTask = new PlaybackProgressTask(this);
    /**
     * Reveal centre in pixels, relative to the content layout because createCircularReveal takes
     * coordinates in the animated view's own space; read from the "x point start" extra with a
     * default of 0.
     */
    public int startX;
    public int startY;
    /**
     * Every read below checks for null and throws an uninitialized-property exception, so using it
     * before onCreate binds the views fails loudly instead of with a plain NullPointerException.
     */
    public VideoPlayerBinding mBinding;
    /**
     * Keeps its initial value when the intent carries no "video_path" extra; the toolbar title is
     * still derived from it in that case.
     */
    public String videoPath = "";

    /**
     * Both arguments are checked for null before the intent is built. Only the path and the two
     * flags are put in; the "x point start" and "y point start" extras read by onCreate are not,
     * so a launch through here reveals from (0, 0), the layout's top-left corner.
     */
    public static final void start(Activity activity, String videoPath, boolean showRating, boolean fromProgress) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intent intent = new Intent(activity, AVIPlayer.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same animation resource is given for enter and exit, and the call comes before the
        // layout is inflated so the window transition takes effect for this launch.
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        View root = getLayoutInflater().inflate(R.layout.activity_avi_player, null, false);
        int id = R.id.exoPlayerView;
        // Each required view is looked up in turn; id is updated before each lookup so the
        // exception at the end of the method can name the first view that came back null.
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, R.id.exoPlayerView);
        if (playerView != null) {
            id = R.id.imageControlPlay;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageControlPlay);
            if (imageView != null) {
                id = R.id.rootView1;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.rootView1);
                if (constraintLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.videoControllerView;
                        VideoControllerView videoControllerView = (VideoControllerView) ViewBindings.findChildViewById(root, R.id.videoControllerView);
                        if (videoControllerView != null) {
                            id = R.id.video_view;
                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(root, R.id.video_view);
                            if (videoView != null) {
                                // Built only once all six child views were found, and before
                                // setContentView so every later step can reach the views through
                                // mBinding.
                                this.mBinding = new VideoPlayerBinding((ConstraintLayout) root, playerView, imageView, constraintLayout, toolbar, videoControllerView, videoView);
                                setContentView(root);
                                // Missing extras give 0, which puts the reveal centre at the
                                // layout's top-left corner.
                                this.startX = getIntent().getIntExtra("x point start", 0);
                                this.startY = getIntent().getIntExtra("y point start", 0);
                                VideoPlayerBinding videoPlayerBinding = this.mBinding;
                                if (videoPlayerBinding == null) {
                                    // mBinding was assigned just above, so this branch cannot run
                                    // here.
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The root stays invisible, not gone, so it
                                // is still measured, and nothing shows before the reveal starts
                                // from radius 0.
                                videoPlayerBinding.controlsLayout.setVisibility(View.INVISIBLE);
                                VideoPlayerBinding videoPlayerBinding2 = this.mBinding;
                                if (videoPlayerBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // Reads the observer of the content layout, which is the view that
                                // is later made visible and animated.
                                ViewTreeObserver viewTreeObserver = videoPlayerBinding2.controlsLayout.getViewTreeObserver();
                                Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "mBinding.rootView1.viewTreeObserver");
                                // An observer that is no longer alive throws if a listener is
                                // added; in that case no reveal is set up and the layout stays
                                // invisible.
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // Runs on the first global layout pass, when the
                                            // layout has its measured size; before that getWidth
                                            // and getHeight would be 0 and the reveal would have
                                            // no radius.
                                            AVIPlayer player = AVIPlayer.this;
                                            int cx = player.startX;
                                            int cy = player.startY;
                                            VideoPlayerBinding videoPlayerBinding = player.mBinding;
                                            if (videoPlayerBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            videoPlayerBinding.controlsLayout.setVisibility(View.VISIBLE);
                                            VideoPlayerBinding videoPlayerBinding2 = player.mBinding;
                                            if (videoPlayerBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            int width = videoPlayerBinding2.controlsLayout.getWidth();
                                            VideoPlayerBinding videoPlayerBinding3 = player.mBinding;
                                            if (videoPlayerBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            int height = videoPlayerBinding3.controlsLayout.getHeight();
                                            // The final radius is the larger side. For a 1080 by
                                            // 1920 layout, width becomes 1920, so the circle grows
                                            // from radius 0 to 1920 pixels.
                                            if (width < height) {
                                                width = height;
                                            }
                                            VideoPlayerBinding videoPlayerBinding4 = player.mBinding;
                                            if (videoPlayerBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            ConstraintLayout constraintLayout = videoPlayerBinding4.controlsLayout;
                                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.rootView1");
                                            // Reveal the content from the start point outwards
                                            Animator animator = ViewAnimationUtils.createCircularReveal(constraintLayout, cx, cy, 0.0f, width * 1.0f);
                                            // 250 ms, the same length as the closing animation in
                                            // the back handler.
                                            animator.setDuration(250L);
                                            constraintLayout.setVisibility(View.VISIBLE);
                                            animator.start();
                                            VideoPlayerBinding videoPlayerBinding5 = player.mBinding;
                                            if (videoPlayerBinding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            // Removing the listener makes the reveal run once;
                                            // left in place, every later layout pass, such as a
                                            // toolbar title change, would restart the animation
                                            // from radius 0.
                                            videoPlayerBinding5.controlsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    });
                                }
                                // Registered with this activity as lifecycle owner, so the
                                // dispatcher drops it when the activity is destroyed; passing true
                                // enables it from the start, which stops the default finish on
                                // back.
                                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                                    @Override
                                    public void handleOnBackPressed() {
                                        AVIPlayer player = AVIPlayer.this;
                                        if (player.exiting) {
                                            return;
                                        }
                                        // Set before anything else so a back press arriving during
                                        // the 250 ms animation sees the flag and returns.
                                        player.exiting = true;
                                        try {
                                            // Stops further scheduled runs of progressTask on the
                                            // main handler before the view shrinks; any exception
                                            // is only printed and the close animation still
                                            // starts.
                                            player.handler.removeCallbacks(player.progressTask);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        VideoPlayerBinding videoPlayerBinding = player.mBinding;
                                        if (videoPlayerBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        // The starting radius is worked out the same way as in the
                                        // opening reveal, the larger of width and height, so the
                                        // close mirrors the open.
                                        int width = videoPlayerBinding.controlsLayout.getWidth();
                                        VideoPlayerBinding videoPlayerBinding2 = player.mBinding;
                                        if (videoPlayerBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        int height = videoPlayerBinding2.controlsLayout.getHeight();
                                        if (width < height) {
                                            width = height;
                                        }
                                        VideoPlayerBinding videoPlayerBinding3 = player.mBinding;
                                        if (videoPlayerBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        ConstraintLayout constraintLayout = videoPlayerBinding3.controlsLayout;
                                        int cx = player.startX;
                                        int cy = player.startY;
                                        // The finish task is not run here; it goes to the
                                        // animation listener together with the layout, so the
                                        // activity is not finished synchronously by this handler.
                                        FinishActivityTask finishActivityTask = new FinishActivityTask(player);
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootView1");
                                        // Collapse the content back to the start point, then finish
                                        Animator animator = ViewAnimationUtils.createCircularReveal(constraintLayout, cx, cy, width, 0.0f);
                                        Intrinsics.checkNotNullExpressionValue(animator, "createCircularReveal(vie\u2026 cx, cy, finalRadius, 0f)");
                                        animator.addListener(new RevealAnimatorListener(constraintLayout, finishActivityTask));
                                        animator.setDuration(250L);
                                        animator.start();
                                    }
                                });
                                // With no path extra the whole playback block is skipped and
                                // videoPath keeps its initial value.
                                String path = getIntent().getStringExtra("video_path");
                                if (path != null) {
                                    this.videoPath = path;
                                    try {
                                        VideoPlayerBinding videoPlayerBinding3 = this.mBinding;
                                        if (videoPlayerBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        // The path is handed to the VideoView before start, so
                                        // start is called on a view that already has its source.
                                        videoPlayerBinding3.videoView.setVideoPath(path);
                                        VideoPlayerBinding videoPlayerBinding4 = this.mBinding;
                                        if (videoPlayerBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        videoPlayerBinding4.videoView.start();
                                        // Anchored to the video view so the standard play, pause
                                        // and seek bar is positioned against it; start is then
                                        // called again after the controller is attached.
                                        MediaController mediaController = new MediaController(this);
                                        VideoPlayerBinding videoPlayerBinding5 = this.mBinding;
                                        if (videoPlayerBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        mediaController.setAnchorView(videoPlayerBinding5.videoView);
                                        VideoPlayerBinding videoPlayerBinding6 = this.mBinding;
                                        if (videoPlayerBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        videoPlayerBinding6.videoView.setMediaController(mediaController);
                                        VideoPlayerBinding videoPlayerBinding7 = this.mBinding;
                                        if (videoPlayerBinding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        videoPlayerBinding7.videoView.start();
                                        // Reads the duration straight from the file at videoPath;
                                        // the retriever is released right after the one metadata
                                        // read.
                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                        retriever.setDataSource(this.videoPath);
                                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        retriever.release();
                                        // METADATA_KEY_DURATION is a millisecond string. A file
                                        // reporting "95000" passes 95000; a null result is
                                        // replaced with "-1", so -1 is passed. A non-numeric
                                        // string throws NumberFormatException, which the catch
                                        // below swallows.
                                        videoPlayerBinding7.videoController.setMaxDuration(Integer.parseInt(duration == null ? "-1" : duration));
                                    } catch (Exception unused) {
                                    }
                                }
                                VideoPlayerBinding videoPlayerBinding8 = this.mBinding;
                                if (videoPlayerBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The title is the last path component, so "/storage/clip.mp4"
                                // shows as "clip.mp4". This runs even when playback setup failed,
                                // because the catch above lets onCreate continue.
                                videoPlayerBinding8.toolbar.setTitle(new File(this.videoPath).getName());
                                VideoPlayerBinding videoPlayerBinding9 = this.mBinding;
                                if (videoPlayerBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                videoPlayerBinding9.toolbar.setNavigationIcon(R.drawable.ic_back);
                                VideoPlayerBinding videoPlayerBinding10 = this.mBinding;
                                if (videoPlayerBinding10 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // A new ActivityClickListener is built with this activity and the
                                // value 2; what it does on click is defined in that class.
                                videoPlayerBinding10.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 2));
                                VideoPlayerBinding videoPlayerBinding11 = this.mBinding;
                                if (videoPlayerBinding11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // thumbnailView gets its own click listener, separate from the
                                // MediaController on the video view.
                                videoPlayerBinding11.thumbnailView.setOnClickListener(new PlayClickListener(this, 1));
                                VideoPlayerBinding videoPlayerBinding12 = this.mBinding;
                                if (videoPlayerBinding12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // View.post queues the task on the UI thread's message queue, so
                                // it runs after onCreate returns and the views have been attached.
                                videoPlayerBinding12.thumbnailView.post(new PostLayoutTask(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Each lookup sets id to its view id before checking for null, so this message names the
        // first required view that was missing from the layout. Every successful path returns
        // before reaching here.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Only calls through to the superclass; the VideoView and progressTask are not paused or
     * removed here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
