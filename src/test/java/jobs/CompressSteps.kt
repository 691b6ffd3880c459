package jobs

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.export.VideoDatabase
import app.media.model.OutputRequest
import app.media.model.VideoItem
import app.media.util.CommandBuilder
import com.dalravik.videocompressor.models.CompressToolModel
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.MediaStoreStandIn
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.converter.VideoConverterFragment
import java.io.File

/** Steps shared by the compress/convert tests: the device as a returning user has it, and the screens' clicks. */
object CompressSteps {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val root: File get() = Environment.getExternalStorageDirectory()
    val outDir get() = File(root, "DCIM/VideoCompressor")

    /** Storage permission granted, language chosen earlier, a fresh history DB. */
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putString("pref_language", "en").commit()
        VideoDatabase.instance = null
    }

    /** A file that is no video, listed by the MediaStore as a 3 s video (as after a scan of a file since damaged). */
    fun broken(name: String): File {
        MediaStoreStandIn.install()
        val file = File(root, "DCIM/Camera/$name").apply { parentFile!!.mkdirs(); delete(); createNewFile() }
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path); put(MediaStore.Video.VideoColumns.DURATION, 3000L) })
        file.writeText("not a video")
        return file
    }

    /** Home tile [tile] -> picker -> the videos [names] picked in order -> Next: the converter. */
    fun openConverter(host: AppHost, tile: (HomeActivity) -> View, vararg names: String): VideoConverterFragment {
        tile(host.top as HomeActivity).performClick()
        assertTrue(host.until { (host.top as? SelectMediaActivity)?.videoAdapter?.items?.size?.let { it >= names.size } == true })
        val picker = host.top as SelectMediaActivity
        for (name in names) row(picker.binding.gridView, picker.videoAdapter.items.indexOfFirst { it.name == name }).performClick()
        picker.binding.titleView.performClick()
        assertTrue(host.until { picker.supportFragmentManager.findFragmentById(R.id.main_container) is VideoConverterFragment })
        host.settle(500)
        return picker.supportFragmentManager.findFragmentById(R.id.main_container) as VideoConverterFragment
    }

    /** The row [i] of [list], laid out as on a screen. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps the row labelled [label] in the shown picker dialog (format, resolution, codec). */
    fun choose(label: String): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvResolutions)
        val i = (0 until list.adapter!!.itemCount).first { ((row(list, it) as ViewGroup).getChildAt(1) as TextView).text == label }
        row(list, i).performClick()
        return dialog
    }

    /** The history DB's rows as the app reads them back. */
    fun history(): List<VideoItem> = VideoDatabase.getInstance(app)!!.readableDatabase.rawQuery("SELECT * FROM tbl_video", null)
        .use { c -> generateSequence { if (c.moveToNext()) VideoDatabase.getInstance(app)!!.cursorToVideo(c) else null }.toList() }

    /** The compressor screen started as the converter starts it, for a batch of [inputs] kept at their size. */
    fun startBatch(vararg inputs: File): AppHost {
        val tempDir = File(app.getExternalFilesDir(null), "Android/data/${app.packageName}/tempvideo").apply { mkdirs() }
        val models = ArrayList(inputs.map {
            val temp = File(tempDir, it.name).path
            CompressToolModel(it.path, File(outDir.apply { mkdirs() }, it.name).path, 3000, CommandBuilder.build(it.path, temp, -1, -1, false), 0, temp, null, "", false)
        })
        return AppHost().start(Intent(app, VideoCompressorActivity::class.java).putExtra("extra_render_type", 0)
            .putExtra("extra_render_model", OutputRequest(models, 1)))
    }

    /** ffprobe's codec names of [file]'s streams and its container. */
    fun codecs(file: File): String = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=format_name", "-of", "default=nw=1:nk=1", file.path)
        .start().inputStream.bufferedReader().readText().lines().filter { it.isNotBlank() }.joinToString(",")
}
