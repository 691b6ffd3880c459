/*
 * Shows a video passed in the fragment arguments in an ExoPlayer preview, and lets the user pick a
 * trim range on a timeline and a crop shape from a row of aspect ratios. setupViews must run
 * first: it sets videoPath, durationMs and the initial range, builds the player, and wires the
 * timeline, the play button, the toolbar and, for non-pro users, the banner. The timeline
 * callbacks store the range in cropStart and cropEnd, in milliseconds, and seek the player. A
 * handler runnable polls playback while the player reports it is playing, and onDestroyView
 * releases the player and stops frame loading.
 */
package ui.crop

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAd
import app.binding.FragmentCropVideoBinding
import app.ffmpeg.ActionClickListener
import app.menu.MenuClickListener
import app.model.FFmpegJob
import app.media.util.AdManager
import app.media.util.MediaUtils
import app.ratio.AspectRatioItem
import app.result.ExportResultCallback
import com.dalravik.videocompressor.custom_view.CropVideoTimeView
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
import ui.base.BaseAdFragment

@Suppress("DEPRECATION")
class CropVideoFragment : BaseAdFragment<FragmentCropVideoBinding>(), (AspectRatioItem) -> Unit {

    // Not private: the ui.crop helpers and the Save handler (MenuClickListener) read and set these.
    lateinit var videoPath: String

    /**
     * Stays null if setupViews returned early, and is set back to null in onDestroyView, so every
     * use goes through a safe call.
     */
    var mediaPlayer: SimpleExoPlayer? = null

    // The size the video is shown at over the preview (set by PostLayoutTask), in the pixels of
    // cropperView: the crop command scales the video to it before cutting out the crop rectangle.
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * Public so the ui.crop helpers can read and set it.
     */
    var videoRotation: Int = 0

    /**
     * Read from the system display metrics, so it is the full screen width in pixels rather than
     * this fragment's width.
     */
    var screenWidth: Int = 0

    private var frameRate: Int = 0
    private var bitrate: Int = 0

    var durationMs: Long = 0L

    /**
     * Trim range in milliseconds. cropEnd starts at the full duration, so an untouched timeline
     * keeps the whole video.
     */
    var cropStart: Int = 0
    var cropEnd: Int = 0

    lateinit var playerView: PlayerView

    var renderModel: FFmpegJob? = null

    /**
     * Built when the fragment is constructed, so the constructing thread must have a Looper, or
     * the !! throws.
     */
    val handler = Handler(Looper.myLooper()!!)

    private val updatePlayerRunnable: Runnable = ProgressUpdateTask(this, 0)

    override fun setupViews() {

        // With no arguments or no path under this key, setupViews stops here, so the player,
        // listeners and toolbar are never set up.
        videoPath = arguments?.getString("extra_video_path") ?: return popBackStackSafely()
        arguments?.getBoolean("extra_video_silent")


        playerView = requireView().findViewById(R.id.playerViewInTrim)

        screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val path = videoPath
        durationMs = MediaUtils.getDuration(requireContext(), path)

        // For a 90 s clip, durationMs is 90000, so the initial range is 0..90000.
        cropEnd = durationMs.toInt()

        // Posted to the timeline view, so frame loading runs on the UI thread after the messages
        // already queued there.
        binding.videoTimeline.post(LoadFrameTask(this@CropVideoFragment, path, 0))

        mediaPlayer = SimpleExoPlayer.Builder(VideoCompressorApplication.getAppContext()).build()
        playerView.player = mediaPlayer

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), "videomaker", DefaultBandwidthMeter.Builder(VideoCompressorApplication.getAppContext()).build())
        val extractorsFactory = DefaultExtractorsFactory()
        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()

        // Without DRM: the factory's default session manager refuses DRM content.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setContinueLoadingCheckIntervalBytes(DEFAULT_PRELOAD_BYTES)
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(path.run { File(this) })))

        // Register the frame listener directly in the player's listener list
        mediaPlayer?.let {
            val frameListener = FrameListener(this)
            it.addListener(frameListener)
        }
        playerView.useController = false
        mediaPlayer?.playWhenReady = false
        // Resets both position and state before the explicit seek to the start, and playWhenReady
        // is already false, so the preview opens paused on the first frame.
        mediaPlayer?.prepare(mediaSource, true, true)
        mediaPlayer?.seekTo(0L)

        // Starts progress polling at once. onPlayingChanged posts it again every 50 ms while
        // playing, and stopPlayback removes it.
        handler.post(updatePlayerRunnable)
        playerView.post(PostLayoutTask(this, 0))

        binding.videoTimeline.onChangeListener = object : CropVideoTimeView.TrimChangeListener {
            override fun onLeftHandleReleased(time: Float) {
                // cropStart is rounded but the seek truncates, so for a time of 1234.6 cropStart
                // is 1235 while the player seeks to 1234.
                cropStart = time.roundToInt()
                mediaPlayer?.seekTo(time.toLong())
                val controllerView = binding.videoControllerView
                controllerView.currentPosition = time.roundToLong()
                controllerView.invalidate()
            }

            override fun onRightHandleReleased(time: Float) {
                // roundToInt throws on NaN, so a NaN release is ignored and the stored end is left
                // as it was.
                if (time.isNaN()) return
                cropEnd = time.roundToInt()
                // Preview shortly before the new end, then return to the range start
                mediaPlayer?.seekTo(time.toLong() - 2000)
                // Issued right after the first seek, so the player settles on the left handle's
                // position.
                mediaPlayer?.seekTo(binding.videoTimeline.leftProgress.toLong())
            }

            override fun onLeftValueChanged(time: Float) {
                cropStart = time.roundToInt()
                mediaPlayer?.seekTo(time.toLong())
                mediaPlayer?.playWhenReady = false
                updatePlayState(false)
                if (binding.videoTimeline.showCurrentProgress) {
                    binding.videoTimeline.showCurrentProgress = false
                }

            }

            override fun onRightValueChanged(time: Float) {
                cropEnd = time.roundToInt()
                // The offset can go below zero near the start: time = 1500 gives -500.
                mediaPlayer?.seekTo(time.toLong() - 2000)
                mediaPlayer?.playWhenReady = false
                updatePlayState(false)
                if (binding.videoTimeline.showCurrentProgress) {
                    binding.videoTimeline.showCurrentProgress = false
                }

            }

            override fun onTrimRangeReset(left: Float, right: Float) {
                // Truncates where the other callbacks round, so a left value of 999.7 gives
                // cropStart 999.
                cropStart = left.toInt()
                cropEnd = right.toInt()
            }

            override fun onProgressReleased(time: Float) {
                mediaPlayer?.seekTo(time.toLong())
            }

            // Scrubbing only pauses. The seek happens once, in onProgressReleased.
            override fun onProgressScrubbed(time: Float) {
                mediaPlayer?.playWhenReady = false
            }
        }

        binding.buttonPlayAndPause.setOnClickListener(PlayClickListener(this, 0))

        // The fragment itself is the click callback, so a tapped ratio reaches invoke below.
        val aspectRatioAdapter = AspectRatioAdapter(requireContext(), this)
        val aspectRatioList = requireContext().let { context ->
            val items = mutableListOf<AspectRatioItem>()
            // A ratio of -1 by -1 is how invoke recognises the free-form choice.
            items.add(AspectRatioItem(-1, -1, context.getString(R.string.text_custom)))
            items.add(AspectRatioItem(1, 1, context.getString(R.string.text_square)))
            // Ratios go to the cropper exactly as listed, so 8 by 16 gives a crop box half as wide
            // as it is tall.
            items.add(AspectRatioItem(8, 16, context.getString(R.string.text_portrait)))
            items.add(AspectRatioItem(4, 3, context.getString(R.string.text_landscape)))
            items.add(AspectRatioItem(3, 2, "3:2"))
            items.add(AspectRatioItem(5, 4, "5:4"))
            items.add(AspectRatioItem(7, 5, "7:5"))
            items.add(AspectRatioItem(16, 9, "16:9"))
            return@let items
        }
        aspectRatioAdapter.submitList(aspectRatioList)
        binding.rvRatios.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvRatios.adapter = aspectRatioAdapter

        binding.viewToolbar.toolbar.title = getString(R.string.text_crop_video)
        binding.viewToolbar.toolbar.setNavigationOnClickListener(ActionClickListener(this@CropVideoFragment, 2))
        // Clearing first keeps the save menu from being added twice if the views are set up again.
        binding.viewToolbar.toolbar.menu.clear()
        binding.viewToolbar.toolbar.inflateMenu(R.menu.menu_save_image)
        binding.viewToolbar.toolbar.setOnMenuItemClickListener(MenuClickListener(this@CropVideoFragment, 1))

        // Pro users get no banner, and the bottom area is hidden entirely.
        if (isProUser()) {

            binding.viewBottom.visibility = View.GONE

        } else {

            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val widthPixels = outMetrics.widthPixels.toFloat()
            // Adaptive banners take a width in dp. For example, 1080 px at density 2.625 gives
            // 411.
            val bannerWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), bannerWidth)

            val layoutLP = binding.viewBottom.layoutParams
            layoutLP.width = widthPixels.toInt()
            // The bottom area is sized to the banner's height before the ad loads.
            layoutLP.height = adSize.getHeightInPixels(requireContext())
            binding.viewBottom.invalidate()

            val bannerAd = BannerAd(requireActivity(), binding.layoutBannerAd, null)
            bannerAd.listener = BannerAdListener(this@CropVideoFragment)
            bannerAd.adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            val isRTL = if (requireActivity().application is VideoCompressorApplication) {
                val app = requireActivity().application as VideoCompressorApplication
                app.adConfig?.useCollapseBanner ?: false
            } else false
            if (!AdManager.isProUser(requireContext()) && isRTL) {
                bannerAd.load()
            } else {
                bannerAd.load()
            }

        }

    }

    override fun createBinding(): FragmentCropVideoBinding {
        return FragmentCropVideoBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as lifecycle owner ties the callback to its lifecycle. The callback
        // is always enabled, so in any host other than SelectMediaActivity a back press is
        // consumed and nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@CropVideoFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requireActivity() is SelectMediaActivity) {
                        (requireActivity() as SelectMediaActivity).handleBackPress()
                    }
                }
            }
        )
    }

    @Suppress("DEPRECATION") override fun onDestroyView() {
        // Frame loading is stopped before super.onDestroyView, while the binding can still be
        // reached.
        binding.videoTimeline.loadCancelled = true
        binding.videoTimeline.loadJob?.cancel(null)
        mediaPlayer?.release()
        // Nulling the player turns later safe calls from pending callbacks into no-ops.
        mediaPlayer = null
        super.onDestroyView()
    }

    @Suppress("DEPRECATION") override fun onPause() {
        super.onPause()
        // Removes the polling runnable and shows the play icon, then pauses the player.
        stopPlayback()
        mediaPlayer?.playWhenReady = false
    }

    // Player state -> play/pause icon and progress polling (FrameListener).
    val onPlayingChanged: (Boolean) -> Unit = {
        if (it) {
            binding.buttonPlayAndPause.setImageResource(R.drawable.ic_pause)
            // Polls 50 ms after playback starts.
            handler.postDelayed(updatePlayerRunnable, 50)
        } else {
            stopPlayback()
        }
    }

    fun stopPlayback() {
        binding.buttonPlayAndPause.setImageResource(R.drawable.ic_play)
        handler.removeCallbacks(updatePlayerRunnable)
    }

    /**
     * Only changes the icon and the progress flag. It never touches playWhenReady or the polling
     * runnable, and pausing leaves showCurrentProgress as it was.
     */
    fun updatePlayState(play: Boolean) {
        if (play) {
            binding.videoTimeline.showCurrentProgress = true
            binding.buttonPlayAndPause.setImageResource(R.drawable.ic_pause)
        } else {
            binding.buttonPlayAndPause.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, which registerForActivityResult requires.
     */
    private val activityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ExportResultCallback(this@CropVideoFragment))

    // End of playback: rewind and pause (FrameListener).
    val onPlaybackEnded: () -> Unit = {
        mediaPlayer?.seekTo(0)
        mediaPlayer?.playWhenReady = false
        updatePlayState(false)
    }

    /**
     * Opens ProdActivity with a flag marking the save path. Its result comes back to
     * ExportResultCallback.
     */
    fun openSaveScreen() {
        val intent = Intent(requireContext(), ProdActivity::class.java)
        intent.putExtra("extra_open_from_save", true)
        activityResult.launch(intent, null)
    }

    /**
     * Passes the job as an extra to RenderActivity. For non-pro users the host activity finishes
     * as well, so back from rendering does not return to this screen.
     */
    fun openRenderScreen(model: FFmpegJob) {
        val intent = Intent(requireContext(), RenderActivity::class.java)
        intent.putExtra("extra_render_type", 0)
        intent.putExtra("extra_render_model", model)
        startActivity(intent)
        if (isProUser()) {

        } else {
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * 1 MiB (1048576 bytes) loaded between the source's checks on whether to keep loading.
         */
        const val DEFAULT_PRELOAD_BYTES: Int = 1048576
    }

    /**
     * A fixed ratio is set on both the cropper and its overlay so they agree. The custom item only
     * turns the fixed ratio off and leaves the last ratio values in place.
     */
    override fun invoke(item: AspectRatioItem) {
        if (item.ratioX != -1 && item.ratioY != -1) {
            binding.cropperView.setFixedAspectRatio(true)
            val cropperView = binding.cropperView
            cropperView.aspectRatioX = item.ratioX
            cropperView.cropOverlayView.setAspectRatioX(item.ratioX)
            cropperView.aspectRatioY = item.ratioY
            cropperView.cropOverlayView.setAspectRatioY(item.ratioY)
        } else {
            binding.cropperView.setFixedAspectRatio(false)
        }
    }

}
