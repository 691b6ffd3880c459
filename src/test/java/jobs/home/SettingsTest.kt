/*
 * Each test drives the app through AppHost: it starts at Home through startAtHome, or from a fresh
 * install, taps views by id, and waits with until or settle for the screen it expects on top.
 * Intents aimed at other apps are read from Robolectric's record of started activities. A fake
 * partner install in the package manager switches one Settings row from a store link to a direct
 * launch. The language test checks that the saved choice rebuilds the screens in the new language,
 * and the onboarding test follows the first-run path through Language to Home.
 */
package jobs.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivitySettingBinding
import app.menu.FirstPreviewFragment
import app.ui.click.LanguageAdapter
import app.util.MediaFiles
import com.dalravik.videocompressor.base.getBinding
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.PreviewActivity
import com.dalravik.videocompressor.ui.language.LanguageActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.setting.SettingActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings, Language and the onboarding, each reached the way the user reaches it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A second app's launcher component: the video-maker row links to its store page until the
     * package is installed, then launches it.
     */
    private val partner = ComponentName("com.editor.video.photoslideshow.videomaker", "com.editor.video.photoslideshow.videomaker.Main")

    @Test
    fun settingsRowsDoWhatTheySay() {
        val host = startAtHome("settings")
        host.menu<SettingActivity>(R.id.item_setting)
        val screen = host.top!!
        // Clicks id and returns the intent the click started, peeked before host.settle lets the
        // app run on.
        fun tap(id: Int): Intent = screen.findViewById<View>(id).performClick().let { shadowOf(app).peekNextStartedActivity().also { host.settle(1_000) } }
        assertEquals("1.0", screen.findViewById<TextView>(R.id.textVersion).text)
        assertEquals(MediaFiles.outputDirectory(), screen.findViewById<TextView>(R.id.textLocalSave).text)
        // Feedback wraps a mailto SENDTO intent in a chooser, and the inner intent sits in
        // EXTRA_INTENT.
        val mail = tap(R.id.btnFeedback).also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(app.getString(R.string.feed_back), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        tap(R.id.btnShare).run { assertEquals(Intent.ACTION_SEND, action); assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", getStringExtra(Intent.EXTRA_TEXT)) }
        // Not installed yet, so the row targets the Play Store app with the partner's listing.
        tap(R.id.view_ad_video_maker).run { assertEquals("com.android.vending", `package`); assertEquals("https://play.google.com/store/apps/details?id=${partner.packageName}", dataString) }
        // An installed package plus an activity with a MAIN/LAUNCHER filter is what a
        // launch-intent lookup for that package finds.
        shadowOf(app.packageManager).run { // the partner app gets installed
            installPackage(PackageInfo().apply { packageName = partner.packageName })
            addActivityIfNotPresent(partner)
            addIntentFilterForActivity(partner, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        assertEquals(partner, tap(R.id.view_ad_video_maker).component)
        tap(R.id.btnLanguage)
        assertTrue(host.until { host.top is LanguageActivity })
        assertEquals(View.VISIBLE, host.top!!.findViewById<View>(R.id.iv_back).visibility)
        host.pressBack()
        // Back returns to the same Settings instance, not a new one.
        assertTrue(host.top === screen)
        tap(R.id.view_remove_ad)
        assertTrue(host.until { host.top is PremiumActivity })
    }

    /** The saved language is the selected row (scrolled to); a tap selects another; Done saves it and goes back to Settings. */
    @Test
    fun languagePickIsSaved() {
        // French is saved before the start, so Language should open with it selected.
        val host = startAtHome("language", language = "fr")
        host.menu<SettingActivity>(R.id.item_setting)
        host.top!!.findViewById<View>(R.id.btnLanguage).performClick()
        assertTrue(host.until { host.top is LanguageActivity })
        host.settle(1_000)
        val list = host.top!!.findViewById<RecyclerView>(R.id.rv_language)
        val adapter = list.adapter as LanguageAdapter
        assertEquals(20, adapter.itemCount)
        assertEquals("fr", adapter.getItems()[adapter.getSelectedPosition()].code)
        // Row 3 must have a view holder in the 640dp-high window, and its flag image must be set.
        assertNotNull(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<ImageView>(R.id.iv_flag).drawable)
        // Row 8 holds Italian, as the check below shows.
        list.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        host.settle(1_000)
        assertEquals("it", adapter.getItems()[adapter.getSelectedPosition()].code)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.iv_check).visibility)
        host.top!!.findViewById<View>(R.id.layout_done).performClick()
        assertTrue(host.until { host.top is SettingActivity })
        assertEquals("it", prefs().getString("pref_language", null))
        host.settle(1_000) // Settings, and Home below it, are built again in Italian
        assertEquals("Impostazioni", (host.top as SettingActivity).getBinding<ActivitySettingBinding>().toolbarLayout.toolbar.title)
        host.pressBack()
        assertEquals("Compressore video", host.home.binding.toolbar.title)
    }

    /** Fresh install: three pages (title, message, image), Next then Get Started, the language screen in first-run mode, whose back goes Home. */
    @Test
    fun onboardingPagesLeadToLanguageThenHome() {
        // No language is saved, so the start takes the first-run path to the onboarding screen.
        val host = AppHost().start()
        val preview = host.top as PreviewActivity
        val pages = listOf(R.string.video_compressor to R.string.msg_preview_compress, R.string.trim_video to R.string.msg_preview_edit,
            R.string.text_video_conveter to R.string.msg_preview_convert)
        pages.forEachIndexed { i, (title, message) ->
            val page = preview.supportFragmentManager.fragments.filterIsInstance<FirstPreviewFragment>().single { it.isResumed }.binding
            assertEquals(app.getString(title), page.textTitle.text)
            assertEquals(app.getString(message), page.textMessage.text)
            assertNotNull(page.ivPreview.drawable)
            val button = preview.binding.titleView
            // Pages 0 and 1 show Next; page 2 shows Get Started, and its click opens Language.
            assertEquals(app.getString(if (i < 2) R.string.text_next else R.string.text_get_started), button.text)
            button.performClick()
            host.settle(1_000)
        }
        assertTrue(host.top is LanguageActivity)
        // In first-run mode Language hides its back arrow, unlike when Settings opens it.
        assertEquals(View.GONE, host.top!!.findViewById<View>(R.id.iv_back).visibility)
        host.pressBack()
        // Back from first-run Language goes on to Home, the fourth screen launched.
        assertEquals(listOf("SplashActivity", "PreviewActivity", "LanguageActivity", "HomeActivity"), host.chain)
        assertTrue(host.top is HomeActivity)
    }
}
