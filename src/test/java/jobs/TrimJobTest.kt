/*
 * Each test runs one TrimVideoFragment mode on an 8 s clip through EditRun. It opens the editor
 * from a Home tile, drags the timeline handles by percent of its width, saves, and gets back the
 * output file and the names in a My Studio tab. Outputs are checked by probed duration, by frame
 * comparison for reverse, and by the actions on RenderActivity's result card.
 */
package jobs

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.ItemCompleteRenderVideoBinding
import app.player.TrimVideoFragment
import app.ui.listeners.BindingViewHolder
import com.dalravik.videocompressor.ui.process_video.RenderActivity
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Trim, cut and reverse of an 8 s clip with a running counter, from the app's start to My Studio. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class TrimJobTest {
    /**
     * Trimming keeps 2..5 s of the 8 s clip, and the result card's share, open, play and detail
     * actions work.
     */
    @Test
    fun trimKeepsTheRangeAndTheResultCardActs() {
        val run = EditRun("trim").video()
        val trim = run.open<TrimVideoFragment>(R.id.ivTrimVideo)
        val timeline = trim.binding.cropTimeView
        // The thumbnails were loaded (PremiumPriceUpdateRunnable), which sets the timeline's length.
        assertTrue(run.host.until { timeline.max == 8000 && timeline.thumbnail != null })
        // Dragging from 0% to 25% of 8000 ms sets the start to 2000 ms.
        EditRun.drag(timeline, 0f, 25f)
        // Dragging from 100% to 62.5% sets the end to 5000 ms, leaving a 3 s range.
        EditRun.drag(timeline, 100f, 62.5f)
        // Play runs inside the range, the marker following it; a second tap pauses.
        trim.binding.bgView.performClick()
        // Passing 2100 ms shows that playback began at the range start of 2000 ms and is
        // advancing.
        assertTrue(run.host.until(60_000) { trim.player!!.currentPosition > 2100 })
        // Playback stays at or below the 5000 ms end, with the progress marker shown and the play
        // icon hidden.
        assertTrue(trim.player!!.currentPosition <= 5000 && timeline.showCurrentProgress && trim.binding.icPlay.visibility == View.GONE)
        trim.binding.bgView.performClick()
        assertTrue(!trim.player!!.playWhenReady && trim.binding.icPlay.visibility == View.VISIBLE)
        val out = run.save(trim.binding.viewToolbar.toolbar)
        // The 5000 − 2000 ms range gives 3.0 s, with a 0.15 s tolerance for encoding.
        assertEquals(3.0, EditRun.seconds(out), 0.15)
        // Published in the MediaStore (no longer pending).
        run.app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?", arrayOf(out.path), null)!!.use { assertEquals(1, it.count) }

        val render = run.host.top as RenderActivity
        // The first card on the render screen is the finished video's result row.
        val card = RenderActivity.bindingOf(render).recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>
        val row = card.binding as ItemCompleteRenderVideoBinding
        assertEquals(out.name, row.tvPath.text.toString())
        // Each call takes the next recorded started intent, so each check reads the intent from
        // the click just before it.
        val started = { shadowOf(run.app).nextStartedActivity }
        row.viewShare.performClick()
        assertEquals(Intent.ACTION_SEND, started().action)
        row.viewOpen.performClick()
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.data != null) }
        row.viewPlay.performClick()
        assertEquals(PlayVideoActivity::class.java.name, started().component!!.className)
        row.viewDetail.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val detail = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The detail text's duration line reads 00:03 for the 3 s output.
        assertTrue(detail, detail.contains(": 00:03\n"))
        dialog.dismiss()

        // Trim outputs appear in My Studio's tab 2.
        assertEquals(listOf(out.name), run.studio(2))
    }

    @Test
    fun cutRemovesTheRange() {
        val run = EditRun("cut").video()
        val trim = run.open<TrimVideoFragment>(R.id.ivTrimVideo)
        // The split button switches to cut mode, where the chosen range is removed.
        trim.binding.btnSplit.performClick()
        // The cut tab starts at 25%..75%, i.e. 2 s..6 s; the right handle goes back to 5 s.
        EditRun.drag(trim.binding.cropTimeView, 75f, 62.5f)
        // 62.5% of 8000 ms is 5000, so the range to remove is now 2000..5000.
        assertEquals(2000 to 5000, trim.startProgress to trim.endProgress)
        val out = run.save(trim.binding.viewToolbar.toolbar)
        // Removing 3 s of 8 leaves 5 s.
        assertEquals(5.0, EditRun.seconds(out), 0.15)
        assertEquals(listOf(out.name), run.studio(2))
    }

    @Test
    fun reverseStartsWithTheLastFrame() {
        val run = EditRun("reverse").video()
        val trim = run.open<TrimVideoFragment>(R.id.ivReverse)
        val out = run.save(trim.binding.viewToolbar.toolbar)
        // Reverse keeps the full 8 s.
        assertEquals(8.0, EditRun.seconds(out), 0.15)
        val input = EditRun.frames(run.video)
        val output = EditRun.frames(out)
        // The output's first frame nearly matches the input's last frame (difference under 3) and
        // clearly differs from its first (over 10).
        assertTrue(EditRun.diff(output.first(), input.last()) < 3)
        assertTrue(EditRun.diff(output.first(), input.first()) > 10)
        // Reverse outputs appear in My Studio's tab 4.
        assertEquals(listOf(out.name), run.studio(4))
    }
}
