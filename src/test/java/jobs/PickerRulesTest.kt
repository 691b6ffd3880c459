/*
 * Checks the picker's rules one scenario per test, each on a fresh host opened through PickerSteps
 * and read back through its adapters and bound views. Videos get chosen lengths and date_added
 * values, so every expected order, count and label can be traced from the inputs. Every tap goes
 * through PickerSteps.tap, which scrolls the row into view and waits around the click. The last
 * two tests reach outside the grid: one answers the picker's GET_CONTENT chooser with a MediaStore
 * uri, and the other opens the converter's format dialog and the upgrade prompt it raises.
 */
package jobs

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.ToolType
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import jobs.PickerSteps.cell
import jobs.PickerSteps.editor
import jobs.PickerSteps.names
import jobs.PickerSteps.open
import jobs.PickerSteps.strip
import jobs.PickerSteps.tap
import jobs.PickerSteps.video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.converter.VideoConverterFragment

/** The picker's rules: folders and their order, the format label, the compress selection, a video from another app, the upgrade dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class PickerRulesTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own host and
     * no activity carries over.
     */
    private val host = AppHost()

    @Test
    fun foldersNewestFirstAfterAllAndLabelledByExtension() {
        // The videos are added at date_added 100 to 500 in call order, so short.mp4 (500) is the
        // newest overall and c3 (400) the newest of the ones that count.
        video("DCIM/Camera", "c1.mp4", 3, 100)
        video("Movies", "a.mkv", 2, 200)
        video("DCIM/Camera", "c2.mp4", 4, 300)
        video("DCIM/Camera", "c3.mp4", 5, 400)
        video("Movies", "short.mp4", 1, 500, audio = false)
        val picker = open(host, ToolType.COMPRESS)
        // short.mp4 lasts 1 s and is dropped, so All counts 4. Camera holds c1, c2 and c3 (3) and
        // Movies only a.mkv (1). Camera comes first because its newest video, c3 at 400, is newer
        // than a.mkv at 200.
        val folders = picker.binding.listView
        // One second or less is left out; All first, then the folder of the newest video.
        assertEquals(listOf("All(4)", "Camera(3)", "Movies(1)"), (0..2).map { cell(folders, it, R.id.albumDescription) })
        assertEquals(listOf("c3.mp4", "c2.mp4", "a.mkv", "c1.mp4"), names(picker))
        val grid = picker.binding.gridView
        // The format label is the file's extension, so the mkv file reads mkv and the rest read
        // mp4.
        assertEquals(listOf("mp4", "mp4", "mkv", "mp4"), (0..3).map { cell(grid, it, R.id.tv_format) })
        // Durations show as mm:ss of the seconds given to video, in grid order: c3 5 s gives
        // 00:05, c2 4 s, a.mkv 2 s and c1 3 s.
        assertEquals(listOf("00:05", "00:04", "00:02", "00:03"), (0..3).map { cell(grid, it, R.id.tv_duration) })
        // A tapped folder shows its videos newest first, as All does at the start.
        tap(host, folders, 1)
        assertEquals(listOf("c3.mp4", "c2.mp4", "c1.mp4"), names(picker))
        tap(host, folders, 0)
        assertEquals(listOf("c3.mp4", "c2.mp4", "a.mkv", "c1.mp4"), names(picker))
        // After both folder switches the progress bar is gone, so changing folders leaves no
        // loading state behind.
        assertEquals(View.GONE, picker.binding.progressBar.visibility)
    }

    @Test
    fun emptyDeviceShowsTheEmptyState() {
        // No videos were added, so the folder list is empty and the empty text shows. open still
        // returns, because loaded only waits for the progress bar.
        val picker = open(host, ToolType.TRIM)
        assertEquals(View.VISIBLE, picker.binding.emptyText.visibility)
        assertEquals(0, picker.folderAdapter!!.itemCount)
    }

    @Test
    fun compressTogglesInTheGridRemovesFromTheStripAndDragsToReorder() {
        // Here date_added falls from a to c, so the grid reads a, b, c and grid positions match
        // the names.
        video("DCIM/Camera", "a.mp4", 2, 300)
        video("DCIM/Camera", "b.mp4", 3, 200)
        video("DCIM/Camera", "c.mp4", 4, 100)
        val picker = open(host, ToolType.CONVERT)
        val grid = picker.binding.gridView
        val chosen = picker.binding.historyView
        assertEquals(View.GONE, picker.binding.bottomLayout.visibility)
        (0..2).forEach { tap(host, grid, it) }
        // A second tap on b unselects it, leaving a then c in the strip in tap order. The grid's
        // selected flags follow the strip.
        tap(host, grid, 1)
        assertEquals(listOf("a.mp4", "c.mp4"), strip(picker))
        assertEquals(listOf(true, false, true), picker.videoAdapter.items.map { it.selected })
        // Tapping the strip's first chip removes a from the strip and also clears its selected
        // flag in the grid.
        tap(host, chosen, 0)
        assertEquals(listOf("c.mp4"), strip(picker))
        assertFalse(picker.videoAdapter.items[0].selected)
        // The reselected b joins the strip at the end, after c.
        tap(host, grid, 1)
        assertEquals(listOf("c.mp4", "b.mp4"), strip(picker))
        // A long press lifts the first one; dragged past the second, it goes after it.
        tap(host, chosen, 0, long = true)
        val first = chosen.findViewHolderForAdapterPosition(0)!!.itemView
        val x = first.width / 2f
        val y = first.height / 2f
        val now = SystemClock.uptimeMillis()
        chosen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // Eight moves of a fifth of an item's width each carry the pointer from half a width to
        // 2.1 widths from the first item's left edge. That is beyond a second item of the same
        // width, so the two items swap.
        for (step in 1..8) chosen.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + step * first.width / 5f, y, 0))
        chosen.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + 8 * first.width / 5f, y, 0))
        host.settle(500)
        assertEquals(listOf("b.mp4", "c.mp4"), strip(picker))
        // The converter receives the strip's reordered list, b before c.
        picker.binding.titleView.performClick()
        check(host.until(30_000) { editor(picker) is VideoConverterFragment })
        assertEquals(listOf("b.mp4", "c.mp4"), (editor(picker) as VideoConverterFragment).videoInputList.map { it.name })
    }

    @Test
    fun aVideoFromAnotherAppIsTakenLikeAPickedOne() {
        val file = video("Download", "sent.mp4", 3, 100)
        val picker = open(host, ToolType.COMPRESS)
        picker.binding.toolbarLayout.toolbar.menu.performIdentifierAction(R.id.item_folder, 0)
        val started = shadowOf(picker).nextStartedActivityForResult
        assertEquals(10, started.requestCode)
        val pick = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "video/*"), listOf(pick.action, pick.type))
        // The other app answers with the video's uri, as Android hands it back.
        val id = host.app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), "_data=?", arrayOf(file.path), null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // The uri is built from the MediaStore row's _id, looked up by its _data path, so the
        // picker must resolve that uri back to the same file.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)))
        // The result is handled asynchronously, so the check waits for the strip to fill before
        // reading it.
        check(host.until(10_000) { strip(picker).isNotEmpty() })
        assertEquals(listOf(file.path), picker.mediaSelectedAdapter!!.items.map { it.path })
        assertEquals(View.VISIBLE, picker.binding.bottomLayout.visibility)
    }

    @Test
    fun aPremiumFormatShowsTheUpgradeDialog() {
        video("DCIM/Camera", "a.mp4", 2, 100)
        val picker = PickerSteps.fromHome(host, R.id.ivCompressor)
        tap(host, picker.binding.gridView, 0)
        picker.binding.titleView.performClick()
        check(host.until(30_000) { editor(picker) is VideoConverterFragment })
        host.settle(1000)
        val converter = editor(picker) as VideoConverterFragment
        // Opens the encode info dialog, picks row 2 and confirms. It is a lambda because the
        // prompt must be raised twice: the ad path closes it the first time.
        val upgrade = {
            converter.binding.layoutEncodeInfo.performClick()
            val formats = ShadowDialog.getLatestDialog()
            tap(host, formats.findViewById(R.id.rvResolutions), 2) // MKV, premium for a free user
            formats.findViewById<View>(R.id.tvOk).performClick()
            host.settle(300)
        }
        // The prompt's views are looked up through the picker's own view tree.
        fun text(id: Int) = picker.findViewById<TextView>(id).text.toString()
        upgrade()
        // No products known: the trial wording, for compression.
        assertEquals(picker.getString(R.string.text_free_trial_to_unlock_unlimited_video_compression) + " " +
            picker.getString(R.string.text_unlimited_video_compression), text(R.id.text_message))
        assertEquals(picker.getString(R.string.text_start_trial), text(R.id.text_action))
        // Watch an ad: one is asked for (the loading dialog), none comes, the dialog goes and the format stays as it was.
        picker.findViewById<View>(R.id.text_watch_ad).performClick()
        // Clicking to watch an ad shows the picker's loading dialog at once.
        assertTrue(picker.loadingDialog.dialog.isShowing)
        host.settle(2000)
        assertNull(picker.findViewById(R.id.iv_close))
        assertFalse(picker.loadingDialog.dialog.isShowing)
        // selectedOutput keeps mkv as picked in the dialog, while outputSelection does not take it
        // on, so the format in use stays unchanged.
        assertEquals("mkv", converter.selectedOutput!!.format)
        assertTrue(converter.outputSelection?.format != "mkv")
        // Go premium: PremiumActivity, or ProdActivity when the remote config says so.
        upgrade()
        picker.findViewById<View>(R.id.text_action).performClick()
        // With the default ad config, the action opens PremiumActivity. Once useProdAll is set on
        // the application's config, the same click opens ProdActivity instead.
        assertEquals(PremiumActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        VideoCompressorApplication.getInstance().adConfig = ads.AdConfig().apply { useProdAll = true }
        picker.findViewById<View>(R.id.text_action).performClick()
        assertEquals(ProdActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }
}
