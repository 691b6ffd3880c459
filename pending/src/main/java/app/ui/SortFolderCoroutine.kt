package app.ui

import android.view.View
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ClickEvent
import model.VideoItem

suspend fun SelectMediaActivity.sortFolder(folder: ClickEvent) {
    // The folder's items are copied, so its own list stays untouched while the copy replaces the
    // adapter's contents.
    val tmp = arrayListOf<VideoItem>()
    folder.items.forEach {
        tmp.add(it)
    }
    if (tmp.size > 2) {
        bb.j_2.C(tmp)
    }
    withContext(Dispatchers.Main) {
        // A closing activity's views are left alone.
        if (isFinishing || isDestroyed) {
            return@withContext
        }
        getBinding().progressBar.visibility = View.GONE
        videoAdapter.items.clear()
        videoAdapter.items.addAll(tmp)
        videoAdapter.notifyDataSetChanged()
    }
}
