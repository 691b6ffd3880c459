package jobs

import com.videoeditor.reducesizevideo.videocompressor.R
import host.Videos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.crop.CropVideoFragment

/** Crop of a 640x360 clip to the square and the portrait chip, from the app's start to My Studio. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class CropJobTest {
    @Test
    fun cropsToTheChosenRatioAndRange() {
        val run = EditRun("crop").video()
        val saved = ArrayList<String>()
        for ((chip, ratio) in listOf(1 to "ih:ih", 2 to "ih/2:ih")) {
            if (saved.isNotEmpty()) run.home()
            val crop = run.open<CropVideoFragment>(R.id.ivCrop)
            // The cropper is fitted over the picture the preview shows.
            assertTrue(run.host.until { crop.videoWidth > 0 && crop.binding.videoTimeline.max == 8000 })
            crop.binding.rvRatios.findViewHolderForAdapterPosition(chip)!!.itemView.performClick()
            EditRun.drag(crop.binding.videoTimeline, 0f, 25f)
            EditRun.drag(crop.binding.videoTimeline, 100f, 62.5f)
            // Play runs from the range's start; a second tap pauses.
            crop.binding.buttonPlayAndPause.performClick()
            assertTrue(run.host.until(60_000) { crop.mediaPlayer!!.currentPosition > 2100 })
            crop.binding.buttonPlayAndPause.performClick()
            assertTrue(!crop.mediaPlayer!!.playWhenReady)
            val out = run.save(crop.binding.viewToolbar.toolbar)
            val (width, height) = Videos.probe(out)!!.let { it.width to it.height }
            assertTrue("$ratio: ${width}x$height", if (chip == 1) width == height else height > width)
            assertEquals(3.0, EditRun.seconds(out), 0.15)
            // The picture is the middle of the video, full height, from 2 s on.
            assertTrue(EditRun.diff(EditRun.frames(out)[0], EditRun.frames(run.video, "crop=$ratio")[50]) < 20)
            saved += out.name
        }
        assertEquals(saved.toSet(), run.studio(3).toSet())
    }
}
