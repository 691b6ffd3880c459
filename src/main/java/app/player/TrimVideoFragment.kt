package app.player

import a7.l_2
import a7.o_2
import a7.r_2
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.BannerAd
import app.binding.FragmentTrimVideoBinding
import app.binding.ToolbarBinding
import app.ffmpeg.ClickHandler
import app.format.ShowFormatListener
import app.model.CompressToolModel2
import callbacks.PremiumPriceUpdateRunnable
import app.trim.TrimMode
import app.ui.listeners.ActivityClickListener
import app.utils.AdManager
import app.utils.MediaUtils
import b1.a_2
import com.dalravik.videocompressor.custom_view.CropVideoTimeView
import com.dalravik.videocompressor.custom_view.VideoControllerView
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.process_video.RenderActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.videoeditor.reducesizevideo.videocompressor.R
import d.c_2
import e7.g_2
import l6.q_2
import p5.d_2
import p5.l0_2
import u5.e_2
import java.io.File

class TrimVideoFragment
    :
    BaseVideoFragment<FragmentTrimVideoBinding>(),
    MediaPlayer.OnCompletionListener {

    // Views
    val playerView: PlayerView get() = binding.playerViewInTrim

    // Data fields
    @JvmField
    var videoPath: String? = null
    @JvmField
    var durationMs = 0L
    @JvmField
    var startProgress = 0
    @JvmField
    var endProgress = 0
    @JvmField
    var isSilent = false
    @JvmField
    var isReversed = false
    @JvmField
    var renderModel: CompressToolModel2? = null
    @JvmField
    var trimType = TrimMode.TRIM

    // Trim result launcher
    @JvmField
    val trimResultLauncher = l0(c_2(), TrimResultCallback(this, 0))

    // This reports the end of the current selection, not a fixed minimum.
    override val minDuration: Int
        get() = endProgress

    override val startTime: Int
        get() = startProgress

    override fun R(context: Context) {
        super.R(context)
        // The callback is enabled from the start, so it takes every back press while this fragment
        // is active. Any host other than SelectMediaActivity gets no handling at all.
        m0().l.a(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (m0() is SelectMediaActivity) {
                    (m0() as SelectMediaActivity).handleBackPress()
                }
            }
        })
    }

    override fun onCompletion(mp: MediaPlayer?) {

    }

    // UI Setup
    override fun setupViews() {
        playerView.d()

        // Read and validate arguments
        videoPath = m?.getString("extra_video_path")
        // A missing flag, or missing arguments, counts as false.
        isSilent = m?.getBoolean("extra_video_silent") ?: false
        isReversed = m?.getBoolean("extra_video_reverse") ?: false

        val path = videoPath
        // With no path there is nothing to trim, so the fragment leaves before the player is
        // built; the videoPath!! further down relies on this return.
        if (path == null) {
            popBackStackSafely()
            return
        }

        // Get video duration
        durationMs = MediaUtils.getDurationMs(o0(), path)

        // Set initial progress
        startProgress = 0
        // At first the selection covers the whole clip, from 0 to the full duration.
        endProgress = durationMs.toInt()
        binding.videoControllerView.setMaxDuration((durationMs.toInt()))
        // post queues the work on the view's message loop, so it only runs after setupViews has
        // returned.
        binding.cropTimeView.post(PremiumPriceUpdateRunnable(this, path, 1))

        // Seek the player when the controller is dragged
        binding.videoControllerView.setOnChangeListener(object :
            VideoControllerView.OnChangeListener {
            override fun onSeekTo(position: Int) {
                player?.H(position.toLong())
            }

            override fun onScrubTo(timeFraction: Float) {
                // timeFraction is read as a percentage, not as 0 to 1: for durationMs 60000 and
                // timeFraction 25 the value passed is 60000 * 25 / 100 = 15000.
                player?.H(((durationMs * timeFraction)/100).toLong())
            }

        })

        binding.cropTimeView.setOnChangeListener(object :
            CropVideoTimeView.TrimChangeListener {
            override fun onLeftValueChanged(progress: Float) {
                // Kotlin turns NaN into 0 on toLong, so without this early return a NaN from the
                // crop view would move the start of the selection back to 0.
                if (java.lang.Float.isNaN(progress)) return
                startProgress = a_2.i(progress)
                player?.H(progress.toLong())

                player?.a(false)
                binding.icPlay.visibility = View.VISIBLE
                if (binding.cropTimeView.showCurrentProgress)
                    binding.cropTimeView.showCurrentProgress = false

            }

            override fun onRightValueChanged(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                endProgress = a_2.i(progress)
                // Preview the last two seconds before the end handle
                player?.H(progress.toLong() - 2000)
                player?.a(false)
                binding.icPlay.visibility = View.VISIBLE
                if (binding.cropTimeView.showCurrentProgress)
                    binding.cropTimeView.showCurrentProgress = false
            }

            // While scrubbing the player only gets a(false); the position is passed on release in
            // onProgressReleased.
            override fun onProgressScrubbed(progress: Float) {
                player?.a(false)
            }

            override fun onProgressReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                player?.H(progress.toLong())
            }

            override fun onLeftHandleReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                startProgress = a_2.i(progress)
                // In SPLIT mode the player is sent to 0 whatever the left handle's position; only
                // TRIM uses the handle's value.
                if (trimType == TrimMode.TRIM) {
                    player?.H(progress.toLong())
                } else {
                    player?.H(0)
                }
                val controller = binding.videoControllerView
                // The controller is given the new position and redrawn at once, so it does not
                // keep showing the old position.
                controller.currentPosition = a_2.j(progress)
                controller.invalidate()
            }

            override fun onRightHandleReleased(progress: Float) {
                if (java.lang.Float.isNaN(progress)) return
                endProgress = a_2.i(progress)
                player?.H(progress.toLong() - 2000)
                // In TRIM mode the second H call uses the left handle's position, taken from
                // cropTimeView rather than from endProgress.
                if (trimType == TrimMode.TRIM) {
                    player?.H(binding.cropTimeView.leftProgress.toLong())
                } else {
                    player?.H(0)
                }
            }

            override fun onTrimRangeReset(leftProgress: Float, rightProgress: Float) {
                // This uses plain truncation rather than a_2.i as the handle callbacks do, so
                // 1234.9 becomes 1234.
                startProgress = leftProgress.toInt()
                endProgress = rightProgress.toInt()
            }

        })

        binding.bgView.setOnClickListener(ActivityClickListener(this, 3))

        if (isReversed) binding.viewTrimCut.visibility = View.GONE

        binding.btnTrim.setOnClickListener(TrimClickListener(this, 0))

        binding.btnSplit.setOnClickListener(ShowFormatListener(this, 2))

        if (isReversed) {
            binding.viewToolbar.toolbar.setTitle(R.string.text_revers_video)
        } else {
            binding.viewToolbar.toolbar.setTitle(R.string.trim_video)
        }

        binding.viewToolbar.toolbar.apply {
            setNavigationOnClickListener(ClickHandler(this@TrimVideoFragment, 1))

            // Clearing first means the menu holds only what is added next, even if setupViews runs
            // again.
            menu.clear()
            n(R.menu.menu_save_image)
            setOnMenuItemClickListener(TrimSaveMenuListener(this@TrimVideoFragment))
        }

        // Initialize player
        val playerPath = videoPath!!
        player = l0_2.b_2(VideoCompressorApplication.getInstance()).a()
        playerView.setPlayer(player)
        val bandwidthMeter = l_2.a_2(VideoCompressorApplication.getInstance()).a()
        val dataSourceFactory = o_2(o0(), "videomaker", bandwidthMeter)
        val extractorsFactory = e_2()
        val drmSessionManager = t5.g_2.a
        val loadErrorHandlingPolicy = r_2()
        val uri = Uri.fromFile(File(playerPath))
        val mediaSource = q_2(
            uri,
            dataSourceFactory,
            extractorsFactory,
            drmSessionManager,
            loadErrorHandlingPolicy,
            null,
            1048576,
            null
        )
        player?.a(true)
        player?.let {
            val listener = VideoPlayerListener(this)
            it.U()
            // addIfAbsent skips an entry equal to one already in the list.
            it.c.h.addIfAbsent(d_2.a_2(listener))
        }
        playerView.setUseController(false)
        player?.a(false)
        player?.L(mediaSource, true, true)
        // startProgress is still 0 here, so playback is placed at the start of the clip.
        player?.H(startProgress.toLong())
        progressHandler.post(progressRunnable)

        // Banner ad
        if (isProUser()) {
            binding.textAdLoading.visibility = View.GONE
        } else {
            val defaultDisplay = m0().windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            // The ad width is in dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
            val widthPixels = metrics.widthPixels.toFloat()
            val adWidth = (widthPixels / metrics.density).toInt()
            val adSize = g_2.a(o0(), adWidth)
            val layoutParams = binding.textAdLoading.layoutParams
            // The placeholder takes the full screen width in pixels and the height that adSize
            // reports for this context.
            layoutParams.width = widthPixels.toInt()
            layoutParams.height = adSize.b(o0())
            binding.textAdLoading.invalidate()
            val activity = m0()
            val bannerContainer = binding.layoutBannerAd
            val bannerAd = BannerAd(activity, bannerContainer, null)
            bannerAd.listener = TrimBannerListener(this)
            bannerAd.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            var bannerEnabled = false
            // The type is checked before the cast. Without an adConfig, bannerEnabled stays false.
            if (m0().application is VideoCompressorApplication) {
                val application = m0().application
                val adConfig = (application as VideoCompressorApplication).adConfig
                if (adConfig != null) {
                    bannerEnabled = adConfig.bannerEnabled
                }
            }
            if (!AdManager.isPurchased(o0()) && bannerEnabled) {
                bannerAd.load()
            } else {
                bannerAd.load()
            }
        }
    }

    fun openRenderActivity(renderModel: CompressToolModel2) {
        Intent(o0(), RenderActivity::class.java).apply {

            putExtra("extra_render_type", 0)
            putExtra("extra_render_model", renderModel)

        }.run {
            A0(this)
            // Only users who are not pro have the host activity finished after A0; pro users keep
            // it.
            if (!isProUser())
                m0().finish()
        }
    }

    fun launchProActivity() {
        Intent(o0(), ProdActivity::class.java)
            .apply {
                // This extra marks the pro screen as opened from the save flow; its result goes to
                // TrimResultCallback through trimResultLauncher.
                putExtra("extra_open_from_save", true)
            }
            .run {
                trimResultLauncher.a(this, null)
            }
    }

    override val playbackState: Int
        get() = if (trimType == TrimMode.TRIM) 1 else 2

    override val timeView: CropVideoTimeView
        get() = binding.cropTimeView

    override fun getLoadingView(): ImageView {
        return binding.icPlay
    }

    override val controllerView: VideoControllerView
        get() = binding.videoControllerView

    override val duration: Long
        get() = durationMs

    // Both modes reset the player the same way and hide the current progress; only the highlighted
    // tab differs. Any other mode leaves the views as they are but is still forwarded to
    // cropTimeView.
    fun setTrimType(trimType: TrimMode) {
        this.trimType = trimType
        when (trimType) {
            TrimMode.TRIM -> {
                binding.viewSelectTrim.visibility = View.VISIBLE
                binding.viewSelectSplit.visibility = View.INVISIBLE
                player?.a(false)
                player?.H(0)
                binding.cropTimeView.showCurrentProgress = false
            }

            TrimMode.SPLIT -> {
                binding.viewSelectTrim.visibility = View.INVISIBLE
                binding.viewSelectSplit.visibility = View.VISIBLE
                player?.a(false)
                player?.H(0)
                binding.cropTimeView.showCurrentProgress = false
            }

            else -> Unit
        }
        // This runs after the field is set, so cropTimeView receives the same value that
        // playbackState and the handle callbacks read.
        binding.cropTimeView.setTrimType(this.trimType)
    }

    // ===== Companion =====
    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun newInstance(videoPath: String, isSilent: Boolean, isReversed: Boolean): TrimVideoFragment {

            val args = Bundle().apply {
                putString("extra_video_path", videoPath)
                putBoolean("extra_video_silent", isSilent)
                putBoolean("extra_video_reverse", isReversed)
            }

            return TrimVideoFragment().apply { t0(args) }
        }
    }

    // Each view id is stored in id before its lookup, so when a lookup returns null the exception
    // below names the first view missing from the layout and no later ones. rootLayout is passed
    // twice, once as the binding root and once as its own field.
    override fun createBinding(): m1.a_2 {
        // The view is inflated with no parent and not attached here.
        val view = LayoutInflater.from(o0()).inflate(R.layout.fragment_trim_video, null, false)
        var id = R.id.bgView
        val bgView = a_2.g(view, R.id.bgView) as View?
        if (bgView != null) {
            id = R.id.btnSplit
            val btnSplit = a_2.g(view, R.id.btnSplit) as ConstraintLayout?
            if (btnSplit != null) {
                id = R.id.btnTrim
                val btnTrim = a_2.g(view, R.id.btnTrim) as ConstraintLayout?
                if (btnTrim != null) {
                    id = R.id.cropTimeView
                    val cropTimeView = a_2.g(view, R.id.cropTimeView) as CropVideoTimeView?
                    if (cropTimeView != null) {
                        id = R.id.icPlay
                        val icPlay = a_2.g(view, R.id.icPlay) as AppCompatImageView?
                        if (icPlay != null) {
                            id = R.id.layout_banner_ad
                            val layoutBannerAd = a_2.g(view, R.id.layout_banner_ad) as FrameLayout?
                            if (layoutBannerAd != null) {
                                val rootLayout = view as ConstraintLayout
                                id = R.id.playerViewInTrim
                                val playerViewInTrim = a_2.g(view, R.id.playerViewInTrim) as PlayerView?
                                if (playerViewInTrim != null) {
                                    id = R.id.text_ad_loading
                                    val textAdLoading = a_2.g(view, R.id.text_ad_loading) as TextView?
                                    if (textAdLoading != null) {
                                        id = R.id.textGuide
                                        val textGuide = a_2.g(view, R.id.textGuide) as TextView?
                                        if (textGuide != null) {
                                            id = R.id.tv_split
                                            val tvSplit = a_2.g(view, R.id.tv_split) as TextView?
                                            if (tvSplit != null) {
                                                id = R.id.tv_trim
                                                val tvTrim = a_2.g(view, R.id.tv_trim) as TextView?
                                                if (tvTrim != null) {
                                                    id = R.id.videoControllerView
                                                    val videoControllerView =
                                                        a_2.g(view, R.id.videoControllerView) as VideoControllerView?
                                                    if (videoControllerView != null) {
                                                        id = R.id.viewBottom
                                                        val viewBottom = a_2.g(view, R.id.viewBottom) as LinearLayout?
                                                        if (viewBottom != null) {
                                                            id = R.id.viewSelectSplit
                                                            val viewSelectSplit = a_2.g(view, R.id.viewSelectSplit) as View?
                                                            if (viewSelectSplit != null) {
                                                                id = R.id.viewSelectTrim
                                                                val viewSelectTrim = a_2.g(view, R.id.viewSelectTrim) as View?
                                                                if (viewSelectTrim != null) {
                                                                    id = R.id.viewToolbar
                                                                    val viewToolbar = a_2.g(view, R.id.viewToolbar) as View?
                                                                    if (viewToolbar != null) {
                                                                        val toolbarBinding = ToolbarBinding.bind(viewToolbar)
                                                                        id = R.id.view_trim_cut
                                                                        val viewTrimCut =
                                                                            a_2.g(view, R.id.view_trim_cut) as LinearLayout?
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
