/*
 * Plays one local video file full screen with custom play/pause and seek controls, and opens and
 * closes the screen with a circular reveal centered on a start point the caller passes. Callers
 * start it through launch or launchWithStartPoint, which put the path, the flags and an optional
 * start point into the intent that onCreate reads. onCreate binds the views and may show an
 * interstitial ad when from_progress is set. It then reads the video's duration and calls
 * setupPlayer, whose listener drives two shared callbacks: onPlayingChanged starts or stops the
 * progress task on the main handler and swaps the icon, and onPlaybackEnded rewinds and pauses.
 * The player field is shared by all these paths and is released by the back callback or by
 * onDestroy, whichever runs first.
 */
package com.dalravik.videocompressor.ui.share_video;

import ads.AdConfig;
import ads.AdSdkInitializer;
import ads.InterstitialCallback;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import animation.RevealAnimatorListener;
import app.ads.AdManagerHolder;
import app.ui.listeners.DelayedActionRunnable;

import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.dalravik.videocompressor.provider.VideoCompressorApplication;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.videoeditor.reducesizevideo.videocompressor.R;

import databinding.ActivityShareVideoBinding;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.format.PlayPauseOrSplitListener;

import app.ui.studio.ViewRunnable;

import sharevideo.NavigationListener;
import sharevideo.SeekBarListener;

import tasks.FinishActivityTask;
import tasks.PlaybackProgressTask;

/**
 * State lives in public fields shared by the nested callbacks and by the helper objects built with
 * this activity. Every binding read goes through a null check that throws
 * UninitializedPropertyAccessException if onCreate has not yet set binding.
 */
public final class PlayVideoActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Set once in onCreate, only after every required view is found; null before that.
     */
    public ActivityShareVideoBinding binding;
    /**
     * Set by the first back press so the player release and close animation run only once.
     */
    public boolean isClosing;
    /**
     * Null before setupPlayer and after release, so every use checks it first.
     */
    public ExoPlayer player;
    /**
     * Reveal center in root-view pixels, read from the intent; 0 when the caller used launch,
     * which passes no start point, so the circle grows from the top-left corner.
     */
    public int startX;
    public int startY;
    /**
     * Duration in milliseconds from the file's metadata: -1 when the key is absent, 0 when reading
     * or parsing fails, and 1 when controller or player setup throws.
     */
    public int videoDuration;
    /**
     * Stays empty when the intent carries no path, so the toolbar title becomes the empty name of
     * new File("").
     */
    public String videoPath = "";
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once at the end of setupPlayer and again after 50 ms each time playWhenReady turns
     * true; removed when it turns false, on back, and in onDestroy.
     */
    public Runnable progressUpdater = new PlaybackProgressTask(this);
    /**
     * Both callbacks are invoked from the player listener built in setupPlayer.
     */
    public final Function0<Unit> onPlaybackEnded = new RewindAndPauseAction();
    public final Function1<Boolean, Unit> onPlayingChanged = new PlayingStateHandler();

    /** Seeks back to the start and pauses once playback has ended. */
    final class RewindAndPauseAction extends Lambda implements Function0 {
        RewindAndPauseAction() {
            // Arity 0 matches Function0.
            super(0);
        }

        @Override
        public Object invoke() {
            // Each step rechecks player, which is null once it has been released.
            ExoPlayer currentPlayer = PlayVideoActivity.this.player;
            if (currentPlayer != null) {
                currentPlayer.seekTo(0L);
            }
            ExoPlayer pausedPlayer = PlayVideoActivity.this.player;
            if (pausedPlayer != null) {
                // Pausing makes the listener report playWhenReady false, which then stops progress
                // updates and shows the play icon.
                pausedPlayer.setPlayWhenReady(false);
            }
            return Unit.INSTANCE;
        }
    }

    /** Starts or stops the progress updates and swaps the play/pause icon. */
    final class PlayingStateHandler extends Lambda implements Function1 {
        PlayingStateHandler() {
            // Arity 1 matches Function1.
            super(1);
        }

        @Override
        public Object invoke(Object playing) {
            PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
            // The argument is the player's playWhenReady, not whether frames are moving, so a
            // buffering player still counts as playing here.
            if ((Boolean) playing) {
                playVideoActivity.handler.postDelayed(playVideoActivity.progressUpdater, 50L);
                ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it never runs; the same guard comes before every binding read in this
                // class.
                if (activityShareVideoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    activityShareVideoBinding = null;
                }
                activityShareVideoBinding.imageControlPlay.setImageResource(R.drawable.ic_pause_exo);
            } else {
                // removeCallbacks drops every pending post of the task, including the one made at
                // the end of setupPlayer.
                playVideoActivity.handler.removeCallbacks(playVideoActivity.progressUpdater);
                ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                if (activityShareVideoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    activityShareVideoBinding = null;
                }
                activityShareVideoBinding.imageControlPlay.setImageResource(R.drawable.ic_play_exo);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts the screen without a start point, so the reveal centers on 0,0. The three extra keys
     * must match the ones onCreate reads.
     */
    public static final void launch(Activity activity, String videoPath, boolean showRating, boolean fromProgress) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        activity.startActivity(intent);
    }

    /**
     * Same as launch but also passes the reveal center; the keys "x point start" and "y point
     * start", spaces included, must match the ones onCreate reads.
     */
    public static final void launchWithStartPoint(Activity activity, String videoPath, boolean showRating, boolean fromProgress, int startX, int startY) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        intent.putExtra("x point start", startX);
        intent.putExtra("y point start", startY);
        activity.startActivity(intent);
    }

    /**
     * Builds the player for the file at path and prepares it paused. Called from onCreate after
     * binding is set, since it writes to exoPlayerView; if binding is still null, the guard
     * throws.
     */
    public final void setupPlayer(String path) {
        ExoPlayer newPlayer = new ExoPlayer.Builder(VideoCompressorApplication.getAppContext()).build();
        this.player = newPlayer;
        ActivityShareVideoBinding activityShareVideoBinding = this.binding;
        if (activityShareVideoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityShareVideoBinding = null;
        }
        activityShareVideoBinding.exoPlayerView.setPlayer(newPlayer);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(VideoCompressorApplication.getAppContext()).build();
        // The string is a user agent, which is only sent for network sources; the source here is a
        // local file URI.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "videomaker-2", bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Local files need no DRM, so the provider lambda hands DRM_UNSUPPORTED to every item.
        DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri uri = Uri.fromFile(new File(path));
        // 1048576 bytes (1 MiB) is how much is loaded between checks on whether loading should
        // continue.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManagerProvider(mediaItem -> drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));

        ExoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            // Starts paused; because the listener is attached before prepare, the first state
            // change reports false and the play icon is shown.
            videoPlayer.setPlayWhenReady(false);
        }
        ActivityShareVideoBinding activityShareVideoBinding2 = this.binding;
        if (activityShareVideoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            activityShareVideoBinding2 = null;
        }
        // The built-in ExoPlayer controller is hidden; imageControlPlay and videoControllerView in
        // the same layout stand in its place.
        activityShareVideoBinding2.exoPlayerView.setUseController(false);

        ExoPlayer videoPlayer2 = this.player;
        if (videoPlayer2 != null) {
            // With repeat off, the player reaches STATE_ENDED, which the listener turns into
            // rewind and pause.
            videoPlayer2.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        ExoPlayer videoPlayer3 = this.player;
        if (videoPlayer3 != null) {
            // Create and set a listener for player state changes
            Player.Listener listener = new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    PlayVideoActivity.this.onPlayingChanged.invoke(playWhenReady);
                    // Example: when a clip finishes, this runs with playWhenReady true and
                    // STATE_ENDED. The icon shows pause first, then onPlaybackEnded seeks to 0 and
                    // pauses, and the next callback, with false, shows the play icon and stops the
                    // progress task.
                    if (playbackState == Player.STATE_ENDED) {
                        PlayVideoActivity.this.onPlaybackEnded.invoke();
                    }
                }
                // The remaining callbacks are empty, so load changes, discontinuities and errors
                // from onPlayerError cause no action here.
                @Override public void onLoadingChanged(boolean loading) {}
                @Override public void onPositionDiscontinuity(int state) {}
                @Override public void onRepeatModeChanged(int repeatMode) {}
                @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
                @Override public void onPlaybackSuppressionReasonChanged(int reason) {}
                @Override public void onIsPlayingChanged(boolean isPlaying) {}
                @Override public void onPlayerError(PlaybackException error) {}
                @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {}
            };

            // Add the listener to the player
            videoPlayer3.addListener(listener);
        }
        ExoPlayer videoPlayer4 = this.player;
        if (videoPlayer4 != null) {
            // true resets the position to the start; since the listener is already attached,
            // prepare's state changes reach it.
            videoPlayer4.setMediaSource(mediaSource, true);
            videoPlayer4.prepare();
        }
        // Posted at once, so the progress task runs even though playback starts paused and the
        // listener's 50 ms post has not happened.
        this.handler.post(this.progressUpdater);
        // DelayedActionRunnable, built with this activity and 2, runs on a new thread rather than
        // on the main looper.
        new Thread(new DelayedActionRunnable(this, 2)).start();
    }

    /**
     * Builds the screen in a fixed order: bind the views, prepare the reveal, register back
     * handling, maybe show an ad, read the duration and set up the player, then wire the toolbar
     * and controls. Throws NullPointerException naming the view if a required view is missing from
     * the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both transitions are do_not_move, which leaves the visible entry effect to the circular
        // reveal.
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        View root = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        // viewId always holds the id being looked up, so the throw at the end names the first
        // missing view; with the toolbar absent, for example, it names R.id.toolbar.
        int viewId = R.id.exoPlayerView;
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, R.id.exoPlayerView);
        if (playerView != null) {
            viewId = R.id.imageControlPlay;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageControlPlay);
            if (imageView != null) {
                viewId = R.id.rootView;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.rootView);
                if (constraintLayout != null) {
                    viewId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        viewId = R.id.videoControllerView;
                        VideoControllerView videoControllerView = (VideoControllerView) ViewBindings.findChildViewById(root, R.id.videoControllerView);
                        if (videoControllerView != null) {
                            this.binding = new ActivityShareVideoBinding((ConstraintLayout) root, playerView, imageView, constraintLayout, toolbar, videoControllerView);
                            setContentView(root);
                            // Missing extras give 0, the top-left corner.
                            this.startX = getIntent().getIntExtra("x point start", 0);
                            this.startY = getIntent().getIntExtra("y point start", 0);
                            ActivityShareVideoBinding activityShareVideoBinding = this.binding;
                            if (activityShareVideoBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding = null;
                            }
                            // Kept invisible until the first layout, when the size is known and
                            // the reveal can grow from radius 0.
                            activityShareVideoBinding.rootView.setVisibility(View.INVISIBLE);
                            ActivityShareVideoBinding activityShareVideoBinding2 = this.binding;
                            if (activityShareVideoBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding2 = null;
                            }
                            ViewTreeObserver viewTreeObserver = activityShareVideoBinding2.rootView.getViewTreeObserver();
                            Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "mBinding.rootView.viewTreeObserver");
                            // Adding a listener to a dead observer throws IllegalStateException,
                            // hence the isAlive check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    // Runs after a layout pass, when rootView has its final width
                                    // and height.
                                    @Override
                                    public void onGlobalLayout() {
                                        PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
                                        int centerX = playVideoActivity.startX;
                                        int centerY = playVideoActivity.startY;
                                        ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                                        if (activityShareVideoBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding = null;
                                        }
                                        activityShareVideoBinding.rootView.setVisibility(View.VISIBLE);
                                        ActivityShareVideoBinding activityShareVideoBinding2 = playVideoActivity.binding;
                                        if (activityShareVideoBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding2 = null;
                                        }
                                        int width = activityShareVideoBinding2.rootView.getWidth();
                                        ActivityShareVideoBinding activityShareVideoBinding3 = playVideoActivity.binding;
                                        if (activityShareVideoBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding3 = null;
                                        }
                                        int height = activityShareVideoBinding3.rootView.getHeight();
                                        // The end radius is the longer side: a 1080 by 2340 root,
                                        // for example, gives 2340 px, grown from 0 over 250 ms.
                                        if (width < height) {
                                            width = height;
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding4 = playVideoActivity.binding;
                                        if (activityShareVideoBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding4 = null;
                                        }
                                        View view = activityShareVideoBinding4.rootView;
                                        Intrinsics.checkNotNullExpressionValue(view, "mBinding.rootView");
                                        Animator openReveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F, (float) width);
                                        openReveal.setDuration(250);
                                        view.setVisibility(View.VISIBLE);
                                        openReveal.start();
                                        ActivityShareVideoBinding activityShareVideoBinding5 = playVideoActivity.binding;
                                        if (activityShareVideoBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding5 = null;
                                        }
                                        // Removed after the first run so later layout passes do
                                        // not replay the reveal.
                                        activityShareVideoBinding5.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }
                            // The callback is enabled from the start, so each back press reaches
                            // handleOnBackPressed.
                            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                                @Override
                                public void handleOnBackPressed() {
                                    PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
                                    // isClosing keeps a second press during the 250 ms close
                                    // animation from releasing or animating again.
                                    if (!playVideoActivity.isClosing) {
                                        playVideoActivity.isClosing = true;
                                        try {
                                            // Progress updates stop and the player is released
                                            // before the animation, so playback halts at once;
                                            // setting the field to null makes onDestroy skip a
                                            // second release.
                                            playVideoActivity.handler.removeCallbacks(playVideoActivity.progressUpdater);
                                            ExoPlayer videoPlayer = playVideoActivity.player;
                                            if (videoPlayer != null) {
                                                videoPlayer.release();
                                            }
                                            playVideoActivity.player = null;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                                        if (activityShareVideoBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding = null;
                                        }
                                        int width = activityShareVideoBinding.rootView.getWidth();
                                        ActivityShareVideoBinding activityShareVideoBinding3 = playVideoActivity.binding;
                                        if (activityShareVideoBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding3 = null;
                                        }
                                        int height = activityShareVideoBinding3.rootView.getHeight();
                                        // Same radius rule as the opening reveal, now shrinking
                                        // from max(width, height) to 0 around the same start
                                        // point.
                                        if (width < height) {
                                            width = height;
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding4 = playVideoActivity.binding;
                                        if (activityShareVideoBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            activityShareVideoBinding4 = null;
                                        }
                                        ConstraintLayout constraintLayout = activityShareVideoBinding4.rootView;
                                        int centerX = playVideoActivity.startX;
                                        int centerY = playVideoActivity.startY;
                                        // FinishActivityTask and rootView go to
                                        // RevealAnimatorListener, which is attached before start
                                        // so it receives the animation's events.
                                        FinishActivityTask activityFinisher = new FinishActivityTask(playVideoActivity);
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootView");
                                        Animator closeReveal = ViewAnimationUtils.createCircularReveal(constraintLayout, centerX, centerY, (float) width, 0.0F);
                                        Intrinsics.checkNotNullExpressionValue(closeReveal, "createCircularReveal(vie… cx, cy, finalRadius, 0f)");
                                        closeReveal.addListener(new RevealAnimatorListener(constraintLayout, activityFinisher));
                                        closeReveal.setDuration(250);
                                        closeReveal.start();
                                    }
                                }
                            });
                            // The ad path runs only when the caller passed from_progress true.
                            if (getIntent().getBooleanExtra("from_progress", false)) {
                                AdConfig adConfig = VideoCompressorApplication.getInstance().adConfig;
                                // The interval passed to canShow is the configured timeShowFullAd,
                                // or 15 when no AdConfig is present.
                                int adInterval = adConfig != null ? adConfig.timeShowFullAd : 15;
                                AdSdkInitializer interstitialManager = AdManagerHolder.instance;
                                if (interstitialManager != null) {
                                    // Read from the same preferences file written below; a missing
                                    // pro flag counts as not pro.
                                    SharedPreferences sharedPreferences = getSharedPreferences("video_maker_preference", 0);
                                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                                    // Only non-pro users get the interstitial.
                                    if (!sharedPreferences.getBoolean("pref_is_pro", false) && interstitialManager.enabled && interstitialManager.canShow(this, adInterval)) {
                                        // A loaded ad is shown now; with none loaded, requestAd is
                                        // called and nothing is shown this time.
                                        InterstitialAd interstitialAd = interstitialManager.interstitial;
                                        if (interstitialAd != null) {
                                            // The callback is set before show so the ad's
                                            // full-screen events reach it.
                                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(null, interstitialManager));
                                            InterstitialAd shownAd = interstitialManager.interstitial;
                                            Intrinsics.checkNotNull(shownAd);
                                            shownAd.show(this);
                                            // shown and the stored time under
                                            // pref_last_time_show_full_ads record this display.
                                            interstitialManager.shown = true;
                                            long currentTimeMillis = System.currentTimeMillis();
                                            SharedPreferences adPreferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE);
                                            Intrinsics.checkNotNullExpressionValue(adPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                                            adPreferences.edit().putLong("pref_last_time_show_full_ads", currentTimeMillis).apply();
                                        } else {
                                            interstitialManager.requestAd();
                                        }
                                    }
                                }
                            }
                            // With no path extra, duration reading and player setup are skipped
                            // and player stays null.
                            String path = getIntent().getStringExtra("video_path");
                            if (path != null) {
                                this.videoPath = path;
                                long durationMs = 0L;
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(path);
                                    // The duration comes as a string of milliseconds, or null when
                                    // absent.
                                    String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    retriever.release();
                                    // For example, "12345" gives 12345 ms and a missing value
                                    // becomes -1; a non-numeric value makes parseInt throw, which
                                    // leaves durationMs at 0.
                                    durationMs = Integer.parseInt(durationText == null ? "-1" : durationText);
                                } catch (Exception ignored) {
                                }
                                // The value came from parseInt, so the cast back to int loses
                                // nothing.
                                int duration = (int) durationMs;
                                try {
                                    this.videoDuration = duration;
                                    ActivityShareVideoBinding activityShareVideoBinding3 = this.binding;
                                    if (activityShareVideoBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        activityShareVideoBinding3 = null;
                                    }
                                    // If setMaxDuration or setupPlayer throws, the exception is
                                    // swallowed and videoDuration is set to 1.
                                    activityShareVideoBinding3.videoControllerView.setMaxDuration(duration);
                                    setupPlayer(this.videoPath);
                                } catch (Exception ignored) {
                                    this.videoDuration = 1;
                                }
                            }

                            ActivityShareVideoBinding activityShareVideoBinding6 = this.binding;
                            if (activityShareVideoBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding6 = null;
                            }
                            // SeekBarListener is attached after setupPlayer, so player is already
                            // set whenever a path was given.
                            activityShareVideoBinding6.videoControllerView.setOnChangeListener(new SeekBarListener(this));

                            ActivityShareVideoBinding activityShareVideoBinding7 = this.binding;
                            if (activityShareVideoBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding7 = null;
                            }
                            Toolbar titleToolbar = activityShareVideoBinding7.toolbar;
                            // The title is the file name without directories:
                            // /sdcard/out/clip.mp4, for example, gives clip.mp4.
                            String name = new File(this.videoPath).getName();
                            titleToolbar.setTitle(name);
                            ActivityShareVideoBinding activityShareVideoBinding8 = this.binding;
                            if (activityShareVideoBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding8 = null;
                            }
                            activityShareVideoBinding8.toolbar.setNavigationIcon(R.drawable.ic_back);
                            ActivityShareVideoBinding activityShareVideoBinding9 = this.binding;
                            if (activityShareVideoBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding9 = null;
                            }
                            activityShareVideoBinding9.toolbar.setNavigationOnClickListener(new NavigationListener(this, 0));
                            ActivityShareVideoBinding activityShareVideoBinding10 = this.binding;
                            if (activityShareVideoBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                activityShareVideoBinding10 = null;
                            }
                            activityShareVideoBinding10.imageControlPlay.setOnClickListener(new PlayPauseOrSplitListener(this, 1));
                            ActivityShareVideoBinding binding1 = this.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                binding1 = null;
                            }
                            // post defers ViewRunnable until the view is attached and onCreate has
                            // returned.
                            binding1.imageControlPlay.post(new ViewRunnable(this, 1));
                            // Returning here skips the throw below, which is reached only when a
                            // view lookup failed.
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public void onPause() {
        // Pausing also fires the listener, which stops progress updates and shows the play icon;
        // the player keeps its position.
        super.onPause();
        ExoPlayer videoPlayer = this.player;

        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
    }

    /** Back releases the player first; a screen ended any other way releases it here. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending progress post so the main handler holds no task for this activity
        // after it is destroyed.
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Android creates activities through this public no-argument constructor; all setup waits for
     * onCreate.
     */
    public PlayVideoActivity() {
    }
}
