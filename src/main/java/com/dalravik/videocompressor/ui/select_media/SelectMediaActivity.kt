package com.dalravik.videocompressor.ui.select_media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.Dialog2Binding
import app.binding.ResultBinding
import app.ffmpeg.FFmpegRun
import app.ffmpeg.LoadingAdDialog
import app.media.model.VideoItem
import app.media.util.AdManager
import app.media.util.MediaUtils
import app.monetization.AdState
import app.monetization.AdStateHolder
import app.ui.ActionClickListener
import app.ui.DeferredTask
import app.ui.GridSpanLookup
import app.ui.MediaItemMoveListener
import app.ui.OpenEditorAction
import app.ui.PathSelectionCallback
import app.ui.RouterClickListener
import app.ui.ToolbarMenuListener
import app.ui.VideoListObserver
import app.ui.click.ActivityClickListener
import app.ui.fetchVideos
import app.ui.listeners.AlbumAdapter
import app.ui.listeners.SelectedImageAdapter
import app.ui.listeners.DragReorderCallback
import app.ui.listeners.VideoFileAdapter
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.ToolType
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.converter.VideoConverterFragment
import java.io.File

/**
 * The media picker: the device's videos by folder ("All" first) in a grid, and the tool's editor
 * in main_container. Trim, crop and reverse take the tapped video at once; compress and convert
 * gather videos in the selected strip and go on with Next.
 */
class SelectMediaActivity : BaseActivity<ResultBinding>() {

    @JvmField
    var tool = ToolType.COMPRESS

    /** tool.ordinal; it picks the upgrade dialog's wording (the codec picker sets 4, convert). */
    @JvmField
    var toolType = tool.ordinal

    /** What the upgrade dialog was asked for: 3 is a premium output format in the converter. */
    private var screenType = 0

    var folderAdapter: AlbumAdapter? = null
    lateinit var videoAdapter: VideoFileAdapter

    @JvmField
    var mediaSelectedAdapter: SelectedImageAdapter? = null

    /** The running load of a tapped folder. */
    @JvmField
    var pickJob: Job? = null

    lateinit var loadingDialog: LoadingAdDialog
    private var upgradeBinding: Dialog2Binding? = null

    /** Hears a rewarded-ad load the user asked for from the upgrade dialog. */
    @JvmField
    var adCallback: AdState.AdCallback? = object : AdState.AdCallback {
        override fun onLoadStarted() = loadingDialog.showDialog()
        override fun onLoadFailed() = loadingDialog.dismiss()
        override fun onLoaded() {
            loadingDialog.dismiss()
            showRewardAd()
        }
    }

    private val multiple get() = tool == ToolType.COMPRESS || tool == ToolType.CONVERT

    override fun inflateBinding(): ResultBinding = ResultBinding.inflate(layoutInflater)

    override fun setupViews() {
        tool = intent.getSerializableExtra(EXTRA_TOOL_TYPE) as? ToolType ?: ToolType.COMPRESS
        toolType = tool.ordinal
        loadingDialog = LoadingAdDialog(this)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_select_media)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(RouterClickListener(this, 0))

        folderAdapter = AlbumAdapter(this).also { it.albumClickListener = VideoListObserver(this) }
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.listView.adapter = folderAdapter

        videoAdapter = VideoFileAdapter(this) { onVideoPicked(it) }
        binding.gridView.layoutManager = GridLayoutManager(this, 3).also { it.spanSizeLookup = GridSpanLookup(this) }
        binding.gridView.adapter = videoAdapter

        val selectedAdapter = SelectedImageAdapter(this)
        selectedAdapter.onItemClick = SelectedImageAdapter.OnItemClickListener { removeSelected(it) }
        selectedAdapter.touchHelper = ItemTouchHelper(DragReorderCallback(MediaItemMoveListener(this)))
        selectedAdapter.touchHelper.attachToRecyclerView(binding.historyView)
        binding.historyView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.historyView.adapter = selectedAdapter
        mediaSelectedAdapter = selectedAdapter
        binding.titleView.setOnClickListener { openConverter() }
        updateSelectedStrip()

        // The editor covers the picker while it is on the back stack.
        supportFragmentManager.addOnBackStackChangedListener {
            binding.contentContainer.visibility =
                if (supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        }
        CoroutineScope(Dispatchers.IO).launch { fetchVideos() }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set before picking a video in another app.
        VideoCompressorApplication.getInstance().adShowing = false
    }

    override fun handleBackPress() {
        when {
            upgradeBinding != null -> removeUpgradeDialog()
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            else -> finish()
        }
    }

    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** A grid tap or a video taken from another app: toggled in the strip, or the editor opens. */
    fun onVideoPicked(video: VideoItem) {
        if (!multiple) {
            openEditor(video.path)
            return
        }
        val selected = mediaSelectedAdapter!!.items
        val index = selected.indexOfFirst { it.path == video.path }
        if (index >= 0) {
            selected.removeAt(index).selected = false
        } else {
            selected.add(video)
        }
        video.selected = index < 0
        videoAdapter.notifyDataSetChanged()
        mediaSelectedAdapter!!.notifyDataSetChanged()
        updateSelectedStrip()
    }

    private fun removeSelected(position: Int) {
        val adapter = mediaSelectedAdapter ?: return
        if (position !in adapter.items.indices) return
        adapter.items.removeAt(position).selected = false
        adapter.notifyItemRemoved(position)
        videoAdapter.notifyDataSetChanged()
        updateSelectedStrip()
    }

    private fun updateSelectedStrip() {
        binding.bottomLayout.visibility =
            if (multiple && mediaSelectedAdapter!!.items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Probes the video for an audio stream, then opens the tool's editor (after an interstitial when one is due). */
    private fun openEditor(path: String) {
        FFmpegRun(arrayOf("-hide_banner", "-i", path), PathSelectionCallback { output ->
            showInterstitialAd(interstitialInterval, true, OpenEditorAction(this, !output.contains("Audio:"), path))
        }).runFFmpeg()
    }

    /** Next: the converter (compress or convert) with the chosen videos in the strip's order. */
    private fun openConverter() {
        val videos = ArrayList(mediaSelectedAdapter!!.items)
        showInterstitialAd(interstitialInterval, true) {
            val fragment = VideoConverterFragment()
            fragment.arguments = Bundle().apply { putSerializable("extra_video_input_list", videos) }
            replaceFragment(fragment, R.id.main_container)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // 10: a video picked in another app (ToolbarMenuListener).
        if (requestCode == 10 && resultCode == RESULT_OK && uri != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val video = videoFromUri(uri)
                withContext(Dispatchers.Main) {
                    if (video != null && !isFinishing) onVideoPicked(video)
                }
            }
        }
    }

    /** The picked video as a file: its MediaStore path, else a copy in the cache folder. */
    private fun videoFromUri(uri: Uri): VideoItem? {
        var path: String? = null
        var name = "video.mp4"
        try {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val dataColumn = cursor.getColumnIndex("_data")
                    val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (dataColumn >= 0) path = cursor.getString(dataColumn)
                    if (nameColumn >= 0) name = cursor.getString(nameColumn) ?: name
                }
            }
            if (path == null || !File(path!!).exists()) {
                val copy = File(cacheDir, File(name).name)
                contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
                    ?: return null
                path = copy.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val file = File(path!!)
        return VideoItem(file.path, file.name, MediaUtils.getDuration(this, file.path), file.length(), file.lastModified())
    }

    fun setScreenType(type: Int) {
        screenType = type
    }

    /** The upgrade dialog over the screen: upgrade (Prod or Premium screen), watch an ad, or close. */
    fun showScreen() {
        removeUpgradeDialog()
        val bindingRef = kotlin.jvm.internal.Ref.ObjectRef<Dialog2Binding>()
        bindingRef.element = Dialog2Binding.inflate(layoutInflater, binding.root as ViewGroup, true)
        upgradeBinding = bindingRef.element
        runOnUiThread(DeferredTask(this, bindingRef, 0))
        bindingRef.element.closeButton.setOnClickListener { removeUpgradeDialog() }
        bindingRef.element.actionText.setOnClickListener(ActivityClickListener(this, 1))
        bindingRef.element.watchAdText.setOnClickListener(ActionClickListener(this, 0))
    }

    fun removeUpgradeDialog() {
        upgradeBinding?.let { (binding.root as ViewGroup).removeView(it.root) }
        upgradeBinding = null
    }

    fun isNetworkAvailable(): Boolean = AdManager.isNetworkConnected(this)

    /** Shows the loaded rewarded ad; earning its reward lets the premium choice through. */
    fun showRewardAd() {
        val state = AdStateHolder.instance ?: return
        val ad = state.ad ?: return
        state.ad = null
        ad.show(this) { onRewardEarned() }
    }

    private fun onRewardEarned() {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
        if (screenType == 3 && fragment is VideoConverterFragment) {
            fragment.selectedOutput?.let {
                fragment.outputSelection = it
                fragment.binding.textFormat.text = it.format
            }
        }
    }

    companion object {
        /** The folder shown first: "All". */
        const val DEFAULT_INDEX = 0
        private const val EXTRA_TOOL_TYPE = "extra_tool_type"

        @JvmStatic
        fun launch(activity: Activity, toolType: ToolType) {
            activity.startActivity(Intent(activity, SelectMediaActivity::class.java).putExtra(EXTRA_TOOL_TYPE, toolType))
        }
    }
}
