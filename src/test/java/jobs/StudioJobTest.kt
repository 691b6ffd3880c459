/*
 * My Studio is exercised end to end inside AppHost under Robolectric, each test starting from
 * StudioSupport.returningUser. Saved videos come either from real trim and compress runs through
 * SelectMediaActivity or from StudioSupport.saved records. StudioActivity is then driven through
 * each row's action sheet or the multi-select toolbar. Every outcome is checked in three places:
 * the file on disk, its MediaStore row (mediaUri) and its tbl_video record (dbIds). The dialog
 * helpers read ShadowDialog's latest dialog, so each must run right after the step that shows its
 * dialog.
 */
package jobs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.export.VideoDatabase
import app.media.util.MediaUtils
import app.player.TrimVideoFragment
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.Videos
import jobs.StudioSupport.app
import jobs.StudioSupport.binding
import jobs.StudioSupport.dbIds
import jobs.StudioSupport.mediaUri
import jobs.StudioSupport.pageBinding
import jobs.StudioSupport.row
import jobs.StudioSupport.saved
import jobs.StudioSupport.tab
import jobs.StudioSupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.converter.VideoConverterFragment
import java.io.File

/** My Studio lists the saved videos by tool, and plays, shares, details and deletes them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StudioJobTest {
    /**
     * Before each test this clears the cached VideoDatabase instance, grants media, storage and
     * notification permissions and stores the language, so Splash skips its first-run screens.
     */
    @Before
    fun user() = StudioSupport.returningUser()

    /**
     * This reads the current tab's adapter items, so callers first wait with host.until; with no
     * fragment or adapter yet, the !! calls throw.
     */
    private fun names(studio: StudioActivity) = studio.currentFragment!!.adapter!!.items.map { it.name }

    /** The row's "more" -> the action sheet's [button]. */
    private fun sheet(studio: StudioActivity, i: Int, button: Int) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a row off screen and row() then throws.
        row(studio, i).findViewById<View>(R.id.ivMore).performClick()
        // The action sheet is taken as the latest dialog, so no other dialog may open between the
        // two clicks.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog, for example when the action sheet
     * is still the latest one.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun answer(host: AppHost, button: Int) {
        alert().getButton(button).performClick()
        // The 500 ms settle lets work posted after the button press (the delete, the list refresh,
        // the toast) run before the assertions.
        host.settle(500)
    }

    private fun home(host: AppHost) {
        // This presses back at most four times and stops once Home is on top, so extra rounds do
        // nothing; each press gets 1 s to finish its transition.
        repeat(4) { if (host.top !is HomeActivity) (host.top as ComponentActivity).onBackPressedDispatcher.onBackPressed().also { host.settle(1000) } }
    }

    /**
     * This opens a tool from Home's tile and taps the given video in the picker grid.
     */
    private fun pick(host: AppHost, tile: Int, video: File): SelectMediaActivity {
        host.top!!.findViewById<View>(tile).performClick()
        assertTrue(host.until { host.top is SelectMediaActivity })
        val picker = host.top as SelectMediaActivity
        // The grid fills asynchronously, so the test waits for at least one child before looking
        // up the row.
        assertTrue(host.until { picker.binding.gridView.childCount > 0 })
        host.settle(500)
        // indexOfFirst gives -1 when no item has this path; the view holder lookup then returns
        // null and !! throws, which makes a missing video fail here.
        picker.binding.gridView.findViewHolderForAdapterPosition(picker.videoAdapter.items.indexOfFirst { it.path == video.path })!!.itemView.performClick()
        return picker
    }

    /**
     * One camera clip is trimmed and then compressed through the app, and My Studio must list each
     * result under its own tool.
     */
    @Test
    fun savedVideosAreBrowsedSharedAndDeletedByTool() {
        // This is a 6 s, 320x180 clip, which gives the worked numbers below: the compress keeps
        // about 6 s, and a half trim keeps 3 s.
        val camera = Videos.make("DCIM/Camera", "a.mp4", 6, 320, 180)
        val host = AppHost().start()
        // A trim through the app: keep the first half.
        var picker = pick(host, R.id.ivTrimVideo, camera)
        assertTrue(host.until { picker.supportFragmentManager.fragments.any { it is TrimVideoFragment } })
        host.settle(1500)
        val trim = picker.supportFragmentManager.fragments.first { it is TrimVideoFragment } as TrimVideoFragment
        val times = trim.binding.cropTimeView
        // Dragging from the right edge (width − 1) to half the width moves the end handle to the
        // middle, so the trim keeps 0..3 s of 6 s.
        touch(times, MotionEvent.ACTION_DOWN, times.width - 1f)
        touch(times, MotionEvent.ACTION_MOVE, times.width * 0.5f)
        touch(times, MotionEvent.ACTION_UP, times.width * 0.5f)
        trim.binding.viewToolbar.toolbar.menu.performIdentifierAction(R.id.item_save, 0)
        // Exactly one tbl_video record shows that the trim's export finished and was recorded.
        assertTrue(host.until { dbIds().size == 1 })
        home(host)
        // A compress through the app, of the same camera video.
        picker = pick(host, R.id.ivCompressor, camera)
        picker.binding.titleView.performClick()
        host.settle(1000)
        (picker.supportFragmentManager.fragments.first { it is VideoConverterFragment } as VideoConverterFragment).binding.tvCompress.performClick()
        // The latest dialog is the compress confirmation, and its OK button starts the render.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_ok).performClick()
        // A second record means the compress export completed.
        assertTrue(host.until { dbIds().size == 2 })
        host.settle(1000)
        home(host)

        // openStudio waits for the first tab's progress bar to hide, so the list below is already
        // loaded.
        val studio = StudioSupport.openStudio(host)
        assertEquals(View.GONE, binding(studio).textAdLoading.visibility)
        // The first tab (export type 0) holds only the compressed video; single() throws if it
        // lists zero or several items.
        val compressed = File(studio.currentFragment!!.adapter!!.items.single().path)
        // Compressing keeps the length: the 6 s source probes back as 6 s once rounded.
        assertEquals(6, Math.round(Videos.probe(compressed)!!.durationMs / 1000f))
        // Tab i lists export type i, so only tab 2 (trim) holds a video. Every other tab shows its
        // no-file text and an empty list.
        for (i in 1..4) {
            tab(host, studio, i)
            assertEquals(if (i == 2) View.GONE else View.VISIBLE, pageBinding(studio).textNoFile.visibility)
            assertEquals(if (i == 2) 1 else 0, names(studio).size)
        }
        tab(host, studio, 2)
        val trimmed = File(studio.currentFragment!!.adapter!!.items.single().path)
        // The trim and the compress wrote two separate files, and both still exist.
        assertTrue(trimmed != compressed && trimmed.isFile && compressed.isFile)
        // Detail: the file's name, path, duration and size.
        sheet(studio, 0, R.id.btn_detail)
        // The detail dialog's message is one text, checked by substring for each field.
        val detail = alert().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Half of the 6 s clip rounds to 3 s, which feeds the Duration line formatted by
        // MediaUtils.
        val seconds = Math.round(Videos.probe(trimmed)!!.durationMs / 1000f)
        assertEquals(3, seconds)
        for (part in listOf("Title: ${trimmed.name}", "Path: ${trimmed.path}", "Duration: ${MediaUtils.formatDuration(seconds)}", "Size: ${MediaUtils.formatSize(trimmed.length())}"))
            // The whole detail text is passed as the failure message, so a failed check shows what
            // was actually displayed.
            assertTrue(detail, detail.contains(part))
        answer(host, AlertDialog.BUTTON_POSITIVE)
        // Share: a video stream for other apps.
        sheet(studio, 0, R.id.btn_share)
        // nextStartedActivity takes the oldest intent recorded since the last call, which here is
        // the share sheet's ACTION_SEND.
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
        // Reading EXTRA_STREAM through the content resolver must give exactly the trimmed file's
        // byte count, which shows the uri points at that file.
        assertEquals(trimmed.length(), app.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes().size.toLong() })
        // Open with: the app's player.
        sheet(studio, 0, R.id.btn_open_with)
        assertTrue(host.until { host.top is PlayVideoActivity })
        // The player must receive the file path of the row that was tapped.
        assertEquals(trimmed.path, (host.top as PlayVideoActivity).videoPath)
        (host.top as PlayVideoActivity).onBackPressedDispatcher.onBackPressed()
        // Backing out of the player returns to this same StudioActivity instance.
        assertTrue(host.until { host.top === studio })
        // Delete, confirmed: the file, its MediaStore row and its record go; the tab is empty.
        val uri = mediaUri(trimmed)!!
        sheet(studio, 0, R.id.btn_delete)
        // The positive answer confirms the delete; its 500 ms settle lets the removal and the
        // refresh finish.
        answer(host, AlertDialog.BUTTON_POSITIVE)
        assertFalse(trimmed.exists())
        assertNull(mediaUri(trimmed))
        // The old content uri is queried directly, so the row must be gone from MediaStore and not
        // merely unmatched by path.
        assertEquals(0, app.contentResolver.query(Uri.parse(uri), null, null, null, null)!!.use { it.count })
        // Only the compressed video's record is left.
        assertEquals(1, dbIds().size)
        assertEquals(View.VISIBLE, pageBinding(studio).textNoFile.visibility)
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        // Deleting from the trim tab must not touch the compressed file.
        assertTrue(compressed.isFile)
    }

    /**
     * Multi-select covers the empty selection, select-all as a toggle, leaving the mode and a
     * partial delete.
     */
    @Test
    fun multiSelectDeletesTheChosenVideos() {
        // All three use export type 0, so they appear in the first tab, which StudioActivity shows
        // on start.
        val videos = listOf("a.mp4", "b.mp4", "c.mp4").map { saved(it, 0) }
        val host = AppHost().start(Intent(app, StudioActivity::class.java))
        val studio = host.top as StudioActivity
        assertTrue(host.until { names(studio).size == 3 })
        host.settle(500)
        val menu = binding(studio).layoutToolbar.toolbar.menu
        val selection = binding(studio).toolbarMultiDelete
        menu.performIdentifierAction(R.id.item_multi, 0)
        // The selection toolbar appears only after the multi item is pressed.
        assertEquals(View.VISIBLE, selection.visibility)
        // Nothing chosen: nothing to confirm.
        selection.menu.performIdentifierAction(R.id.item_multi_delete, 0)
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast())
        // With nothing selected the app shows only a toast and opens no confirmation dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        // Select all, then clear all.
        selection.menu.performIdentifierAction(R.id.item_all, 0)
        assertEquals("3 selected", selection.title)
        // A second press of item_all clears every selection, which takes the count from 3 back to
        // 0.
        selection.menu.performIdentifierAction(R.id.item_all, 0)
        assertEquals("0 selected", selection.title)
        assertTrue(studio.currentFragment!!.adapter!!.items.none { it.selected })
        // The close icon leaves the mode; a row tap then plays instead of selecting.
        StudioSupport.navigate(selection)
        // The close icon hides the selection toolbar, which ends the mode.
        assertEquals(View.GONE, selection.visibility)
        menu.performIdentifierAction(R.id.item_multi, 0)
        host.settle(300)
        row(studio, 0).performClick()
        row(studio, 2).performClick()
        // In the mode a row tap toggles selection, so tapping rows 0 and 2 gives 2 selected.
        assertEquals("2 selected", selection.title)
        // The chosen names are captured before the delete, because the adapter's items change
        // afterwards.
        val chosen = studio.currentFragment!!.adapter!!.items.filter { it.selected }.map { it.name }
        // Cancelled: all stay. Confirmed: the two chosen go with their MediaStore rows and records.
        selection.menu.performIdentifierAction(R.id.item_multi_delete, 0)
        answer(host, AlertDialog.BUTTON_NEGATIVE)
        // A cancelled confirmation leaves all three records in place.
        assertEquals(3, dbIds().size)
        selection.menu.performIdentifierAction(R.id.item_multi_delete, 0)
        answer(host, AlertDialog.BUTTON_POSITIVE)
        // Two of three are deleted, so the test waits until one row remains.
        assertTrue(host.until { names(studio).size == 1 })
        // For each video, its file, MediaStore row and record must all be gone if it was chosen
        // and all present if not.
        for (v in videos) {
            val gone = v.name in chosen
            assertEquals(!gone, File(v.path).exists())
            assertEquals(!gone, mediaUri(File(v.path)) != null)
            assertEquals(!gone, v.id in dbIds())
        }
        // A completed delete also leaves the selection mode.
        assertEquals(View.GONE, selection.visibility)
    }

    /** A video the system refuses to delete (another app's, say) stays listed and recorded; the user hears it failed. */
    @Test
    fun multiDeleteKeepsAVideoTheSystemRefuses() {
        Robolectric.setupContentProvider(RefusingProvider::class.java, "refusing")
        val deleted = saved("a.mp4", 0)
        val refused = saved("b.mp4", 0)
        // The refused video's record is rewritten in SQLite so its stored uri points at the
        // refusing provider, while the file itself stays real.
        VideoDatabase.getInstance(app)!!.writableDatabase.execSQL("UPDATE tbl_video SET video_uri=? WHERE id=?", arrayOf("content://refusing/1", refused.id))
        val host = AppHost().start(Intent(app, StudioActivity::class.java))
        val studio = host.top as StudioActivity
        assertTrue(host.until { names(studio).size == 2 })
        host.settle(500)
        binding(studio).layoutToolbar.toolbar.menu.performIdentifierAction(R.id.item_multi, 0)
        binding(studio).toolbarMultiDelete.menu.performIdentifierAction(R.id.item_all, 0)
        binding(studio).toolbarMultiDelete.menu.performIdentifierAction(R.id.item_multi_delete, 0)
        answer(host, AlertDialog.BUTTON_POSITIVE)
        // Only the refused video stays listed; the other is removed as usual.
        assertTrue(host.until { names(studio) == listOf("b.mp4") })
        // The refused video keeps its record, and the deleted video's record is dropped.
        assertEquals(listOf(refused.id), dbIds())
        assertFalse(File(deleted.path).exists())
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast())
    }

    /**
     * onCreate returns true so the provider is usable. Its delete throws SecurityException, and
     * every other call returns null or 0.
     */
    class RefusingProvider : ContentProvider() {
        override fun onCreate() = true
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = throw SecurityException("not this app's")
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Each tab lists only its own export type, and a record whose file is gone is dropped.
     */
    @Test
    fun tabsListTheirOwnExportTypeAndDropMissingFiles() {
        // mapIndexed makes the index the export type: compress 0, convert 1, trim 2, crop 3,
        // reverse 4.
        val videos = listOf("compress.mp4", "convert.mkv", "trim.mp4", "crop.mp4", "reverse.mp4").mapIndexed { type, name -> saved(name, type) }
        // This type-3 record loses its file before Studio opens.
        val gone = saved("gone.mp4", 3)
        File(gone.path).delete()
        val host = AppHost().start(Intent(app, StudioActivity::class.java))
        val studio = host.top as StudioActivity
        for ((type, video) in videos.withIndex()) {
            tab(host, studio, type)
            // Tab 3 shows only crop.mp4, so gone.mp4 is left out of the list.
            assertEquals(listOf(video.name), names(studio))
            assertEquals(View.GONE, pageBinding(studio).textNoFile.visibility)
        }
        // Only the five real videos' ids remain in insertion order, so the missing file's record
        // has been deleted from tbl_video.
        assertEquals(videos.map { it.id }, dbIds())
    }

    /**
     * In the trim tab, a cancelled delete and a delete of a record saved without a MediaStore uri
     * both leave everything in place.
     */
    @Test
    fun singleDeleteIsCancelledOrRefused() {
        val kept = saved("kept.mp4", 2)
        // With uri = false the record stores no MediaStore uri.
        val old = saved("old.mp4", 2, uri = false)
        val host = AppHost().start(Intent(app, StudioActivity::class.java))
        val studio = host.top as StudioActivity
        tab(host, studio, 2)
        assertEquals(2, names(studio).size)
        for (video in listOf(kept, old)) {
            // The index is looked up again for each video, because the list order is not assumed.
            val i = names(studio).indexOf(video.name)
            sheet(studio, i, R.id.btn_delete)
            // The kept video's confirmation is cancelled, and the uri-less video's confirmation is
            // accepted.
            answer(host, if (video === kept) AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE)
        }
        // Android 11+ deletes through the MediaStore uri: a record without one is refused.
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast())
        // Neither delete removed a row, a file or a record.
        assertEquals(2, names(studio).size)
        assertTrue(File(kept.path).exists() && File(old.path).exists() && mediaUri(File(kept.path)) != null)
        assertEquals(listOf(kept.id, old.id), dbIds())
    }
}
