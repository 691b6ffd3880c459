/*
 * Checks the converter's gates for a user without a purchase. Choosing MKV leaves the output
 * selection unset and shows a watch-ad view. Choosing H.265 opens PremiumActivity and keeps
 * libx264. The name dialog rejects an empty name and a name with a slash, shows a toast for each
 * and stays open. No compress model is built along the way.
 */
package jobs

import android.view.View
import android.widget.EditText
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import host.Videos
import jobs.CompressSteps.app
import jobs.CompressSteps.choose
import jobs.CompressSteps.device
import jobs.CompressSteps.openConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The converter's rules for a free user: premium format and H.265 are offered, not given; the output name is checked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ConverterRulesTest {
    @Test
    fun freeUserLocksAndNameChecks() {
        device()
        Videos.make("DCIM/Camera", "a.mp4", 3, 640, 360)
        val host = AppHost().start()
        // The ivCompressor tile also opens the converter fragment, which is hosted by
        // SelectMediaActivity.
        val converter = openConverter(host, { it.binding.ivCompressor }, "a.mp4")
        val picker = host.top as SelectMediaActivity

        converter.binding.layoutEncodeInfo.performClick()
        choose("MKV").findViewById<View>(R.id.tvOk).performClick()
        // MKV is not applied for a free user: outputSelection stays null, and text_watch_ad
        // appears on the hosting activity.
        assertNull(converter.outputSelection)
        assertNotNull(picker.findViewById<View>(R.id.text_watch_ad))

        converter.binding.root.findViewById<View>(R.id.layoutCodec).performClick()
        val codec = choose("H.265 (HEVC)")
        // Tapping H.265 starts PremiumActivity.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("PremiumActivity"))
        codec.dismiss()
        // Closing the picker keeps libx264.
        assertEquals("libx264", converter.selectedCodec)

        converter.binding.tvCompress.performClick()
        val names = ShadowDialog.getLatestDialog()
        // Each bad name must raise its own message: empty gives msg_input_file_name, and a slash
        // gives msg_input_special_character.
        for ((name, message) in listOf("" to R.string.msg_input_file_name, "a/b" to R.string.msg_input_special_character)) {
            names.findViewById<EditText>(R.id.edit_name).setText(name)
            names.findViewById<View>(R.id.text_ok).performClick()
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
            // The dialog stays open, so the user can correct the name.
            assertTrue(names.isShowing)
        }
        // No rejected name reached the job list.
        assertTrue(converter.compressModels.isEmpty())
    }
}
