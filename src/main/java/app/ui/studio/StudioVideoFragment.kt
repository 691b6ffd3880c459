/*
 * Fragment that lists exported videos from the app database, filtered by an export type taken from
 * its arguments. createBinding inflates the layout and checks for the three required views.
 * setupViews reads the arguments, attaches a VideoListAdapter and starts loadVideos. loadVideos
 * queries on the IO dispatcher, deletes records whose file is gone, and maps the rest to
 * VideoListItem tagged with studioType before updating the UI on the main thread. setSelectionMode
 * resets selection, and onDestroyView cancels any running load.
 */
package app.ui.studio

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.FragmentStudioBinding
import app.export.VideoDatabase
import app.ui.listeners.VideoListAdapter
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.model.VideoItem
import model.VideoListItem
import ui.base.BaseAdFragment
import java.io.File

class StudioVideoFragment : BaseAdFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    @JvmField
    var adapter: VideoListAdapter? = null
    /**
     * Stamped onto every list item, and set from the arguments before loading starts.
     */
    private var studioType: MediaType = MediaType.VIDEO
    private var videoType = DEFAULT_TYPE
    /**
     * Kept so that onDestroyView can cancel a load whose main-thread step would otherwise touch
     * the binding after the view is gone.
     */
    private var loadJob: Job? = null

    /**
     * The cast holds because createBinding returns a FragmentStudioBinding.
     */
    private fun studioBinding(): FragmentStudioBinding = getBinding() as FragmentStudioBinding

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout.
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_studio, null, false)
        // id holds the last ID looked up, so the exception names the first view that is missing.
        var id = R.id.progressbar
        val progressbar = root.findViewById<ProgressBar>(id)
        if (progressbar != null) {
            id = R.id.recycleViewStudio
            val recycleViewStudio = root.findViewById<RecyclerView>(id)
            if (recycleViewStudio != null) {
                id = R.id.textNoFile
                val textNoFile = root.findViewById<TextView>(id)
                if (textNoFile != null) {
                    return FragmentStudioBinding(root as ConstraintLayout, progressbar, recycleViewStudio, textNoFile)
                }
            }
        }
        // The message names the resource of whichever ID failed first.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id)
            )
        )
    }

    override fun setupViews() {
        // extra_studio_type must be present and be a MediaType, because a missing value makes this
        // cast throw.
        studioType = arguments?.get("extra_studio_type") as MediaType
        // A missing export type falls back to DEFAULT_TYPE, which is 0.
        videoType = arguments?.getInt("extra_video_type", DEFAULT_TYPE) ?: DEFAULT_TYPE

        adapter = VideoListAdapter(requireActivity())
        studioBinding().recycleViewStudio.apply {
            adapter = this@StudioVideoFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        loadVideos()
        // These callbacks are set after the load starts. That load's main-thread step can run only
        // after this main-thread call returns.
        adapter?.onSelectionChanged = SelectionCountAction(this)
        adapter?.onSelectionStarted = SelectionStartAction(this)
        adapter?.itemClickListener = ItemOpenHandler(this)
        adapter?.onMoreClick = MoreButtonHandler(this)
    }

    fun loadVideos() {
        // Filled on the IO dispatcher and read only after the switch to the main thread.
        val items = arrayListOf<VideoListItem>()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val database = VideoDatabase.getInstance(requireContext())
            // A null database leaves listVideo null, so the list is empty and the no-file text
            // shows.
            val listVideo = if (database != null) {
                val type = videoType
                val videos = arrayListOf<VideoItem>()
                try {
                    val readableDatabase = database.readableDatabase
                    try {
                        // The rows are only those whose export type equals videoType, passed as a
                        // string argument, with newest creation time first. For example, type 0
                        // gives the argument "0".
                        val cursor = readableDatabase.query(
                            "tbl_video",
                            null,
                            "video_export_type = ?",
                            arrayOf(type.toString()),
                            null,
                            null,
                            "video_create_at DESC"
                        )
                        if (cursor.moveToFirst()) {
                            do {
                                // Maps the cursor's current row to a VideoItem.
                                val video = database.cursorToVideo(cursor)
                                if (File(video.path).exists()) {
                                    videos.add(video)
                                } else {
                                    // The exported file is gone, so its record is dropped
                                    database.deleteVideo(video.id.toInt())
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    // If the readable database cannot be opened, it is closed and the shared
                    // instance is cleared.
                    e.printStackTrace()
                    database.close()
                    VideoDatabase.instance = null
                }
                // Whatever was collected before any failure is used, which may be only part of the
                // rows.
                videos
            } else {
                null
            }
            listVideo?.forEach {
                items.add(
                    VideoListItem(
                        it.path,
                        it.name,
                        it.duration,
                        studioType,
                        it.dateAdded,
                        it.id.toInt()
                    ).apply { uri = it.uri }
                )
            }
            withContext(Dispatchers.Main) {
                adapter?.submitList(items)
                adapter?.notifyDataSetChanged()
                // The no-file text is visible only when nothing was loaded.
                studioBinding().textNoFile.visibility =
                    if (items.isEmpty()) View.VISIBLE else View.GONE
                studioBinding().progressbar.visibility = View.GONE
            }
        }
    }

    /**
     * Clears every item's selected flag and the count, then sets the mode and redraws all rows.
     * The same reset applies whether entering or leaving selection mode.
     */
    fun setSelectionMode(enable: Boolean) {
        adapter?.apply {
            items.forEach { if (it.selected) it.selected = false }
            selectedCount = 0
            selectionMode = enable
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before the view is torn down.
        loadJob?.cancel()
        super.onDestroyView()
    }
}
