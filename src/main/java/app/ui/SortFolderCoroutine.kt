package app.ui

import android.view.View
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import app.media.model.VideoItem
import app.model.VideoFolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SelectMediaActivity.sortFolder(folder: VideoFolder) {
    // The folder's items are copied, so its own list stays untouched while the copy replaces the
    // adapter's contents.
    val videos = arrayListOf<VideoItem>()
    folder.items.forEach {
        videos.add(it)
    }
    if (videos.size > 1) {
        // Newest first, as the All list shows them at the start.
        videos.sortByDescending { it.dateAdded }
    }
    withContext(Dispatchers.Main) {
        // A closing activity's views are left alone.
        if (isFinishing || isDestroyed) {
            return@withContext
        }
        getBinding().progressBar.visibility = View.GONE
        videoAdapter.items.clear()
        videoAdapter.items.addAll(videos)
        videoAdapter.notifyDataSetChanged()
    }
}

/** The job VideoListObserver starts for a tapped folder (and keeps in pickJob). */
fun SelectMediaActivity.launchSortFolder(folder: VideoFolder): Job =
    CoroutineScope(Dispatchers.IO).launch { sortFolder(folder) }
