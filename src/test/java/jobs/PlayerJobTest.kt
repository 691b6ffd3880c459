/*
 * Opens saved videos from My Studio and checks their players: mp4 files go to PlayVideoActivity
 * and avi files to AVIPlayer. Each test saves one video, starts the app as a returning user, and
 * calls open, which taps the first row of a tab, checks the launch intent's start point and file,
 * and returns the player screen. The tests then drive play, pause, seek and leaving through the
 * screens' bindings, reading state back from the player objects and the progress bar. Private
 * fields such as maxDuration are read with StudioSupport.field.
 */
package jobs

import android.view.MotionEvent
import android.widget.MediaController
import android.widget.SeekBar
import android.view.ViewGroup
import android.view.View
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.dalravik.videocompressor.ui.share_video.AVIPlayer
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity
import host.AppHost
import jobs.StudioSupport.field
import jobs.StudioSupport.row
import jobs.StudioSupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.videoeditor.reducesizevideo.videocompressor.R
import java.io.File

/** My Studio -> tap a saved video -> its player (ExoPlayer for mp4, VideoView for avi). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = [ShownVideoView::class])
class PlayerJobTest {
    /**
     * Runs before each test, so the user state and the ShownVideoView shadow's file setup are in
     * place before any host starts.
     */
    @Before
    fun user() {
        StudioSupport.returningUser()
        ShownVideoView.playableFiles()
    }

    /** Taps the only saved video and checks the screen opened from the thumbnail's top centre with the file. */
    private fun <T> open(host: AppHost, name: String, tab: Int, screen: Class<T>): T {
        val studio = StudioSupport.openStudio(host)
        StudioSupport.tab(host, studio, tab)
        val thumb = row(studio, 0).findViewById<View>(R.id.imageThumb)
        // The thumbnail's window position is taken before the tap, because the launch extras are
        // expected to match it. x start is its left edge plus half its width and y start is its
        // top edge. For example, a thumbnail at (16, 100) that is 80 wide gives x 56 and y 100.
        val at = IntArray(2).also { thumb.getLocationInWindow(it) }
        row(studio, 0).performClick()
        // The host's chain is the failure message, so a wrong screen shows which activities were
        // started.
        assertTrue(host.chain.toString(), host.until(20_000) { screen.isInstance(host.top) })
        val intent = host.top!!.intent
        assertEquals(at[0] + thumb.width / 2, intent.getIntExtra("x point start", -1))
        assertEquals(at[1], intent.getIntExtra("y point start", -1))
        assertEquals(name, File(intent.getStringExtra("video_path")!!).name)
        // Class.cast keeps the generic return type without an unchecked cast.
        return screen.cast(host.top)
    }

    @Test
    fun mp4PlaysInExoPlayer() {
        val video = StudioSupport.saved("clip.mp4", 0, seconds = 4)
        val host = AppHost().start()
        val player = open(host, "clip.mp4", 0, PlayVideoActivity::class.java)
        val bar = player.binding.videoControllerView
        // maxDuration is read reflectively and must equal the video's length, narrowed to an Int.
        assertEquals(video.duration.toInt(), field<Int>(bar, "maxDuration"))
        assertEquals("clip.mp4", player.binding.toolbar.title)
        // Revealed, with the bar as wide as the player.
        assertEquals(View.VISIBLE, player.binding.rootView.visibility)
        // The bar's layout width is set to the ExoPlayer view's measured width.
        assertEquals(player.binding.exoPlayerView.width, bar.layoutParams.width)
        // It starts by itself half a second in; the bar follows the playing position.
        assertTrue(host.until { player.player!!.isPlaying && bar.currentPosition > 300 })
        assertEquals(video.duration, player.player!!.duration)
        player.binding.imageControlPlay.performClick()
        assertFalse(player.player!!.playWhenReady)
        host.settle(500)
        val paused = player.player!!.currentPosition
        host.settle(500)
        // Two readings 500 apart being equal shows that playback really stopped, not just that
        // playWhenReady changed.
        assertEquals(paused, player.player!!.currentPosition)
        // Dragging the bar to three quarters seeks the player there.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width * 0.75f)
        touch(bar, MotionEvent.ACTION_UP, bar.width * 0.75f)
        host.settle(300)
        // The seek must land within 6% of the duration: a 4000 ms clip expects 3000 ± 240 ms.
        assertEquals(video.duration * 0.75, player.player!!.currentPosition.toDouble(), video.duration * 0.06)
        player.binding.imageControlPlay.performClick()
        assertTrue(player.player!!.playWhenReady)
        // Leaving through the toolbar's navigation must destroy the screen and null its player.
        StudioSupport.navigate(player.binding.toolbar)
        assertTrue(host.until { host.top is StudioActivity })
        assertTrue(player.isDestroyed)
        assertNull(player.player)
    }

    @Test
    fun playerIsReleasedWhenTheScreenEndsWithoutBack() {
        StudioSupport.saved("clip.mp4", 0)
        val host = AppHost().start()
        val player = open(host, "clip.mp4", 0, PlayVideoActivity::class.java)
        assertTrue(host.until { player.player!!.isPlaying })
        // finish() skips the back path, so the player here must be released by the activity's own
        // teardown.
        player.finish()
        assertTrue(host.until { player.isDestroyed })
        assertNull(player.player)
    }

    @Test
    fun aviPlaysInVideoView() {
        // Tab 1 lists the avi video.
        val video = StudioSupport.saved("clip.avi", 1)
        val host = AppHost().start()
        val player = open(host, "clip.avi", 1, AVIPlayer::class.java)
        val view = player.mBinding.videoView
        val bar = player.mBinding.videoController
        assertEquals(video.duration.toInt(), field<Int>(bar, "maxDuration"))
        assertEquals(View.VISIBLE, player.mBinding.controlsLayout.visibility)
        assertTrue(host.until { view.isPlaying && bar.currentPosition > 500 })
        // Play/pause: the bar stops with the video and follows it again once it plays on.
        player.mBinding.thumbnailView.performClick()
        assertFalse(view.isPlaying)
        // VideoView reports its position as an Int, so it is widened to compare with the bar's
        // Long.
        val paused = view.currentPosition.toLong()
        host.settle(500)
        // After another 500, the bar still shows the paused position, so its updates stop together
        // with the video.
        assertEquals(paused, bar.currentPosition)
        player.mBinding.thumbnailView.performClick()
        assertTrue(host.until { bar.currentPosition > paused + 200 })
        // Seeking with the MediaController's bar (shown on a touch of the video) moves the video and the app's bar.
        touch(view, MotionEvent.ACTION_DOWN, 10f)
        val controller = field<MediaController>(view, "mMediaController")
        assertTrue(controller.isShowing)
        val seek = seekBar(controller)!!
        // The SeekBar is measured and laid out by hand at 300 by 40, so a touch at x 30 maps to
        // 10% of its length, which lies before the paused point.
        seek.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        seek.layout(0, 0, 300, 40)
        touch(seek, MotionEvent.ACTION_DOWN, 30f)
        touch(seek, MotionEvent.ACTION_UP, 30f)
        assertTrue(host.until { view.currentPosition < paused && bar.currentPosition < paused })
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.until { host.top is StudioActivity })
        assertTrue(player.isDestroyed)
    }

    /**
     * Searches the children depth first and returns the first SeekBar found, or null when there is
     * none.
     */
    private fun seekBar(group: ViewGroup): SeekBar? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? SeekBar ?: (it as? ViewGroup)?.let(::seekBar) }
}
