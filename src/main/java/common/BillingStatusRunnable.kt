package common

import android.view.View
import androidx.core.view.isVisible
import com.dalravik.videocompressor.ui.premium.PremiumActivity

/**
 * Billing initialized on the premium screen (kind 1): every product list has been answered, so a
 * plan card whose product did not come stops showing its loading spinner and stays empty.
 */
class BillingStatusRunnable(val activity: PremiumActivity, val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        if (!binding.layoutSubOneMonth.isVisible) binding.layoutLoadingOneMonth.visibility = View.GONE
        if (!binding.layoutSubOneYear.isVisible) binding.layoutLoadingYear.visibility = View.GONE
        if (!binding.layoutLifetime.isVisible) binding.layoutLoadingLifetime.visibility = View.GONE
    }
}
