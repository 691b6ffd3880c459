/*
 * Click handler whose action depends on kind. A kind of 0 treats the host as LanguageActivity and
 * runs its back handling. Any other kind treats the host as SelectMediaActivity and, only when the
 * network is available, opens ProdActivity or PremiumActivity.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.language.LanguageActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import app.media.util.AdManager

class ActivityClickListener(activity: BaseActivity<*>, val kind: Int) : View.OnClickListener {

    val host: Any = activity

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The host must really be this activity type, or the cast throws.
                val h = host as LanguageActivity
                h.handleBackPress()
            }
            else -> {
                val h = host as SelectMediaActivity
                if (h.isNetworkAvailable()) {
                    // ProdActivity is chosen only when the ad config's useProdAll is true and the
                    // user is not pro. A different application class or a missing config falls
                    // back to PremiumActivity.
                    val useProd =
                        (h.application as? VideoCompressorApplication)?.adConfig?.useProdAll == true &&
                            !AdManager.isProUser(h)

                    val target = if (useProd)
                        Intent(h, ProdActivity::class.java)
                    else
                        Intent(h, PremiumActivity::class.java)

                    h.startActivity(target)
                }
            }
        }
    }
}
