/*
 * Shows a video compression job that runs in a background service and reports on its progress. On
 * a fresh launch, onCreate reads the render type and request from the intent, holds a partial wake
 * lock, resets shared-preference flags and starts BatchService. When the activity is recreated, it
 * exits at once if preferences say the export already finished. While resumed, the activity is the
 * application's export listener, and onStop clears that registration. Callbacks arriving through
 * that listener are handed to runnables on the UI thread, and exportComplete decides whether a
 * back press leaves or asks before stopping the export.
 */
package com.dalravik.videocompressor.ui.video_compressor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.custom_view.RenderingProgressBar
import com.dalravik.videocompressor.models.CompressToolModel
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.service.BatchService
import com.videoeditor.reducesizevideo.videocompressor.R

import app.ui.listeners.NavClickListener
import app.export.ExportListener

import app.binding.CardAdBinding
import databinding.ActivityVideoCompressorBinding

import compress.CompressStatusRunnable
import compress.ProgressRunnable
import compress.StopExportClickListener
import callbacks.TaskResultRunnable
import ads.AdLoader
import app.media.util.AdManager
import app.media.model.OutputRequest
import app.media.model.VideoItem

class VideoCompressorActivity : BaseActivity<ViewBinding>(), ExportListener {

    @JvmField var compressList: ArrayList<CompressToolModel>? = null
    /**
     * Read by handleBackPress: when true, back leaves the screen; when false, a stop-export
     * confirmation is shown instead. onCreate sets it when a recreated activity finds the stored
     * export-complete flag.
     */
    @JvmField var exportComplete = false
    /**
     * Holds the last confirmation dialog built by handleBackPress, so it stays reachable after it
     * is shown.
     */
    @JvmField var stopExportDialog: AlertDialog? = null

    /**
     * Acquired only on a fresh launch with render type 0 and released in onDestroy; stays null
     * otherwise.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Listener callbacks may arrive off the main thread, so the result list is wrapped in a
     * runnable with the code 1 and posted to the UI thread.
     */
    override fun onSaveComplete(models: ArrayList<CompressToolModel>) {
        runOnUiThread(TaskResultRunnable(this, models, 1))
    }

    /**
     * Builds the binding by hand: the layout is inflated without a parent, and every child view
     * must be present before the binding is constructed.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_compressor, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animationView != null) {
            id = R.id.layout_ad
            val layoutAdView = ViewBindings.findChildViewById<View>(view, id)
            if (layoutAdView != null) {
                val layoutAd = CardAdBinding.bind(layoutAdView)
                id = R.id.layout_container_native
                val layoutContainerNative = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (layoutContainerNative != null) {
                    id = R.id.main_container
                    val mainContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (mainContainer != null) {
                        id = R.id.progressBar
                        val progressBar = ViewBindings.findChildViewById<RenderingProgressBar>(view, id)
                        if (progressBar != null) {
                            id = R.id.rvCompressed
                            val rvCompressed = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (rvCompressed != null) {
                                id = R.id.textNumberCompress
                                val textNumberCompress = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textNumberCompress != null) {
                                    id = R.id.textProgress
                                    val textProgress = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textProgress != null) {
                                        id = R.id.textVideoPath
                                        val textVideoPath = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (textVideoPath != null) {
                                            id = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                            if (toolbar != null) {
                                                id = R.id.tvCountCompress
                                                val tvCountCompress =
                                                    ViewBindings.findChildViewById<TextView>(view, id)
                                                if (tvCountCompress != null) {
                                                    id = R.id.tv_export
                                                    val tvExport = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (tvExport != null) {
                                                        id = R.id.viewComplete
                                                        val viewComplete =
                                                            ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                        if (viewComplete != null) {
                                                            id = R.id.view_progress
                                                            val viewProgressLayout =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                                            if (viewProgressLayout != null) {
                                                                id = R.id.viewProgress
                                                                val viewProgress =
                                                                    ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                                                if (viewProgress != null) {
                                                                    id = R.id.viewRendering
                                                                    val viewRendering =
                                                                        ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                                    if (viewRendering != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's top-level element must be of that type or
                                                                        // this cast throws.
                                                                        return ActivityVideoCompressorBinding(
                                                                            view as ConstraintLayout, animationView,
                                                                            layoutAd, layoutContainerNative,
                                                                            mainContainer, progressBar, rvCompressed,
                                                                            textNumberCompress, textProgress,
                                                                            textVideoPath, toolbar, tvCountCompress,
                                                                            tvExport, viewComplete,
                                                                            viewProgressLayout, viewProgress,
                                                                            viewRendering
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
        // Reached only when a lookup returned null, so id still holds that view's id; for example,
        // if progressBar is missing, id is R.id.progressBar and its resource name appears in the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Counts screen openings: with no stored value the count starts from 0, so the first run
     * stores 1 and each later run stores one more.
     */
    override fun setupViews() {
        val preferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val openCount = preferences.getInt(
            "com.videoeditor.reducesizevideo.videocompressor.pref_count_time_create_video",
            0
        ) + 1
        // A fresh handle to the same preference file is taken for writing; apply() saves
        // asynchronously, so the new count may not be on disk yet when this method returns.
        val editor = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
        editor.putInt("com.videoeditor.reducesizevideo.videocompressor.pref_count_time_create_video", openCount)
        editor.apply()

        (binding as ActivityVideoCompressorBinding).toolbar.setNavigationOnClickListener(NavClickListener(this, 3))
    }


    /**
     * Both progress callbacks only post runnables to the UI thread; the runnables receive this
     * activity so they can update its views.
     */
    override fun onRenderPercent(percent: Int) {
        runOnUiThread(CompressStatusRunnable(percent, this))
    }

    override fun onRenderProgress(percent: Int, current: Int, total: Int) {
        runOnUiThread(ProgressRunnable(percent, this, current, total))
    }

    /**
     * A failed export simply closes the screen, without a dialog or any change to the preferences.
     */
    override fun onExportFailed() {
        finish()
    }

    override fun handleBackPress() {
        if (exportComplete) {
            // Pro status is checked both on the activity field and through AdManager; either one
            // being true skips the interstitial.
            if (isProUser || AdManager.isProUser(this)) {
                finish()
            } else {
                // The callback finishes on both branches, so the screen closes whether or not the
                // ad was shown.
                showInterstitialAd(interstitialInterval, true) { success -> if (success) finish() else finish() }
            }
        } else {
            // While the export is still running, leaving needs confirmation. The dialog cannot be
            // cancelled by tapping outside it, and only the positive button, through
            // StopExportClickListener, takes any action.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.confirm)
            builder.setMessage(R.string.msg_stop_export)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.stop, StopExportClickListener(this))
            builder.setNegativeButton(android.R.string.cancel, null)
            val dialog = builder.create()

            stopExportDialog = dialog
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null saved state means a fresh launch, which starts the job. A non-null one means
        // recreation, where the job is not started again.
        if (savedInstanceState == null) {
            val renderType = intent.getIntExtra("extra_render_type", -1)
            // -1 is the default for a missing extra, so a launch without a render type closes
            // immediately. Render types other than 0 and -1 neither start a job nor finish.
            if (renderType == -1) {
                finish()
                return
            }
            if (renderType == 0) {
                try {
                    // "power" is the system service name that Context.POWER_SERVICE holds.
                    val powerManager = getSystemService("power") as PowerManager
                    // A partial wake lock keeps the CPU running while the screen may turn off, and
                    // it is held until onDestroy.
                    val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "javaClass")
                    lock.acquire()
                    wakeLock = lock
                    val outputRequest = intent.getSerializableExtra("extra_render_model") as OutputRequest?
                    if (outputRequest == null) {
                        finish()
                        return
                    }
                    val editor = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
                    editor.putString("com.videoeditor.reducesizevideo.videocompressor.pref_music_favorite_list", null)
                    editor.apply()
                    // The export-complete flag is cleared before the service starts, so a later
                    // recreation does not mistake a stale true value for this job's completion.
                    val exportEditor = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
                    exportEditor.putBoolean("pref_is_export_complete", false)
                    exportEditor.apply()
                    // The local intent shadows the activity's intent property from here to the end
                    // of the try block; the request object is passed on under a different extra
                    // name.
                    val intent = Intent(this, BatchService::class.java)
                    intent.action = "action_start_compress_video"
                    intent.putExtra("extra_compress_list", outputRequest)
                    startService(intent)
                } catch (e: Exception) {
                    // Any failure in this setup is only logged, and the activity stays open
                    // without a running job.
                    e.printStackTrace()
                }
            }
        } else if (getSharedPreferences(
                "video_maker_preference", Context.MODE_PRIVATE
            ).getBoolean("pref_is_export_complete", false)
        ) {
            // Recreated after the job finished: the flag is set and the screen closes, so progress
            // is not shown again for a completed export.
            exportComplete = true
            finish()
            return
        }
        
        (binding as ActivityVideoCompressorBinding).animationView.visibility = View.GONE
    }

    override fun onDestroy() {
        // Clearing the field after release keeps a second onDestroy pass from releasing the same
        // lock again.
        wakeLock?.release()
        wakeLock = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and clearing in onStop means listener callbacks reach this activity
        // only between those two points in its lifecycle. The adShowing flag is also reset on
        // every resume.
        if (application is VideoCompressorApplication) {
            (application as VideoCompressorApplication).exportListener = this
            (application as VideoCompressorApplication).adShowing = false
        }
    }

    override fun onStop() {
        // The registration is cleared before super.onStop(), so no new callback is routed here
        // once the activity stops.
        if (application is VideoCompressorApplication) {
            (application as VideoCompressorApplication).exportListener = null
        }
        super.onStop()
    }

    override fun onSaved(videoItem: VideoItem?) {
    }

    class NoOpBooleanCallback : AdLoader.Listener {
        /**
         * Discards the boolean result it receives.
         */
        override fun onResult(flag: Boolean) {
            // No-op callback
        }
    }

    companion object {
        /**
         * Matches the render type value that, in onCreate, starts the compression service.
         */
        const val DEFAULT_RENDER_TYPE = 0
    }
}
