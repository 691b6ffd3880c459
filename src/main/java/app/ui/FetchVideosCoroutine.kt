/*
 * Reads the device's video store newest-first, keeps each video longer than one second whose file
 * still exists, and groups the kept videos into folders by parent directory. The grouping and
 * sorting run on the caller's dispatcher. An extra folder holding every kept video is then put in
 * front of the directory folders. A final main-thread step fills folderAdapter and videoAdapter
 * and shows or hides the empty text, but skips all of this if the activity is finishing or
 * destroyed.
 */
package app.ui

import android.provider.MediaStore
import android.view.View
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.model.VideoItem
import app.media.util.MediaUtils
import app.model.VideoFolder
import java.io.File

suspend fun SelectMediaActivity.fetchVideos() {

    var videos = arrayListOf<VideoItem>()
    try {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // The query sorts by date_added DESC, so each folder's items keep that newest-first order.
        // A null cursor skips the loop entirely.
        val cursor = contentResolver?.query(uri, null, null, null, "date_added DESC")
        cursor?.use {
            val dateColumn = cursor.getColumnIndex("date_added")
            // getColumnIndex gives -1 for a missing column, and reading that index throws. The
            // outer catch then clears the whole list.
            val dataColumn = cursor.getColumnIndex("_data")
            val durationColumn = cursor.getColumnIndex("duration")
            val sizeColumn = cursor.getColumnIndex("_size")
            while (cursor.moveToNext()) {
                var dateAdded = cursor.getLong(dateColumn)
                // A null path becomes empty, which fails file.exists() below, so that row is
                // dropped.
                val path = cursor.getString(dataColumn) ?: ""
                val size = cursor.getLong(sizeColumn)
                var duration = cursor.getLong(durationColumn)
                // When the store reports no usable duration, it is read from the file itself.
                if (duration <= 0L) {
                    duration = MediaUtils.getDuration(VideoCompressorApplication.getAppContext(), path)
                }
                val file = File(path)
                if (duration > 1000 && file.exists()) {
                    // With no parent directory, the name falls back to the full path and
                    // folderPath falls back to empty.
                    val folderName = File(path).parentFile?.name ?: path
                    val folderPath = file.parentFile?.absolutePath ?: ""
                    // Dates given in seconds are turned into milliseconds
                    if (dateAdded.toString().length < 13) {
                        // For example, a 10-digit value becomes 13 digits, while a value that
                        // already has 13 digits is kept as it is.
                        dateAdded *= 1000
                    }
                    // A failure building one item drops only that video.
                    try {
                        val video = VideoItem(path, file.name, duration, size, dateAdded, folderName, folderPath)
                        video.selected = false
                        videos.add(video)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure while querying or reading discards everything gathered, so the screen shows
        // the empty state.
        videos = arrayListOf()
    }

    val folders = arrayListOf<VideoFolder>()
    val allVideos = arrayListOf<VideoItem>()

    if (videos.isNotEmpty()) {
        // The first video seeds the first folder, and each later video joins the folder with the
        // same path or starts a new one. For example, paths A, B, A give A[v0, v2] and B[v1].
        folders.add(VideoFolder(videos[0].folderName, videos[0].folderPath))
        folders[0].items.add(videos[0])
        for (i in 1 until videos.size) {
            var isAdd = false
            for (folder in folders) {
                if (folder.path == videos[i].folderPath) {
                    isAdd = true
                    folder.items.add(videos[i])
                    break
                }
            }
            if (!isAdd) {
                folders.add(VideoFolder(videos[i].folderName, videos[i].folderPath))
                folders[folders.size - 1].items.add(videos[i])
            }
        }
        try {
            if (folders.size > 0) {
                // Folders by their newest video, newest first (the order the rows came in).
                folders.sortByDescending { it.items[0].dateAdded }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The combined folder is inserted after sorting, so it stays at index 0 whatever its dates
        // are.
        folders.add(0, VideoFolder(videos, getString(R.string.text_all), "-1"))
        if (folders.size > 0) {
            // Folder 0 holds every kept video, which becomes the list shown first.
            for (video in folders[0].items) {
                allVideos.add(video)
            }
        }
    }
    withContext(Dispatchers.Main) {
        // The activity may have closed during the query, and its views are then left untouched.
        if (isDestroyed || isFinishing) {
            return@withContext
        }
        // The list is non-empty exactly when at least one video was kept.
        if (folders.size > 0) {
            folderAdapter?.items?.clear()
            folderAdapter?.items?.addAll(folders)
            folderAdapter?.notifyDataSetChanged()
            videoAdapter.items.clear()
            videoAdapter.items.addAll(allVideos)
            videoAdapter.notifyDataSetChanged()
            getBinding().emptyText.visibility = View.GONE
        } else {
            getBinding().emptyText.visibility = View.VISIBLE
        }
        getBinding().progressBar.visibility = View.GONE
    }
}
