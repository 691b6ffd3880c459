package com.dalravik.videocompressor.ui.share_video;

import a7.r_2;

import ab.o_2;

import ads.AdManagerHolder;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listeners.DelayedActionRunnable;

import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.dalravik.videocompressor.provider.VideoCompressorApplication;
import com.google.android.exoplayer2.ui.PlayerView;
import com.videoeditor.reducesizevideo.videocompressor.R;

import databinding.ActivityShareVideoBinding;

import java.io.File;

import jb.l_2;

import kb.h_2;

import l6.q_2;
import l6.x_2;

import listeners.ShowFormatListener;

import p5.d_2;
import p5.e0_2;
import p5.g0_2;
import p5.k_2;
import p5.l0_2;
import p5.m0_2;

import q4.b_2;

import app.ui.studio.ViewRunnable;

import sharevideo.ActivityFinisher;
import sharevideo.NavigationListener;
import sharevideo.SeekBarListener;

import t5.g_2;
import t5.i_2;

import u5.e_2;

import utils.AdConfig;
import utils.RevealAnimatorListener;

/**
 * Shows a video file full-screen, opening with a circular reveal from the start point in the
 * intent and closing with the reverse reveal before the activity goes away.
 */
public final class PlayVideoActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public ActivityShareVideoBinding binding;
    /**
     * Set once by the close handler and never cleared, so the release and close animation happen
     * at most once per instance.
     */
    public boolean isClosing;
    public l0_2 player;
    /**
     * Centre of both reveals. It defaults to 0 when the intent has no start point, as with
     * launch(), so the circle then grows from the top-left corner.
     */
    public int startX;
    public int startY;
    /**
     * Milliseconds from the file's metadata: -1 when the duration key is absent, 0 when reading or
     * parsing fails, and 1 if passing it to the controller or setting up the player throws.
     */
    public int videoDuration;
    public String videoPath = "";
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressUpdater = new d1_2(this, 3);
    public final jb.a_2<o_2> onPlaybackEnded = new RewindAndPauseAction();
    public final l_2<Boolean, o_2> onPlayingChanged = new PlayingStateHandler();

    /** Seeks back to the start and pauses once playback has ended. */
    final class RewindAndPauseAction extends h_2 implements jb.a_2 {
        RewindAndPauseAction() {
            super(0);
        }

        @Override
        public Object d() {
            d_2 currentPlayer = PlayVideoActivity.this.player;
            if (currentPlayer != null) {
                currentPlayer.H(0L);
            }
            l0_2 pausedPlayer = PlayVideoActivity.this.player;
            if (pausedPlayer != null) {
                pausedPlayer.a(false);
            }
            return o_2.a;
        }
    }

    /** Starts or stops the progress updates and swaps the play/pause icon. */
    final class PlayingStateHandler extends h_2 implements l_2 {
        PlayingStateHandler() {
            super(1);
        }

        @Override
        public Object l(Object playing) {
            PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
            // The first progress update is posted 50 ms after playback starts. It is removed again
            // when playback stops, so no updates are queued while paused.
            if ((Boolean) playing) {
                playVideoActivity.handler.postDelayed(playVideoActivity.progressUpdater, 50L);
                ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                if (activityShareVideoBinding == null) {
                    b_2.J("mBinding");
                    activityShareVideoBinding = null;
                }
                activityShareVideoBinding.imageControlPlay.setImageResource(R.drawable.ic_pause_exo);
            } else {
                playVideoActivity.handler.removeCallbacks(playVideoActivity.progressUpdater);
                ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                if (activityShareVideoBinding == null) {
                    b_2.J("mBinding");
                    activityShareVideoBinding = null;
                }
                activityShareVideoBinding.imageControlPlay.setImageResource(R.drawable.ic_play_exo);
            }
            return o_2.a;
        }
    }

    /**
     * Sends no start point, so the reveal in onCreate is centred at (0, 0). The extra keys must
     * match the ones read in onCreate.
     */
    public static final void launch(Activity activity, String videoPath, boolean showRating, boolean fromProgress) {
        b_2.o(videoPath, "videoPath");
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        activity.startActivity(intent);
    }

    /**
     * The "x point start" and "y point start" keys, spaces included, must match the strings read
     * in onCreate.
     */
    public static final void launchWithStartPoint(Activity activity, String videoPath, boolean showRating, boolean fromProgress, int startX, int startY) {
        b_2.o(activity, "activity");
        b_2.o(videoPath, "videoPath");
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("show_rating", showRating);
        intent.putExtra("from_progress", fromProgress);
        intent.putExtra("x point start", startX);
        intent.putExtra("y point start", startY);
        activity.startActivity(intent);
    }

    /**
     * Expects a local file path: it is wrapped with Uri.fromFile, so a content URI string would
     * not resolve.
     */
    public final void setupPlayer(String path) {
        l0_2 newPlayer = new l0_2.b_2(VideoCompressorApplication.getAppContext()).a();
        this.player = newPlayer;
        ActivityShareVideoBinding activityShareVideoBinding = this.binding;
        if (activityShareVideoBinding == null) {
            b_2.J("mBinding");
            activityShareVideoBinding = null;
        }
        activityShareVideoBinding.exoPlayerView.setPlayer(newPlayer);
        a7.l_2 bandwidthMeter = new a7.l_2.a_2(VideoCompressorApplication.getAppContext()).a();
        a7.o_2 dataSourceFactory = new a7.o_2(this, "videomaker-2", bandwidthMeter);
        e_2 extractorsFactory = new e_2();
        g_2<i_2> drmSessionManager = g_2.a;
        r_2 loadErrorHandlingPolicy = new r_2();
        Uri uri = Uri.fromFile(new File(path));
        q_2 mediaSource = new q_2(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, 1048576, null);

        l0_2 videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.a(false);
        }
        ActivityShareVideoBinding activityShareVideoBinding2 = this.binding;
        if (activityShareVideoBinding2 == null) {
            b_2.J("mBinding");
            activityShareVideoBinding2 = null;
        }
        activityShareVideoBinding2.exoPlayerView.setUseController(false);

        l0_2 videoPlayer2 = this.player;
        if (videoPlayer2 != null) {
            videoPlayer2.U();
            videoPlayer2.c.r(0);
        }
        l0_2 videoPlayer3 = this.player;
        // The listener is added before the media source is passed to the player below, so the
        // first state change after that is already delivered to it.
        if (videoPlayer3 != null) {
            // Create and set a listener for player state changes
            g0_2.a_2 listener = new g0_2.a_2() {
                @Override
                public void d(boolean playWhenReady, int playbackState) {
                    // playWhenReady is forwarded on every state change, so the play/pause icon and
                    // progress updates follow it throughout. Only state 4 goes to onPlaybackEnded.
                    PlayVideoActivity.this.onPlayingChanged.l(playWhenReady);
                    if (playbackState == 4) {
                        PlayVideoActivity.this.onPlaybackEnded.d();
                    }
                }
                @Override public void I(boolean loading) {}
                @Override public void g(int state) {}
                @Override public void o() {}
                @Override public void c(int repeatMode) {}
                @Override public void z(boolean shuffleModeEnabled) {}
                @Override public void k(int reason) {}
                @Override public void f(boolean isPlaying) {}
                @Override public void e(k_2 error) {}
                @Override public void m(e0_2 playbackParameters) {}
                @Override
                public void G(x_2 tracks, x6.g_2 trackSelections) {}

                @Override
                public void q(m0_2 timeline, Object manifest, int reason) {}
                @Override
                public void i(m0_2 timeline, int reason) {
                    com.google.android.gms.internal.ads.b_2.a(this, timeline, reason);
                }
            };

            // Add the listener to the player
            videoPlayer3.U();
            videoPlayer3.c.h.addIfAbsent(new d_2.a_2(listener));
        }
        l0_2 videoPlayer4 = this.player;
        if (videoPlayer4 != null) {
            videoPlayer4.L(mediaSource, true, true);
        }
        // Posted at once, whatever the playing state, so the controller gets a first update before
        // playback starts.
        this.handler.post(this.progressUpdater);
        new Thread(new DelayedActionRunnable(this, 2)).start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both animations are do_not_move so the window transition does not compete with the
        // circular reveal.
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        View inflate = getLayoutInflater().inflate(R.layout.activity_share_video, null, false);
        // viewId is updated before each lookup, so the exception at the end names the first
        // required view that is missing.
        int viewId = R.id.exoPlayerView;
        PlayerView playerView = (PlayerView) b1.a_2.g(inflate, R.id.exoPlayerView);
        if (playerView != null) {
            viewId = R.id.imageControlPlay;
            ImageView imageView = (ImageView) b1.a_2.g(inflate, R.id.imageControlPlay);
            if (imageView != null) {
                viewId = R.id.rootView;
                ConstraintLayout constraintLayout = (ConstraintLayout) b1.a_2.g(inflate, R.id.rootView);
                if (constraintLayout != null) {
                    viewId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) b1.a_2.g(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        viewId = R.id.videoControllerView;
                        VideoControllerView videoControllerView = (VideoControllerView) b1.a_2.g(inflate, R.id.videoControllerView);
                        if (videoControllerView != null) {
                            this.binding = new ActivityShareVideoBinding((ConstraintLayout) inflate, playerView, imageView, constraintLayout, toolbar, videoControllerView);
                            setContentView((View) inflate);
                            this.startX = getIntent().getIntExtra("x point start", 0);
                            this.startY = getIntent().getIntExtra("y point start", 0);
                            ActivityShareVideoBinding activityShareVideoBinding = this.binding;
                            if (activityShareVideoBinding == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding = null;
                            }
                            // INVISIBLE rather than GONE, so the root view still gets measured and
                            // laid out; the reveal in the layout listener needs its real width and
                            // height.
                            activityShareVideoBinding.rootView.setVisibility(4);
                            ActivityShareVideoBinding activityShareVideoBinding2 = this.binding;
                            if (activityShareVideoBinding2 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding2 = null;
                            }
                            ViewTreeObserver viewTreeObserver = activityShareVideoBinding2.rootView.getViewTreeObserver();
                            b_2.n(viewTreeObserver, "mBinding.rootView.viewTreeObserver");
                            // Registering on an observer that is no longer alive would throw. In
                            // that case the root view stays invisible, because only the listener
                            // makes it visible.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
                                        int centerX = playVideoActivity.startX;
                                        int centerY = playVideoActivity.startY;
                                        ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                                        if (activityShareVideoBinding == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding = null;
                                        }
                                        activityShareVideoBinding.rootView.setVisibility(0);
                                        ActivityShareVideoBinding activityShareVideoBinding2 = playVideoActivity.binding;
                                        if (activityShareVideoBinding2 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding2 = null;
                                        }
                                        int width = activityShareVideoBinding2.rootView.getWidth();
                                        ActivityShareVideoBinding activityShareVideoBinding3 = playVideoActivity.binding;
                                        if (activityShareVideoBinding3 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding3 = null;
                                        }
                                        int height = activityShareVideoBinding3.rootView.getHeight();
                                        // The reveal radius is the larger side of the root view,
                                        // not the diagonal. For example, 1080 x 2340 gives a
                                        // radius of 2340.
                                        if (width < height) {
                                            width = height;
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding4 = playVideoActivity.binding;
                                        if (activityShareVideoBinding4 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding4 = null;
                                        }
                                        View view = activityShareVideoBinding4.rootView;
                                        b_2.n(view, "mBinding.rootView");
                                        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) view, centerX, centerY, 0.0F, ((float) width) * 1.0f);
                                        // Opening and closing reveals both use 250 ms.
                                        createCircularReveal.setDuration(250);
                                        view.setVisibility(0);
                                        createCircularReveal.start();
                                        ActivityShareVideoBinding activityShareVideoBinding5 = playVideoActivity.binding;
                                        if (activityShareVideoBinding5 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding5 = null;
                                        }
                                        // The listener removes itself so the reveal runs only on
                                        // the first layout pass; left attached, every later
                                        // relayout would restart it.
                                        activityShareVideoBinding5.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }
                            l.a(this, new androidx.activity.b_2(true) {
                                @Override
                                public void a() {
                                    PlayVideoActivity playVideoActivity = PlayVideoActivity.this;
                                    // isClosing makes this run once: it stays true, so later calls
                                    // during the 250 ms close animation do nothing.
                                    if (!playVideoActivity.isClosing) {
                                        playVideoActivity.isClosing = true;
                                        try {
                                            // The updater is removed before the player is released
                                            // and set to null, so it is no longer queued once
                                            // player is null.
                                            playVideoActivity.handler.removeCallbacks(playVideoActivity.progressUpdater);
                                            l0_2 videoPlayer = playVideoActivity.player;
                                            if (videoPlayer != null) {
                                                videoPlayer.M();
                                            }
                                            playVideoActivity.player = null;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding = playVideoActivity.binding;
                                        if (activityShareVideoBinding == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding = null;
                                        }
                                        int width = activityShareVideoBinding.rootView.getWidth();
                                        ActivityShareVideoBinding activityShareVideoBinding3 = playVideoActivity.binding;
                                        if (activityShareVideoBinding3 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding3 = null;
                                        }
                                        int height = activityShareVideoBinding3.rootView.getHeight();
                                        if (width < height) {
                                            width = height;
                                        }
                                        ActivityShareVideoBinding activityShareVideoBinding4 = playVideoActivity.binding;
                                        if (activityShareVideoBinding4 == null) {
                                            b_2.J("mBinding");
                                            activityShareVideoBinding4 = null;
                                        }
                                        ConstraintLayout constraintLayout = activityShareVideoBinding4.rootView;
                                        int centerX = playVideoActivity.startX;
                                        int centerY = playVideoActivity.startY;
                                        ActivityFinisher activityFinisher = new ActivityFinisher(playVideoActivity);
                                        b_2.n(constraintLayout, "rootView");
                                        // Reverse of the opening reveal: same centre and same
                                        // larger-side radius, shrinking to 0. The activity is
                                        // handed to the animator's listener rather than finished
                                        // here.
                                        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) constraintLayout, centerX, centerY, (float) width, 0.0F);
                                        b_2.n(createCircularReveal, "createCircularReveal(vie… cx, cy, finalRadius, 0f)");
                                        createCircularReveal.addListener(new RevealAnimatorListener(constraintLayout, activityFinisher));
                                        createCircularReveal.setDuration(250);
                                        createCircularReveal.start();
                                    }
                                }
                            });
                            // The ad path is considered only when the caller passed from_progress;
                            // without an ad config the interval defaults to 15.
                            if (getIntent().getBooleanExtra("from_progress", false)) {
                                AdConfig adConfig = VideoCompressorApplication.getInstance().adConfig;
                                int adInterval = adConfig != null ? adConfig.interval : 15;
                                AdSdkInitializer interstitialManager = AdManagerHolder.instance;
                                if (interstitialManager != null) {
                                    SharedPreferences sharedPreferences = getSharedPreferences("video_maker_preference", 0);
                                    b_2.n(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                                    sharedPreferences.getBoolean("pref_is_pro", false);
                                    // The pro flag is read but ignored; this branch never runs.
                                    if (1 == 0 && interstitialManager.enabled && interstitialManager.canShow(this, adInterval)) {
                                        p7.a_2 interstitialAd = interstitialManager.interstitial;
                                        if (interstitialAd != null) {
                                            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(null, interstitialManager));
                                            p7.a_2 shownAd = interstitialManager.interstitial;
                                            b_2.l(shownAd);
                                            shownAd.show(this);
                                            interstitialManager.shown = true;
                                            System.currentTimeMillis();
                                            long currentTimeMillis = System.currentTimeMillis();
                                            SharedPreferences sharedPreferences2 = getSharedPreferences("video_maker_preference", 0);
                                            b_2.n(sharedPreferences2, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                                            sharedPreferences2.edit().putLong("pref_last_time_show_full_ads", currentTimeMillis).apply();
                                        } else {
                                            interstitialManager.requestAd();
                                        }
                                    }
                                }
                            }
                            // Without a path extra the player is never created, videoPath stays
                            // empty and the controller's maximum duration is never set.
                            String stringExtra = getIntent().getStringExtra("video_path");
                            if (stringExtra != null) {
                                this.videoPath = stringExtra;
                                long durationMs = 0L;
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(stringExtra);
                                    // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION,
                                    // returned as a string of milliseconds, or null when absent.
                                    String extractMetadata = retriever.extractMetadata(9);
                                    durationMs = Integer.parseInt(extractMetadata == null ? "-1" : extractMetadata);
                                } catch (Exception ignored) {
                                }
                                // The narrowing is lossless up to 2147483647 ms, about 24.8 days.
                                int duration = (int) durationMs;
                                try {
                                    this.videoDuration = duration;
                                    ActivityShareVideoBinding activityShareVideoBinding3 = this.binding;
                                    if (activityShareVideoBinding3 == null) {
                                        b_2.J("mBinding");
                                        activityShareVideoBinding3 = null;
                                    }
                                    activityShareVideoBinding3.videoControllerView.setMaxDuration(duration);
                                    setupPlayer(this.videoPath);
                                } catch (Exception ignored) {
                                    // Any exception from setMaxDuration or setupPlayer is caught
                                    // here. Player setup may be left part-way done.
                                    this.videoDuration = 1;
                                }
                            }

                            ActivityShareVideoBinding activityShareVideoBinding6 = this.binding;
                            if (activityShareVideoBinding6 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding6 = null;
                            }
                            activityShareVideoBinding6.videoControllerView.setOnChangeListener(new SeekBarListener(this));

                            ActivityShareVideoBinding activityShareVideoBinding7 = this.binding;
                            if (activityShareVideoBinding7 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding7 = null;
                            }
                            Toolbar toolbar2 = activityShareVideoBinding7.toolbar;
                            // The title is only the last path segment. For example, "/a/b/out.mp4"
                            // shows "out.mp4".
                            String name = new File(this.videoPath).getName();
                            toolbar2.setTitle(name);
                            ActivityShareVideoBinding activityShareVideoBinding8 = this.binding;
                            if (activityShareVideoBinding8 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding8 = null;
                            }
                            activityShareVideoBinding8.toolbar.setNavigationIcon(R.drawable.ic_back);
                            ActivityShareVideoBinding activityShareVideoBinding9 = this.binding;
                            if (activityShareVideoBinding9 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding9 = null;
                            }
                            activityShareVideoBinding9.toolbar.setNavigationOnClickListener(new NavigationListener(this, 0));
                            ActivityShareVideoBinding activityShareVideoBinding10 = this.binding;
                            if (activityShareVideoBinding10 == null) {
                                b_2.J("mBinding");
                                activityShareVideoBinding10 = null;
                            }
                            activityShareVideoBinding10.imageControlPlay.setOnClickListener(new ShowFormatListener(this, 1));
                            ActivityShareVideoBinding binding1 = this.binding;
                            if (binding1 == null) {
                                b_2.J("mBinding");
                                binding1 = null;
                            }
                            // Posted to the view's queue, so it runs after the current layout pass
                            // rather than inside onCreate.
                            binding1.imageControlPlay.post(new ViewRunnable(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from the inflated layout; the message
        // carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // player may already be null here if the close handler released it first.
        l0_2 videoPlayer = this.player;

        if (videoPlayer != null) {
            videoPlayer.a(false);
        }
    }

    public PlayVideoActivity() {
    }
}
