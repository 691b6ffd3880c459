package app.action

import android.content.Intent
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity

/** The compressor's toolbar Home item, after its interstitial: Home on a fresh task. */
class HomeNavigationAction(private val activity: VideoCompressorActivity) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
