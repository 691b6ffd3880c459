/*
 * Runs the compressor screen over batches built by CompressSteps.startBatch, which starts
 * VideoCompressorActivity directly with one CompressToolModel per input file. Each test polls the
 * AppHost with until, either for the screen's exportComplete flag or for the host to have no
 * activity and no service left. It then checks three results: the screen's binding text, which
 * output files exist in outDir, and the rows history() reads back from tbl_video. The last test
 * writes a VideoItem straight into VideoDatabase and checks that every column comes back.
 */
package jobs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.export.VideoDatabase
import app.media.model.VideoItem
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import databinding.ActivityVideoCompressorBinding
import host.Videos
import jobs.CompressSteps.app
import jobs.CompressSteps.broken
import jobs.CompressSteps.device
import jobs.CompressSteps.history
import jobs.CompressSteps.outDir
import jobs.CompressSteps.startBatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** BatchService and the compressor screen: failures in a batch, Stop, and the history row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class BatchRulesTest {
    /**
     * Before each test, device() grants storage permissions, stores "en" as pref_language and
     * drops the cached VideoDatabase instance, so the next getInstance opens the database anew.
     */
    @Before
    fun setUp() = device()

    @Test
    fun failureInTheMiddleGoesOn() {
        // Two short, small clips, so the good items finish quickly on either side of the damaged
        // one.
        val a = Videos.make("DCIM/Camera", "a.mp4", 2, 320, 180)
        val b = Videos.make("DCIM/Camera", "b.mp4", 2, 320, 180)
        // broken("bad.mp4") is an ordinary file holding text but listed as a 3 s video, placed
        // second so the batch must carry on past it.
        val host = startBatch(a, broken("bad.mp4"), b)
        // until gives false if the condition never holds, so assertTrue turns a stalled batch into
        // a failure rather than a hang.
        assertTrue(host.until { (host.top as? VideoCompressorActivity)?.exportComplete == true })
        val done = host.top as VideoCompressorActivity
        assertEquals("2 Success | 1 Failed", (done.binding as ActivityVideoCompressorBinding).resultSummaryText.text.toString())
        // keepAudio is read per item in batch order: the two finished items show true and the
        // failed middle item false.
        assertEquals(listOf(true, false, true), done.compressList!!.map { it.keepAudio })
        // No output file is left for the failed item, while both good ones are written under their
        // input names.
        assertEquals(listOf(true, false, true), listOf("a.mp4", "bad.mp4", "b.mp4").map { File(outDir, it).exists() })
        // Only the successes are recorded, in the order they ran.
        assertEquals(listOf("a.mp4", "b.mp4"), history().map { it.name })
    }

    @Test
    fun aSingleFailureIsReportedOnce() {
        // A batch made of nothing but the damaged file.
        val host = startBatch(broken("bad.mp4"))
        // With no success the screen does not stay on its result list: the host ends with no
        // activity on top and no service running.
        assertTrue(host.until { host.top == null && host.services.isEmpty() })
        // The failure is shown once as a toast, not once per stage.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(history().isEmpty())
    }

    @Test
    fun stopKeepsTheSavedOutputs() {
        // a is 2 s at 320x180, so it finishes first, while b and c are 8 s at 1280x720 and leave
        // time to press Stop in the middle of the batch.
        val inputs = listOf(Videos.make("DCIM/Camera", "a.mp4", 2, 320, 180),
            Videos.make("DCIM/Camera", "b.mp4", 8, 1280, 720), Videos.make("DCIM/Camera", "c.mp4", 8, 1280, 720))
        val host = startBatch(*inputs.toTypedArray())
        // Waits until the first output has been recorded, so Stop comes after at least one
        // success.
        assertTrue(host.until { history().isNotEmpty() })
        val screen = host.top as VideoCompressorActivity
        // The screen follows the batch: the item in work and its percent.
        val progress = screen.binding as ActivityVideoCompressorBinding
        // The counter must read 2/3 or 3/3 with a percent shown, proving work is still under way
        // when Back is pressed.
        assertTrue(host.until { progress.textNumberCompress.text.matches(Regex("[23]/3")) && progress.progressText.text.endsWith("%") })
        // Back opens a confirm dialog, and its positive button confirms the stop.
        screen.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.until { host.top == null && host.services.isEmpty() })
        val saved = history().map { it.name }
        // Some, but not all three, outputs are kept.
        assertTrue(saved.toString(), saved.isNotEmpty() && saved.size < 3)
        // For each input, its output file exists exactly when its name is in the history, so Stop
        // leaves no unrecorded file behind.
        for (input in inputs) assertEquals(input.name, input.name in saved, File(outDir, input.name).exists())
        // A stopped batch never counts as complete.
        assertFalse(screen.exportComplete)
    }

    @Test
    fun historyRowReadsBackWhole() {
        // The fifth constructor value, 1_700_000_000, comes back as dateAdded 1_700_000_000_000,
        // which is 1000 times larger.
        val item = VideoItem("/o/v.mkv", "v.mkv", 3019, 85576, 1_700_000_000).apply {
            uri = "content://media/external/video/media/4"; beforePath = "/i/v.mp4"; beforeSize = 51229
            exportType = 1; resolution = "1280x720"; compressResolution = "640x360"
        }
        VideoDatabase.getInstance(app)!!.insertVideo(item)
        // single() fails unless the table holds exactly this one row.
        val back = history().single()
        // Every stored field is compared in a single list, so one assertion shows any column that
        // was lost or altered.
        assertEquals(listOf(item.path, item.name, item.duration, item.size, 1_700_000_000_000, item.uri, item.beforePath, item.beforeSize,
            item.exportType, item.resolution, item.compressResolution),
            listOf(back.path, back.name, back.duration, back.size, back.dateAdded, back.uri, back.beforePath, back.beforeSize,
                back.exportType, back.resolution, back.compressResolution))
    }
}
