package jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.export.VideoDatabase
import app.media.model.VideoItem
import app.ui.listeners.BaseListAdapter
import com.dalravik.videocompressor.custom_view.CropVideoTimeView
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.ToolType
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.dalravik.videocompressor.ui.process_video.RenderActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.Videos
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A returning user's run of an editor tool (trim, cut, reverse, crop), from the app's start to the saved file. */
class EditRun(screens: String? = null) {
    val host = AppHost(screens)
    val app = host.app
    lateinit var video: File

    init {
        // A fresh process: the history database of an earlier test is not this one's.
        VideoDatabase.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putString("pref_language", "en").commit()
    }

    fun video(seconds: Int = 8, width: Int = 640, height: Int = 360, audio: Boolean = true) = apply {
        video = Videos.make("DCIM/Camera", "clip.mp4", seconds, width, height, audio)
    }

    /** From the app's start: Home, the tool's tile [tile], then the video in the picker; gives the editor. */
    fun <F : Fragment> open(tile: Int): F {
        if (host.stack.isEmpty()) host.start()
        host.top!!.findViewById<View>(tile).performClick()
        return pick()
    }

    /** Straight into the picker of [tool] (for the rules tests), then the video. */
    fun <F : Fragment> openAt(tool: ToolType): F {
        host.start(Intent(app, SelectMediaActivity::class.java).putExtra("extra_tool_type", tool))
        return pick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> pick(): F {
        val picker = { host.top as? SelectMediaActivity }
        val grid = { picker()?.findViewById<RecyclerView>(R.id.rv_video) }
        val at = { (grid()?.adapter as? BaseListAdapter<VideoItem, *>)?.items?.indexOfFirst { it.path == video.path } ?: -1 }
        assertTrue(host.until { at() >= 0 && grid()!!.findViewHolderForAdapterPosition(at()) != null })
        grid()!!.findViewHolderForAdapterPosition(at())!!.itemView.performClick()
        val editor = { picker()?.supportFragmentManager?.findFragmentById(R.id.main_container) }
        assertTrue(host.until { editor()?.isResumed == true })
        host.settle(1_000, 20_000)
        return editor() as F
    }

    /** The toolbar's Save, then the render screen until the export is done; gives the saved file. */
    fun save(toolbar: Toolbar): File {
        host.settle(1_000, 10_000)
        toolbar.menu.performIdentifierAction(R.id.item_save, 0)
        assertTrue(host.until { host.top is RenderActivity })
        val render = host.top as RenderActivity
        assertTrue(host.until(180_000) { render.exportDone })
        host.settle(1_000, 20_000)
        return File(render.renderInfo.path)
    }

    /** From the result screen: the share menu's Home. */
    fun home() {
        RenderActivity.bindingOf(host.top as RenderActivity).toolbar.menu.performIdentifierAction(R.id.item_home, 0)
        assertTrue(host.until { host.top is HomeActivity })
    }

    /** From the result screen: Home, then My Studio at [tab]; gives the files it lists. */
    fun studio(tab: Int): List<String> {
        home()
        host.top!!.findViewById<View>(R.id.imageStudio).performClick()
        assertTrue(host.until { host.top is StudioActivity })
        val studio = host.top as StudioActivity
        val tabs = studio.findViewById<RecyclerView>(R.id.rv_tab_list)
        tabs.scrollToPosition(tab)
        assertTrue(host.until { tabs.findViewHolderForAdapterPosition(tab) != null })
        tabs.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
        host.settle(1_000, 20_000)
        return studio.currentFragment!!.adapter!!.items.map { File(it.path).name }
    }

    companion object {
        /** Drags a handle (or the marker) of [view] from [fromPercent] to [toPercent] of its track, as a finger does. */
        fun drag(view: CropVideoTimeView, fromPercent: Float, toPercent: Float) {
            val x = { p: Float -> view.handlePadding + p * (view.width - 2 * view.handlePadding) / 100 }
            val t = SystemClock.uptimeMillis()
            for ((action, px) in listOf(MotionEvent.ACTION_DOWN to x(fromPercent), MotionEvent.ACTION_MOVE to x(toPercent) + view.x,
                    MotionEvent.ACTION_UP to x(toPercent) + view.x)) {
                val event = MotionEvent.obtain(t, t, action, px, view.topPadding + view.handleHeight / 2, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        fun seconds(file: File) = Videos.probe(file)!!.durationMs / 1000.0

        /** Every frame of [file] (cut to [crop] first, an ffmpeg crop filter), decoded to 32x18 grey pixels. */
        fun frames(file: File, crop: String = "null"): List<ByteArray> =
            run("ffmpeg", "-v", "error", "-i", file.path, "-vf", "$crop,scale=32:18,format=gray", "-f", "rawvideo", "-").toList().chunked(576) { it.toByteArray() }

        /** Mean difference of two grey frames, 0..255. */
        fun diff(a: ByteArray, b: ByteArray) = a.indices.sumOf { Math.abs((a[it].toInt() and 255) - (b[it].toInt() and 255)) } / a.size.toDouble()

        private fun run(vararg command: String): ByteArray {
            val process = ProcessBuilder(*command).start()
            return process.inputStream.readBytes().also { process.waitFor() }
        }
    }
}
