package app.action

import android.content.Intent
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity

/** After the interstitial (shown or not), the compressor's result screen goes back to a fresh Home. */
class HomeNavigationAction(private val activity: VideoCompressorActivity) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
