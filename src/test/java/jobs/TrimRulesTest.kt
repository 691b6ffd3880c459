/*
 * Tests the rules below the trim, cut, reverse and crop editors: CropVideoTimeView's callbacks on
 * a view laid out by hand, the editors' save refusals and command arguments, the offline paywall
 * before a render, a long reverse joined from parts, stopping a running render service, and a
 * single report for a failed render. Editors are opened through EditRun.openAt by ToolType, and
 * render paths start RenderActivity directly with intent extras inside AppHost.
 */
package jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View.MeasureSpec
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import app.model.FFmpegJob
import app.player.TrimVideoFragment
import app.trim.TrimMode
import com.dalravik.videocompressor.custom_view.CropVideoTimeView
import com.dalravik.videocompressor.ui.ToolType
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.process_video.RenderActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import model.ReverseRenderConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.base.BaseAdFragment
import ui.crop.CropVideoFragment
import java.io.File
import kotlin.math.roundToInt

/** The rules trim, cut, reverse and crop rest on: the timeline's handles, the save's branches and refusals, stop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class TrimRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun timelineKeepsOneSecondBetweenHandlesAndReportsMilliseconds() {
        // The view is built outside any activity and measured at exactly 336 px wide, so the
        // percent drags map to fixed pixels.
        val view = CropVideoTimeView(app, Robolectric.buildAttributeSet().build())
        view.measure(MeasureSpec.makeMeasureSpec(336, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 336, view.measuredHeight)
        // With max 8000, 1% of the width equals 80 ms.
        view.max = 8000
        val calls = ArrayList<String>()
        view.onChangeListener = object : CropVideoTimeView.TrimChangeListener {
            override fun onLeftValueChanged(time: Float) { calls += "left ${time.roundToInt()}" }
            override fun onRightValueChanged(time: Float) { calls += "right ${time.roundToInt()}" }
            override fun onLeftHandleReleased(time: Float) { calls += "left up ${time.roundToInt()}" }
            override fun onRightHandleReleased(time: Float) { calls += "right up ${time.roundToInt()}" }
            override fun onProgressScrubbed(time: Float) { calls += "scrub ${time.roundToInt()}" }
            override fun onProgressReleased(time: Float) { calls += "scrub up ${time.roundToInt()}" }
            override fun onTrimRangeReset(start: Float, end: Float) { calls += "reset ${start.roundToInt()}..${end.roundToInt()}" }
        }
        // This clears the log, runs the action and returns a copy, so each assertion sees only
        // that action's callbacks.
        val after = { action: () -> Unit -> calls.clear(); action(); calls.toList() }
        // The cut tab: the marker snaps to the start inside the removed range, and moves freely outside it.
        assertEquals(listOf("reset 2000..6000"), after { view.trimType = TrimMode.SPLIT })
        // A release at 90% (7200 ms) lies outside the removed 2000..6000 range, so the marker
        // stays there.
        assertEquals(listOf("scrub 7200", "scrub up 7200"), after { EditRun.drag(view, 50f, 90f) })
        // A release at 50% (4000 ms) lies inside the removed range, and the view reports 0.
        assertEquals(listOf("scrub 0", "scrub up 0"), after { EditRun.drag(view, 50f, 50f) })
        // The trim tab: a handle pushed against the other stops one second from it, reported in ms to its own callback.
        assertEquals(listOf("reset 0..8000"), after { view.trimType = TrimMode.TRIM })
        // The left handle moves from 0% to 25%, which is 2000 ms.
        assertEquals(listOf("left 2000", "left up 2000"), after { EditRun.drag(view, 0f, 25f) })
        // Dragging right to 30% would give 2400 ms, but the handle stops at 3000 ms, one second
        // after the left handle at 2000.
        assertEquals(listOf("right 3000", "right up 3000"), after { EditRun.drag(view, 100f, 30f) })
        // Dragging left to 40% would give 3200 ms, but it stays at 2000 ms, one second before the
        // right handle at 3000.
        assertEquals(listOf("left 2000", "left up 2000"), after { EditRun.drag(view, 25f, 40f) })
    }

    @Test
    fun trimSaveRefusesTheWholeClipAndUnderOneSecondAndCutFromTheStartKeepsTheTail() {
        val run = EditRun().video()
        val trim = run.openAt<TrimVideoFragment>(ToolType.TRIM)
        val timeline = trim.binding.cropTimeView
        // Each save waits up to 10 s for pending work, presses save and returns the latest toast.
        val save = {
            run.host.settle(1_000, 10_000)
            trim.binding.viewToolbar.toolbar.menu.performIdentifierAction(R.id.item_save, 0)
            ShadowToast.getTextOfLatestToast()
        }
        // An untouched range (0..8000 ms) is the whole clip, and saving is refused.
        assertEquals(app.getString(R.string.msg_select_range_you_want_to_trim), save())
        // The toolbar's back only closes the picker's loading dialog: the editor stays.
        StudioSupport.navigate(trim.binding.viewToolbar.toolbar)
        // The editor fragment is still resumed after the toolbar's navigation icon is pressed.
        assertTrue(trim.isResumed)
        trim.binding.btnSplit.performClick()
        // In cut mode the left handle moves to 0% and the right to 93.75% (7500 ms), so 0.5 s
        // would remain.
        EditRun.drag(timeline, 25f, 0f)
        EditRun.drag(timeline, 75f, 93.75f)
        // Cutting 0 s..7.5 s would leave half a second.
        assertEquals(app.getString(R.string.msg_video_duration_equal_0), save())
        // A refused save builds no render model.
        assertNull(trim.renderModel)
        // The right handle moves back to 62.5%, so cutting 0..5000 ms keeps the 3 s tail.
        EditRun.drag(timeline, 93.75f, 62.5f)
        save()
        val model = trim.renderModel!!
        assertEquals(3000L, model.duration)
        // The command seeks to 5 s and takes 3 s, which is the tail after the cut.
        assertEquals(listOf("-ss", "00:00:05.000", "-accurate_seek", "-i", run.video.path, "-t", "00:00:03.000"), model.commandArgs.take(7))
    }

    @Test
    fun cropSaveRefusesUnderOneSecond() {
        val run = EditRun().video()
        val crop = run.openAt<CropVideoFragment>(ToolType.CROP)
        // Calling the listener directly sets the end to 900 ms, so the crop range is under a
        // second.
        crop.binding.videoTimeline.onChangeListener!!.onRightValueChanged(900f)
        crop.binding.viewToolbar.toolbar.menu.performIdentifierAction(R.id.item_save, 0)
        assertEquals(app.getString(R.string.msg_video_duration_equal_0), ShadowToast.getTextOfLatestToast())
        assertNull(crop.renderModel)
        run.host.settle(1_000, 10_000)
        // After the refusal, the picker that hosts the editor is still the top activity.
        assertTrue(run.host.top is SelectMediaActivity)
    }

    /** Offline, a save opens the paywall first; leaving it, the render goes on (CallbackAdapter, ExportResultCallback). */
    @Test
    fun offlineSaveGoesThroughThePaywallThenRenders() {
        for (tool in listOf(ToolType.TRIM, ToolType.CROP)) {
            val run = EditRun().video()
            val editor = run.openAt<BaseAdFragment<*>>(tool)
            // The network is dropped only after the editor is open, so the save itself runs
            // offline.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            // Each tool's own timeline view is looked up by id, and its right handle moves to 50%,
            // which keeps 4 s of 8.
            EditRun.drag(editor.requireView().findViewById(if (tool == ToolType.TRIM) R.id.cropTimeView else R.id.videoTimeline), 100f, 50f)
            run.host.settle(1_000, 10_000)
            editor.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_save, 0)
            assertTrue(run.host.until { run.host.top is ProdActivity })
            (run.host.top as ProdActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue(run.host.until { run.host.top is RenderActivity })
            assertTrue(run.host.until { (run.host.top as RenderActivity).exportDone })
            // The finished file lasts the 4 s kept by the 50% drag.
            assertEquals(4.0, EditRun.seconds(File((run.host.top as RenderActivity).renderInfo.path)), 0.15)
            // Each tool runs in its own host, so this host is closed before the next tool starts.
            run.host.close()
        }
    }

    /** Over 60 s a reverse runs in ReverseService: each minute reversed, then joined last part first. */
    @Test
    fun longReverseIsJoinedIntoTheWholeReversed() {
        // The 65 s source has no audio; 160x90 keeps the render small.
        val run = EditRun().video(65, 160, 90, audio = false)
        val trim = run.openAt<TrimVideoFragment>(ToolType.REVERSE)
        val out = run.save(trim.binding.viewToolbar.toolbar)
        // The 0.2 s tolerance allows for the parts being joined.
        assertEquals(65.0, EditRun.seconds(out), 0.2)
        val input = EditRun.frames(run.video)
        val output = EditRun.frames(out)
        assertTrue(EditRun.diff(output.first(), input.last()) < 3)
        // The first and last output frames match the last and first input frames, so the parts
        // were joined in reverse order.
        assertTrue(EditRun.diff(output.last(), input.first()) < 3)
    }

    @Test
    fun stopAsksThenStopsTheServiceThatRuns() {
        val dir = app.getExternalFilesDir(null)!!.path
        // -re reads the 300 s test source at real-time speed into a null output, so the job is
        // still running when the stop is pressed.
        val busy = arrayOf("-re", "-f", "lavfi", "-i", "testsrc=size=160x90:duration=300", "-f", "null", "-")
        val reverse = ReverseRenderConfig(arrayOf(), arrayListOf(FFmpegJob("in.mp4", "$dir/part.mp4", 300_000, busy, 4, "$dir/part.mp4")),
            4, "$dir/video.txt", "$dir/out.mp4", "$dir/temp.mp4", 300_000)
        // Render type 1 with the split-reverse extra starts ReverseService, and type 0 with a
        // render model starts RenderService.
        val cases = listOf(
            Intent(app, RenderActivity::class.java).putExtra("extra_render_type", 1).putExtra("extra_render_split_reverse", reverse) to "ReverseService",
            Intent(app, RenderActivity::class.java).putExtra("extra_render_type", 0)
                .putExtra("extra_render_model", FFmpegJob("in.mp4", "$dir/out.mp4", 300_000, busy, 2, "$dir/temp.mp4")) to "RenderService")
        for ((intent, service) in cases) {
            val host = AppHost().start(intent)
            // Exactly one service runs, named by its simple class name.
            assertEquals(listOf(service), host.services.keys.map { it.substringAfterLast('.') })
            (host.top as RenderActivity).onBackPressedDispatcher.onBackPressed()
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            // Back opens a confirmation, and its positive button stops the render.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The stop must end the service and close every activity.
            assertTrue(host.until { host.services.isEmpty() && host.stack.isEmpty() })
            host.close()
        }
    }

    @Test
    fun failedRenderIsReportedOnce() {
        // The input file /missing.mp4 does not exist, so the render fails.
        val model = FFmpegJob("in.mp4", File(app.filesDir, "out.mp4").path, 3000, arrayOf("-i", "/missing.mp4", "out.mp4"), 2, "")
        val host = AppHost().start(Intent(app, RenderActivity::class.java).putExtra("extra_render_type", 0).putExtra("extra_render_model", model))
        assertTrue(host.until { host.stack.isEmpty() && host.services.isEmpty() })
        // One toast over the whole run means the failure was reported exactly once.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.can_not_create_file), ShadowToast.getTextOfLatestToast())
    }
}
