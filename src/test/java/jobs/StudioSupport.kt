package jobs

import android.Manifest
import android.content.Context
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.VideoView
import app.binding.StudioBinding
import app.binding.FragmentStudioBinding
import app.export.VideoDatabase
import app.media.model.VideoItem
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.Videos
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Host-side setup shared by the player and My Studio tests. */
object StudioSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** A returning user in a new process: permissions granted, language chosen. */
    fun returningUser() {
        VideoDatabase.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putString("pref_language", "en").commit()
    }

    /** A video an earlier export saved: the file in the output folder, its MediaStore row and its history record ([uri] false: none kept). */
    fun saved(name: String, exportType: Int, seconds: Int = 3, uri: Boolean = true): VideoItem {
        val file = Videos.make("DCIM/VideoCompressor", name, seconds, 320, 180)
        val item = VideoItem(0, file.path, file.name, Videos.probe(file)!!.durationMs, file.length(), System.currentTimeMillis(), if (uri) mediaUri(file) else null, null)
        item.exportType = exportType
        item.id = VideoDatabase.getInstance(app)!!.insertVideo(item).toInt()
        return item
    }

    fun mediaUri(file: File): String? = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data=?", arrayOf(file.path), null)!!
        .use { if (it.moveToFirst()) MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(it.getLong(0).toString()).toString() else null }

    fun dbIds(): List<Int> = VideoDatabase.getInstance(app)!!.readableDatabase.rawQuery("SELECT id FROM tbl_video", null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    /** Home -> My Studio, waiting for the first tab's list. */
    fun openStudio(host: AppHost): StudioActivity {
        host.top!!.findViewById<View>(R.id.imageStudio).performClick()
        host.until { host.top is StudioActivity }
        return (host.top as StudioActivity).also { s -> host.until { pageBinding(s).progressbar.visibility == View.GONE }; host.settle(500) }
    }

    /** Taps the tab [i] in the tab strip. */
    fun tab(host: AppHost, studio: StudioActivity, i: Int) {
        binding(studio).rvTabList.scrollToPosition(i)
        host.settle(300)
        binding(studio).rvTabList.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        host.settle(500)
    }

    fun binding(studio: StudioActivity) = studio.binding as StudioBinding
    fun pageBinding(studio: StudioActivity) = studio.currentFragment!!.binding as FragmentStudioBinding
    fun row(studio: StudioActivity, i: Int): View = pageBinding(studio).recycleViewStudio.findViewHolderForAdapterPosition(i)!!.itemView

    /** The toolbar's navigation icon (back, close). */
    fun navigate(toolbar: ViewGroup) = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()

    fun touch(view: View, action: Int, x: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, view.height / 2f, 0))
    }

    fun <T> field(target: Any, name: String): T = ReflectionHelpers.getField(target, name)
}

/**
 * VideoView's surface as Android gives it: created once the view is attached to its window (the real VideoView then
 * opens its MediaPlayer, which plays from [playableFiles]).
 */
@Implements(VideoView::class)
class ShownVideoView : ShadowSurfaceView() {
    @RealObject
    lateinit var view: VideoView

    @Implementation
    override fun onAttachedToWindow() {
        view.post { fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fakeSurfaceHolder) } }
    }

    companion object {
        /** MediaPlayer (Robolectric's) knows each real video file: its duration is the one ffprobe reads. */
        fun playableFiles() = ShadowMediaPlayer.setMediaInfoProvider { source ->
            ShadowMediaPlayer.MediaInfo(Videos.probe(File(ReflectionHelpers.getField<String>(source, "dataSource")))?.durationMs?.toInt() ?: -1, 0)
        }
    }
}
