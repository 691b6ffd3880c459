/*
 * Walks one compress job end to end through the real screens: the Home tile, the picker with three
 * files (one of them damaged), 360P, confirm, and the result screen. CompressSteps supplies the
 * picking (openConverter), dialog choices (choose) and row layout (row). The outputs are checked
 * against ffprobe data from Videos.probe, the MediaStore sizes and the history rows. The test then
 * drives each action on a result row, and finally the toolbar's Home.
 */
package jobs

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.ui.listeners.BindingViewHolder
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import databinding.ActivityVideoCompressorBinding
import databinding.ItemVideoCompressedBinding
import host.AppHost
import host.Videos
import jobs.CompressSteps.app
import jobs.CompressSteps.broken
import jobs.CompressSteps.choose
import jobs.CompressSteps.device
import jobs.CompressSteps.history
import jobs.CompressSteps.openConverter
import jobs.CompressSteps.outDir
import jobs.CompressSteps.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Home -> Compress -> two videos and a damaged one -> 360P, original names -> saved, recorded, listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class CompressJobTest {
    @Test
    fun compressTwoVideosAndADamagedOne() {
        device()
        // small is already 640x360 and big is 1280x720, so 360P leaves one at its size and scales
        // the other down.
        val inputs = listOf(Videos.make("DCIM/Camera", "small.mp4", 3, 640, 360), Videos.make("DCIM/Camera", "big.mp4", 3, 1280, 720))
        broken("broken.mp4")
        val host = AppHost("compress").start()
        // The three names are picked in this order, and the later checks rely on the same order.
        val screen = openConverter(host, { it.binding.ivCompressor }, "small.mp4", "big.mp4", "broken.mp4").binding
        // After three taps on the next-thumb control the counter reads 3/3.
        repeat(3) { screen.viewNextThumb.performClick() }
        assertEquals("3/3", screen.textCount.text.toString())
        screen.layoutSelectResolution.performClick()
        choose("360P").findViewById<View>(R.id.tvOk).performClick()
        assertEquals("360P", screen.textDetailResolution.text.toString())
        screen.tvCompress.performClick()
        // The checkbox is ticked before OK; the outputs then keep their input names, as
        // File(outDir, input.name) below expects.
        ShadowDialog.getLatestDialog().run { findViewById<View>(R.id.layout_checkbox).performClick(); findViewById<View>(R.id.text_ok).performClick() }
        assertTrue(host.until { (host.top as? VideoCompressorActivity)?.exportComplete == true })
        val done = host.top as VideoCompressorActivity
        host.shot(done)

        // Each output: a 3 s video at 640x360, smaller than its input, published in the MediaStore and in the history.
        val published = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_data", "_size"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getLong(1) else null }.toMap() }
        // The damaged file produces no row, so history holds the two good inputs in pick order.
        val rows = history()
        assertEquals(listOf("small.mp4", "big.mp4"), rows.map { it.name })
        for ((input, row) in inputs.zip(rows)) {
            val out = File(outDir, input.name)
            val info = Videos.probe(out)!!
            assertEquals(listOf(640, 360), listOf(info.width, info.height))
            // The duration may differ from 3000 ms by up to 150 ms.
            assertEquals(3000.0, info.durationMs.toDouble(), 150.0)
            assertTrue(out.length() < input.length())
            // published maps each _data path to its _size, so this shows the MediaStore entry
            // matches the file actually written.
            assertEquals(out.length(), published[out.path])
            // exportType 0 marks a compress job (the convert test expects 1).
            assertEquals(listOf(out.path, out.length(), input.path, input.length(), 0, "640x360"),
                listOf(row.path, row.size, row.beforePath, row.beforeSize, row.exportType, row.compressResolution))
        }
        assertFalse(File(outDir, "broken.mp4").exists())

        // The result list, and the ask-rate prompt over it: "Later" leaves the results on screen.
        val result = done.binding as ActivityVideoCompressorBinding
        assertEquals("2 Success | 1 Failed", result.resultSummaryText.text.toString())
        // row() measures and lays out the list at 1080x4000 first; without that the view holder at
        // each position would be null.
        val items = (0..2).map { row(result.resultList, it); (result.resultList.findViewHolderForAdapterPosition(it) as BindingViewHolder<*>).binding as ItemVideoCompressedBinding }
        val lines = items.map { listOf(it.tvPath, it.tvStatus, it.tvOriginal, it.tvCompressed).joinToString(" / ") { v -> v.text } }
        // The small clip reads 640x360 both before and after.
        assertTrue(lines[0], lines[0].matches(Regex("small.mp4 / Status: Success / Original: [0-9.]+ KB \\| 640x360 / Compressed: [0-9.]+ KB \\| 640x360")))
        // The big clip goes from 1280x720 to 640x360.
        assertTrue(lines[1], lines[1].matches(Regex("big.mp4 / Status: Success / Original: [0-9.]+ KB \\| 1280x720 / Compressed: [0-9.]+ KB \\| 640x360")))
        assertTrue(lines[2], lines[2].startsWith("broken.mp4 / Status: Failed"))
        // The ask-rate prompt sits over the results; Later should close it without leaving the
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_later).performClick()
        host.settle(1000)
        // After a 1000 ms settle the same result activity is still on top.
        assertSame(done, host.top)

        // Detail (duration in seconds), Open with (the file as data), Share (as stream), Play.
        items[1].viewDetail.performClick()
        // Detail shows the 3 s duration as 00:03.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains("Duration: 00:03"))
        ShadowDialog.getLatestDialog().dismiss()
        items[1].viewOpen.performClick()
        // Open with fires ACTION_VIEW carrying a content: URI, not a file path.
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("content", it.data?.scheme) }
        items[1].viewShare.performClick()
        assertTrue(shadowOf(app).nextStartedActivity.hasExtra(Intent.EXTRA_STREAM))
        items[1].viewPlay.performClick()
        // Only the class's short name is compared, so the package prefix does not matter.
        assertEquals("PlayVideoActivity", shadowOf(app).nextStartedActivity.component?.shortClassName?.substringAfterLast('.'))

        // The toolbar's Home item.
        result.toolbar.menu.performIdentifierAction(R.id.item_home, 0)
        // Home from the menu returns to HomeActivity.
        assertTrue(host.until { host.top is HomeActivity })
    }
}
