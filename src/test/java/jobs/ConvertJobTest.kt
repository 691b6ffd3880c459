/*
 * Runs a paid convert job: a test subscription is added to BillingClient, and an AVI is taken
 * through the converter tile with MKV, 240P and H.265. It then checks the ffmpeg arguments the
 * converter built, the result row's text, the codecs ffprobe reports, the output size and the
 * history row. forgetPurchase clears the billing test data after the test.
 */
package jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.listeners.BindingViewHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import databinding.ActivityVideoCompressorBinding
import databinding.ItemVideoCompressedBinding
import host.AppHost
import host.Videos
import jobs.CompressSteps.choose
import jobs.CompressSteps.codecs
import jobs.CompressSteps.device
import jobs.CompressSteps.history
import jobs.CompressSteps.openConverter
import jobs.CompressSteps.outDir
import jobs.CompressSteps.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Convert: a subscriber turns an AVI into a 240P MKV with H.265, filed under the Convert tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ConvertJobTest {
    /**
     * Clearing the purchase stops it from unlocking premium in other test classes.
     */
    @After
    fun forgetPurchase() = BillingClient.clearTestData()

    @Test
    fun convertAviToMkvWithHevc() {
        device()
        // A sub_1_year subscription makes this user a subscriber, so MKV and H.265 are applied
        // instead of sending the user to PremiumActivity.
        BillingClient.addTestPurchase(BillingClient.ProductType.SUBS, Purchase("""{"productIds":["sub_1_year"],"purchaseToken":"t"}""", "s"))
        Videos.make("DCIM/Camera", "clip.avi", 3, 640, 360)
        val host = AppHost().start()
        val converter = openConverter(host, { it.binding.ivConverter }, "clip.avi")
        val screen = converter.binding
        screen.layoutEncodeInfo.performClick()
        // The format shows as lowercase "mkv" once chosen.
        choose("MKV").findViewById<View>(R.id.tvOk).performClick()
        assertEquals("mkv", screen.textFormat.text.toString())
        screen.layoutSelectResolution.performClick()
        choose("240P").findViewById<View>(R.id.tvOk).performClick()
        screen.root.findViewById<View>(R.id.layoutCodec).performClick()
        // The codec picker is chosen without an OK tap; the settle lets the label update to
        // "H.265".
        choose("H.265 (HEVC)")
        host.settle(500)
        assertEquals("H.265", screen.root.findViewById<TextView>(R.id.textCodec).text.toString())
        screen.tvCompress.performClick()
        // The typed name "converted" plus the chosen format gives the output name converted.mkv.
        ShadowDialog.getLatestDialog().run { findViewById<EditText>(R.id.edit_name).setText("converted"); findViewById<View>(R.id.text_ok).performClick() }
        val args = converter.compressModels.single().commandArgs.toList()
        // 240P keeps the 16:9 shape: 640x360 scaled to a height of 240 gives a width of 426.67,
        // written as 426.
        assertTrue(args.toString(), args.containsAll(listOf("scale=426:240", "libx265")) && args.last().endsWith("/converted.mkv"))
        assertTrue(host.until { (host.top as? VideoCompressorActivity)?.exportComplete == true })
        val list = ((host.top as VideoCompressorActivity).binding as ActivityVideoCompressorBinding).resultList
        row(list, 0)
        val text = ((list.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>).binding as ItemVideoCompressedBinding).tvCompressed.text.toString()
        // The compressed size line must be filled in, not show "null".
        assertTrue(text, text.startsWith("Compressed: ") && !text.contains("null"))

        val out = File(outDir, "converted.mkv")
        // ffprobe lists the streams (hevc, aac) and then the container names (matroska,webm).
        assertEquals("hevc,aac,matroska,webm", codecs(out))
        assertEquals(listOf(426, 240), Videos.probe(out)!!.let { listOf(it.width, it.height) })
        // exportType 1 files the job under Convert.
        assertEquals(listOf(out.path to 1), history().map { it.path to it.exportType })
    }
}
