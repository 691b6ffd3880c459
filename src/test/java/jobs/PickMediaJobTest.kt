/*
 * Drives the media picker from Home as a returning user would. Three videos are written with
 * chosen lengths and date_added values, the app is started, and each tool tile on Home is clicked
 * in turn. The helpers share one host and must run in order: pick expects Home on top, opened taps
 * a grid cell and waits for the editor fragment, and home backs out twice so the next pick finds
 * Home again. The checks read the picker's adapters and each editor fragment's arguments, so they
 * cover both the grid's order and what each tool receives.
 */
package jobs

import android.view.View
import app.player.TrimVideoFragment
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import jobs.PickerSteps.editor
import jobs.PickerSteps.loaded
import jobs.PickerSteps.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.converter.VideoConverterFragment
import ui.crop.CropVideoFragment

/** The job from the app's start: Home's tool tiles open the picker, and the picked videos open each tool's editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class PickMediaJobTest {
    /**
     * Shared by every helper below, so each step acts on whatever activity the previous step left
     * on top.
     */
    private val host = AppHost("pick-media")

    /**
     * Clicks a Home tile and returns the picker once loaded sees its progress bar gone. The cast
     * fails unless Home is on top, which is why every pass ends with home().
     */
    private fun pick(tile: Int): SelectMediaActivity {
        (host.top as HomeActivity).findViewById<View>(tile).performClick()
        host.settle(2000)
        return loaded(host)
    }

    /** Back from the editor and from the picker, to Home. */
    private fun home() {
        // Each press goes through the top activity's OnBackPressedDispatcher, so the app's own
        // back handling runs as it would for a system back. The assert then shows that two presses
        // were enough.
        repeat(2) { (host.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); host.settle(2000) }
        assertTrue(host.top is HomeActivity)
    }

    /**
     * Taps grid cell i and waits up to 30 s for a fragment in the picker's main_container, then
     * returns that fragment's arguments. requireArguments throws if the editor was created without
     * any.
     */
    private fun opened(picker: SelectMediaActivity, i: Int): android.os.Bundle {
        tap(host, picker.binding.gridView, i)
        check(host.until(30_000) { editor(picker) != null })
        host.settle(1000)
        // The editor is shown inside the picker's contentContainer, so the picker stays the top
        // activity rather than a new screen being started.
        assertEquals(View.VISIBLE, picker.binding.contentContainer.visibility)
        return editor(picker)!!.requireArguments()
    }

    @Test
    fun pickVideosAndOpenEachTool() {
        PickerSteps.device(host)
        // The date_added values rise from a to mkv to b, so b is the newest video and a the
        // oldest. The grid's newest-first order below follows from this.
        val a = PickerSteps.video("DCIM/Camera", "a.mp4", 3, 1_700_000_100)
        val mkv = PickerSteps.video("Movies", "a.mkv", 2, 1_700_000_200)
        // b has no audio track, which the trim pass later expects to see as extra_video_silent
        // true.
        val b = PickerSteps.video("DCIM/Camera", "b.mp4", 4, 1_700_000_300, audio = false)
        host.start()
        // For a returning user, the start goes through the splash straight to Home, as host.chain
        // records it.
        assertEquals(listOf("SplashActivity", "HomeActivity"), host.chain)

        // Compress: All first, then the folders; two videos chosen go to the converter in their order.
        var picker = pick(R.id.ivCompressor)
        // Camera comes before Movies because it holds b, the newest video (…300 against mkv's
        // …200).
        assertEquals(listOf("All", "Camera", "Movies"), picker.folderAdapter!!.items.map { it.name })
        assertEquals(listOf("b.mp4", "a.mkv", "a.mp4"), PickerSteps.names(picker))
        // Grid positions 0 and 1 are b and a.mkv. Tapping both selects them, and the bottom layout
        // shows once anything is selected.
        tap(host, picker.binding.gridView, 0)
        tap(host, picker.binding.gridView, 1)
        assertEquals(View.VISIBLE, picker.binding.bottomLayout.visibility)
        host.shot(picker)
        // The title view acts as the confirm action: it opens the converter with the selected
        // videos.
        picker.binding.titleView.performClick()
        check(host.until(30_000) { editor(picker) is VideoConverterFragment })
        host.settle(1000)
        host.shot(picker)
        // The converter receives the videos in tap order, b then mkv, not in grid or date order.
        assertEquals(listOf(b.path, mkv.path), (editor(picker) as VideoConverterFragment).videoInputList.map { it.path })
        home()

        // Trim and reverse open TrimVideoFragment (reverse mode for reverse), silent for a video without sound; crop opens CropVideoFragment.
        picker = pick(R.id.ivTrimVideo)
        // Cell 0 is b, the video without sound, so silent is true and reverse is false.
        var args = opened(picker, 0)
        assertTrue(editor(picker) is TrimVideoFragment)
        assertEquals(listOf(b.path, true, false), listOf(args.getString("extra_video_path"), args.getBoolean("extra_video_silent"), args.getBoolean("extra_video_reverse")))
        home()
        picker = pick(R.id.ivReverse)
        // Cell 2 is a.mp4, the oldest video, which has sound. The reverse tile sets reverse to
        // true.
        args = opened(picker, 2)
        assertTrue(editor(picker) is TrimVideoFragment)
        assertEquals(listOf(a.path, false, true), listOf(args.getString("extra_video_path"), args.getBoolean("extra_video_silent"), args.getBoolean("extra_video_reverse")))
        home()
        picker = pick(R.id.ivCrop)
        // Cell 1 is a.mkv. For crop, only the path and the silent flag are checked.
        args = opened(picker, 1)
        assertTrue(editor(picker) is CropVideoFragment)
        assertEquals(listOf(mkv.path, false), listOf(args.getString("extra_video_path"), args.getBoolean("extra_video_silent")))
        host.shot(picker)
        // Prints every screen the host recorded through the whole job, joined by arrows.
        println("pick-media: " + host.chain.joinToString(" -> "))
    }
}
