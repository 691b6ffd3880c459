/*
 * Drives a video trim-and-split screen: it plays one local file with ExoPlayer and tracks the
 * chosen range, in milliseconds, in startProgress and endProgress. newInstance puts the path and
 * flags into the argument bundle, and setupViews reads them back. setupViews then works in a fixed
 * order: arguments and duration, the controller and crop-handle listeners, toolbar and buttons,
 * the player, and finally the banner. The crop-view callbacks write the range fields that
 * getStartTime and getEndTime return. setTrimType switches between TRIM and SPLIT, rewinds the
 * player and passes the mode to the crop view. createBinding inflates the layout by hand and fails
 * with the name of the first view it cannot find.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.BannerAd
import app.binding.FragmentTrimVideoBinding
import app.binding.ToolbarBinding
import app.ffmpeg.ClickHandler
import app.format.PlayPauseOrSplitListener
import app.media.util.AdManager
import app.media.util.MediaUtils
import app.model.FFmpegJob
import callbacks.PremiumPriceUpdateRunnable
import app.trim.TrimMode
import app.ui.listeners.ActivityClickListener
import androidx.viewbinding.ViewBindings
import com.dalravik.videocompressor.custom_view.CropVideoTimeView
import com.dalravik.videocompressor.custom_view.VideoControllerView
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.process_video.RenderActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.gms.ads.AdSize
import com.videoeditor.reducesizevideo.videocompressor.R
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Acts as the fragment for both trimming and splitting; trimType selects the behaviour, and the
 * base class reads the range and views through the getter overrides below.
 */
class TrimVideoFragment
    :
    BaseVideoFragment<FragmentTrimVideoBinding>(),
    MediaPlayer.OnCompletionListener {

    // Views
    val playerView: PlayerView get() = binding.playerViewInTrim

    // Data fields
    @JvmField
    var videoPath: String? = null
    // Clip length in milliseconds from MediaUtils.getDuration, set once in setupViews; its Int
    // value becomes both the controller's maximum and the default endProgress.
    @JvmField
    var durationMs = 0L
    // Left-handle position in milliseconds; the handle callbacks round it, onTrimRangeReset
    // truncates it, and getStartTime returns it.
    @JvmField
    var startProgress = 0
    // Right-handle position in milliseconds, maintained the same way as startProgress and returned
    // by getEndTime.
    @JvmField
    var endProgress = 0
    // Taken from the "extra_video_silent" argument; false when the bundle lacks it.
    @JvmField
    var isSilent = false
    // Taken from "extra_video_reverse"; when true, setupViews hides the trim/cut selector and uses
    // the reverse title.
    @JvmField
    var isReversed = false
    @JvmField
    var renderModel: FFmpegJob? = null
    // Starts as TRIM; it decides where the left and right handle releases seek to and what
    // getPlaybackMode returns.
    @JvmField
    var trimType = TrimMode.TRIM

    // Trim result launcher
    @JvmField
    val trimResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 0))

    // Returns the right-handle time in milliseconds, not a frame index.
    override fun getEndTime(): Int = endProgress

    override fun getStartTime(): Int = startProgress

    // The back callback is bound to this fragment's lifecycle and is always enabled, so it takes
    // every back press while the fragment is active. It forwards the press only when the host is
    // SelectMediaActivity; under any other host a back press does nothing.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (requireActivity() is SelectMediaActivity) {
                    (requireActivity() as SelectMediaActivity).handleBackPress()
                }
            }
        })
    }

    override fun onCompletion(mp: MediaPlayer?) {

    }

    // UI Setup
    override fun setupViews() {
        // Hides the player's built-in controls; the custom controller and crop views take their
        // place.
        playerView.hideController()

        // Read and validate arguments
        videoPath = arguments?.getString("extra_video_path")
        // The Elvis fallback covers a null arguments bundle, because getBoolean itself already
        // returns false for a missing key.
        isSilent = arguments?.getBoolean("extra_video_silent") ?: false
        isReversed = arguments?.getBoolean("extra_video_reverse") ?: false

        val path = videoPath
        // Without a path, the fragment leaves before any listener, player or ad is set up, so
        // later code can assume videoPath is not null.
        if (path == null) {
            popBackStackSafely()
            return
        }

        // Get video duration
        durationMs = MediaUtils.getDuration(requireContext(), path)

        // Set initial progress
        startProgress = 0
        // The default range is the whole clip. For example, durationMs 65432 gives startProgress 0
        // and endProgress 65432.
        endProgress = durationMs.toInt()
        binding.videoControllerView.setMaxDuration((durationMs.toInt()))
        // Posting to cropTimeView defers the runnable until the current UI work has finished,
        // after the view has been laid out.
        binding.cropTimeView.post(PremiumPriceUpdateRunnable(this, path, 1))

        // Seek the player when the controller is dragged
        binding.videoControllerView.setOnChangeListener(object :
            VideoControllerView.OnChangeListener {
            // The controller gives an absolute position in milliseconds, which is passed to the
            // player unchanged.
            override fun onSeekTo(position: Int) {
                player?.seekTo(position.toLong())
            }

            override fun onScrubTo(timeFraction: Float) {
                // timeFraction is scaled as a percentage. For example, durationMs 60000 with
                // timeFraction 50 seeks to 60000 * 50 / 100 = 30000 ms.
                player?.seekTo(((durationMs * timeFraction)/100).toLong())
            }

        })

        binding.cropTimeView.onChangeListener = (object :
            CropVideoTimeView.TrimChangeListener {
            override fun onLeftValueChanged(progress: Float) {
                // The NaN check matters because roundToInt throws IllegalArgumentException for
                // NaN, which would crash the drag.
                if (java.lang.Float.isNaN(progress)) return
                startProgress = progress.roundToInt()
                player?.seekTo(progress.toLong())

                // Each handle drag pauses playback and shows the play icon, so the preview frame
                // stays put while the range changes.
                player?.playWhenReady = false
                binding.icPlay.visibility = View.VISIBLE
                if (binding.cropTimeView.showCurrentProgress)
                    binding.cropTimeView.showCurrentProgress = false

            }

            override fun onRightValueChanged(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                // Rounded to the nearest millisecond, so 12345.6 becomes 12346.
                endProgress = progress.roundToInt()
                // Preview the last two seconds before the end handle
                player?.seekTo(progress.toLong() - 2000)
                // These steps match onLeftValueChanged: pause, show the play icon and hide the
                // progress marker.
                player?.playWhenReady = false
                binding.icPlay.visibility = View.VISIBLE
                if (binding.cropTimeView.showCurrentProgress)
                    binding.cropTimeView.showCurrentProgress = false
            }

            // While scrubbing the player is only paused; the position is passed on release in
            // onProgressReleased.
            override fun onProgressScrubbed(progress: Float) {
                // Pauses playback only; the position is left alone during the drag.
                player?.playWhenReady = false
            }

            override fun onProgressReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                // Seeks only when the drag ends, so the player gets one seek per gesture instead
                // of one per move.
                player?.seekTo(progress.toLong())
            }

            override fun onLeftHandleReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                // The rounded value is stored in both modes, but only TRIM moves the player to the
                // handle; SPLIT rewinds to 0.
                startProgress = progress.roundToInt()
                if (trimType == TrimMode.TRIM) {
                    player?.seekTo(progress.toLong())
                } else {
                    player?.seekTo(0)
                }
                val controller = binding.videoControllerView
                // Keeps the lower controller in step with the handle; invalidate makes it redraw
                // at the new position.
                controller.currentPosition = progress.roundToLong()
                controller.invalidate()
            }

            override fun onRightHandleReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                endProgress = progress.roundToInt()
                // Two seeks run one after the other here, and the later one sets where the player
                // ends up. For example, with the handle at 10000, TRIM mode seeks to 8000 and then
                // to the left handle.
                player?.seekTo(progress.toLong() - 2000)
                // In TRIM mode the second seekTo call uses the left handle's position, taken from
                // cropTimeView rather than from endProgress.
                if (trimType == TrimMode.TRIM) {
                    player?.seekTo(binding.cropTimeView.leftProgress.toLong())
                } else {
                    player?.seekTo(0)
                }
            }

            override fun onTrimRangeReset(leftProgress: Float, rightProgress: Float) {
                // This uses plain truncation rather than rounding as the handle callbacks do, so
                // 1234.9 becomes 1234.
                startProgress = leftProgress.toInt()
                endProgress = rightProgress.toInt()
            }

        })

        // Background taps go to ActivityClickListener with selector 3.
        binding.bgView.setOnClickListener(ActivityClickListener(this, 3))

        // Reverse mode hides the trim/cut choice, so a reversed video has no mode switch.
        if (isReversed) binding.viewTrimCut.visibility = View.GONE

        // The trim button uses ClickDispatcher with selector 0, and the split button below uses
        // PlayPauseOrSplitListener with selector 2.
        binding.btnTrim.setOnClickListener(ClickDispatcher(this, 0))

        binding.btnSplit.setOnClickListener(PlayPauseOrSplitListener(this, 2))

        if (isReversed) {
            binding.viewToolbar.toolbar.setTitle(R.string.text_revers_video)
        } else {
            binding.viewToolbar.toolbar.setTitle(R.string.trim_video)
        }

        binding.viewToolbar.toolbar.apply {
            // The navigation icon goes to ClickHandler with selector 1.
            setNavigationOnClickListener(ClickHandler(this@TrimVideoFragment, 1))

            // Clearing the menu before inflating it stops a second setupViews call from adding the
            // save item twice.
            menu.clear()
            inflateMenu(R.menu.menu_save_image)
            setOnMenuItemClickListener(TrimSaveMenuListener(this@TrimVideoFragment))
        }

        // Initialize player
        val playerPath = videoPath!!
        // The player is built from the application context, so it does not hold a reference to the
        // activity.
        player = SimpleExoPlayer.Builder(VideoCompressorApplication.getInstance()).build()
        playerView.setPlayer(player)
        val bandwidthMeter = DefaultBandwidthMeter.Builder(VideoCompressorApplication.getInstance()).build()
        // "videomaker" is sent as the data source's user agent; the bandwidth meter is given to
        // the factory as a transfer listener.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), "videomaker", bandwidthMeter)
        val extractorsFactory = DefaultExtractorsFactory()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        val uri = Uri.fromFile(File(playerPath))
        // Without DRM: the factory's default session manager refuses DRM content.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(MediaItem.fromUri(uri))
        // playWhenReady is set to true and then to false before prepare, so the player is already
        // paused when it starts loading.
        player?.playWhenReady = true
        player?.let {
            // PlayerEventListener is attached before prepare, so it receives the first state
            // changes.
            val listener = PlayerEventListener(this)
            it.addListener(listener)
        }
        playerView.setUseController(false)
        player?.playWhenReady = false
        // This prepare overload takes resetPosition and resetState, both true here, so the player
        // starts from a clean state at the beginning of the source.
        player?.prepare(mediaSource, true, true)
        // startProgress is 0 at this point, so this seek lands on the start of the clip.
        player?.seekTo(startProgress.toLong())
        // Posts progressRunnable to the shared handler once, after the player exists.
        handler.post(progressRunnable)

        // Banner ad
        if (isProUser()) {
            // Pro users see no banner at all; only the placeholder text is hidden.
            binding.textAdLoading.visibility = View.GONE
        } else {
            val defaultDisplay = requireActivity().windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels.toFloat()
            // The adaptive banner API expects its width in dp. For example, 1080 px at density
            // 2.75 gives 392 dp.
            val adWidth = (widthPixels / metrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
            val layoutParams = binding.textAdLoading.layoutParams
            layoutParams.width = widthPixels.toInt()
            // Sizing the placeholder to the banner's pixel height reserves the space, so the
            // layout does not jump when the ad arrives.
            layoutParams.height = adSize.getHeightInPixels(requireContext())
            binding.textAdLoading.invalidate()
            val activity = requireActivity()
            val bannerContainer = binding.layoutBannerAd
            val bannerAd = BannerAd(activity, bannerContainer, null)
            bannerAd.listener = TrimBannerListener(this)
            bannerAd.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            var bannerEnabled = false
            // bannerEnabled stays false unless the application is VideoCompressorApplication and
            // has a non-null adConfig; then it takes the useCollapseBanner flag.
            if (requireActivity().application is VideoCompressorApplication) {
                val application = requireActivity().application
                val adConfig = (application as VideoCompressorApplication).adConfig
                if (adConfig != null) {
                    bannerEnabled = adConfig.useCollapseBanner
                }
            }
            if (!AdManager.isProUser(requireContext()) && bannerEnabled) {
                bannerAd.load()
            } else {
                bannerAd.load()
            }
        }
    }

    // Starts RenderActivity with render type 0 and the job as a Parcelable or Serializable extra
    // named "extra_render_model".
    fun openRenderActivity(renderModel: FFmpegJob) {
        Intent(requireContext(), RenderActivity::class.java).apply {

            putExtra("extra_render_type", 0)
            putExtra("extra_render_model", renderModel)

        }.run {
            startActivity(this)
            // Only users who are not pro have the host activity finished after startActivity; pro users keep
            // it.
            if (!isProUser())
                requireActivity().finish()
        }
    }

    // Opens the pro screen through trimResultLauncher instead of startActivity, so its result
    // comes back to this fragment.
    fun launchProActivity() {
        Intent(requireContext(), ProdActivity::class.java)
            .apply {
                // This extra marks the pro screen as opened from the save flow; its result goes to
                // CallbackAdapter through trimResultLauncher.
                putExtra("extra_open_from_save", true)
            }
            .run {
                trimResultLauncher.launch(this, null)
            }
    }

    // Returns 1 for TRIM and 2 for SPLIT or any other mode.
    override fun getPlaybackMode(): Int = if (trimType == TrimMode.TRIM) 1 else 2

    override fun getTimeView(): CropVideoTimeView = binding.cropTimeView

    // The play icon serves as the loading view the base class asks for.
    override fun getLoadingView(): ImageView {
        return binding.icPlay
    }

    override fun getControllerView(): VideoControllerView = binding.videoControllerView

    override fun getDuration(): Long = durationMs

    // Both branches pause, rewind to 0 and hide the progress marker, and differ only in which
    // selector underline is shown. Any other mode changes no views but is still stored and passed
    // on.
    fun setTrimType(trimType: TrimMode) {
        this.trimType = trimType
        when (trimType) {
            TrimMode.TRIM -> {
                binding.viewSelectTrim.visibility = View.VISIBLE
                binding.viewSelectSplit.visibility = View.INVISIBLE
                player?.playWhenReady = false
                player?.seekTo(0)
                binding.cropTimeView.showCurrentProgress = false
            }

            TrimMode.SPLIT -> {
                binding.viewSelectTrim.visibility = View.INVISIBLE
                binding.viewSelectSplit.visibility = View.VISIBLE
                player?.playWhenReady = false
                player?.seekTo(0)
                binding.cropTimeView.showCurrentProgress = false
            }

            else -> Unit
        }
        // This runs after the field is set, so cropTimeView receives the same value that
        // playbackMode and the handle callbacks read.
        binding.cropTimeView.trimType = this.trimType
    }

    // ===== Companion =====
    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun newInstance(videoPath: String, isSilent: Boolean, isReversed: Boolean): TrimVideoFragment {

            // These keys must match the ones setupViews reads; a missing path makes the fragment
            // pop itself.
            val args = Bundle().apply {
                putString("extra_video_path", videoPath)
                putBoolean("extra_video_silent", isSilent)
                putBoolean("extra_video_reverse", isReversed)
            }

            // Arguments are attached before the fragment is returned, so they survive when the
            // system recreates the fragment.
            return TrimVideoFragment().apply { arguments = args }
        }
    }

    override fun createBinding(): FragmentTrimVideoBinding {
        // Inflates with a null parent and attachToRoot false, so the root view is returned without
        // being attached anywhere.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_trim_video, null, false)
        // id always holds the ID of the view being looked up, so when a lookup fails the exception
        // below names the first missing view.
        var id = R.id.bgView
        val bgView = ViewBindings.findChildViewById<View>(view, R.id.bgView) as View?
        if (bgView != null) {
            id = R.id.btnSplit
            val btnSplit = ViewBindings.findChildViewById<View>(view, R.id.btnSplit) as ConstraintLayout?
            if (btnSplit != null) {
                id = R.id.btnTrim
                val btnTrim = ViewBindings.findChildViewById<View>(view, R.id.btnTrim) as ConstraintLayout?
                if (btnTrim != null) {
                    id = R.id.cropTimeView
                    val cropTimeView = ViewBindings.findChildViewById<View>(view, R.id.cropTimeView) as CropVideoTimeView?
                    if (cropTimeView != null) {
                        id = R.id.icPlay
                        val icPlay = ViewBindings.findChildViewById<View>(view, R.id.icPlay) as AppCompatImageView?
                        if (icPlay != null) {
                            id = R.id.layout_banner_ad
                            val layoutBannerAd = ViewBindings.findChildViewById<View>(view, R.id.layout_banner_ad) as FrameLayout?
                            if (layoutBannerAd != null) {
                                // The root must be a ConstraintLayout; it fills both the root slot
                                // and a second layout slot of the binding.
                                val rootLayout = view as ConstraintLayout
                                id = R.id.playerViewInTrim
                                val playerViewInTrim = ViewBindings.findChildViewById<View>(view, R.id.playerViewInTrim) as PlayerView?
                                if (playerViewInTrim != null) {
                                    id = R.id.text_ad_loading
                                    val textAdLoading = ViewBindings.findChildViewById<View>(view, R.id.text_ad_loading) as TextView?
                                    if (textAdLoading != null) {
                                        id = R.id.textGuide
                                        val textGuide = ViewBindings.findChildViewById<View>(view, R.id.textGuide) as TextView?
                                        if (textGuide != null) {
                                            id = R.id.tv_split
                                            val tvSplit = ViewBindings.findChildViewById<View>(view, R.id.tv_split) as TextView?
                                            if (tvSplit != null) {
                                                id = R.id.tv_trim
                                                val tvTrim = ViewBindings.findChildViewById<View>(view, R.id.tv_trim) as TextView?
                                                if (tvTrim != null) {
                                                    id = R.id.videoControllerView
                                                    val videoControllerView =
                                                        ViewBindings.findChildViewById<View>(view, R.id.videoControllerView) as VideoControllerView?
                                                    if (videoControllerView != null) {
                                                        id = R.id.viewBottom
                                                        val viewBottom = ViewBindings.findChildViewById<View>(view, R.id.viewBottom) as LinearLayout?
                                                        if (viewBottom != null) {
                                                            id = R.id.viewSelectSplit
                                                            val viewSelectSplit = ViewBindings.findChildViewById<View>(view, R.id.viewSelectSplit) as View?
                                                            if (viewSelectSplit != null) {
                                                                id = R.id.viewSelectTrim
                                                                val viewSelectTrim = ViewBindings.findChildViewById<View>(view, R.id.viewSelectTrim) as View?
                                                                if (viewSelectTrim != null) {
                                                                    id = R.id.viewToolbar
                                                                    val viewToolbar = ViewBindings.findChildViewById<View>(view, R.id.viewToolbar) as View?
                                                                    if (viewToolbar != null) {
                                                                        // The toolbar is an included layout, so it gets its
                                                                        // own nested binding, which setupViews reaches as
                                                                        // viewToolbar.toolbar.
                                                                        val toolbarBinding = ToolbarBinding.bind(viewToolbar)
                                                                        id = R.id.view_trim_cut
                                                                        val viewTrimCut =
                                                                            ViewBindings.findChildViewById<View>(view, R.id.view_trim_cut) as LinearLayout?
                                                                        if (viewTrimCut != null) {
                                                                            return FragmentTrimVideoBinding(
                                                                                rootLayout, bgView, btnSplit, btnTrim,
                                                                                cropTimeView, icPlay, layoutBannerAd,
                                                                                rootLayout, playerViewInTrim,
                                                                                textAdLoading, textGuide, tvSplit,
                                                                                tvTrim, videoControllerView,
                                                                                viewBottom, viewSelectSplit,
                                                                                viewSelectTrim, toolbarBinding,
                                                                                viewTrimCut
                                                                            )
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
            }
        }
        // The code only reaches this point when a lookup returned null, and getResourceName turns
        // the stored id into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
