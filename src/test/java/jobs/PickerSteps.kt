package jobs

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.ToolType
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.Videos
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The media picker's steps as a user takes them, and what Android holds for them (permission, media). */
object PickerSteps {
    /** What a returning user's device holds: the media permission, a saved language. */
    fun device(host: AppHost) {
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host.app.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putString("pref_language", "en").commit()
    }

    /** A real video added to the MediaStore stand-in at [addedSec] (its date_added). */
    fun video(folder: String, name: String, seconds: Int, addedSec: Long, audio: Boolean = true): File =
        Videos.make(folder, name, seconds, 320, 180, audio).also {
            RuntimeEnvironment.getApplication().contentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put("date_added", addedSec) }, "_data=?", arrayOf(it.path))
        }

    /** Opens the picker for [tool] as its own screen (the rules' tests) and waits for its list. */
    fun open(host: AppHost, tool: ToolType): SelectMediaActivity {
        device(host)
        host.start(Intent(host.app, SelectMediaActivity::class.java).putExtra("extra_tool_type", tool))
        return loaded(host)
    }

    /** Opens Home (as the start does for a returning user), taps its tool [tile] and waits for the picker's list. */
    fun fromHome(host: AppHost, tile: Int): SelectMediaActivity {
        device(host)
        host.start(Intent(host.app, HomeActivity::class.java))
        host.top!!.findViewById<View>(tile).performClick()
        host.settle(2000)
        return loaded(host)
    }

    fun loaded(host: AppHost): SelectMediaActivity {
        val picker = host.top as SelectMediaActivity
        check(host.until(30_000) { picker.binding.progressBar.visibility == View.GONE })
        return picker
    }

    /** A tap on row [i] of [list], scrolled into view. */
    fun tap(host: AppHost, list: RecyclerView, i: Int, long: Boolean = false) {
        list.scrollToPosition(i)
        host.settle(300)
        val view = list.findViewHolderForAdapterPosition(i)!!.itemView
        if (long) view.performLongClick() else view.performClick()
        host.settle(300)
    }

    fun cell(list: RecyclerView, i: Int, id: Int): String =
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()

    fun names(picker: SelectMediaActivity) = picker.videoAdapter.items.map { it.name }

    fun strip(picker: SelectMediaActivity) = picker.mediaSelectedAdapter!!.items.map { it.name }

    fun editor(picker: SelectMediaActivity) = picker.supportFragmentManager.findFragmentById(R.id.main_container)
}
