package app.ui.click

import android.content.Context
import android.view.View
import com.dalravik.videocompressor.ui.language.LanguageActivity

/**
 * The language screen's Done (kind 0): saves the picked language as `pref_language`, then the
 * screen goes on as its back does.
 */
class SaveLanguageClickListener(private val activity: LanguageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
            .putString("pref_language", activity.selectedLanguage).apply()
        activity.handleBackPress()
    }
}
