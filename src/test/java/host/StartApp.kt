package host

import android.content.Context
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.PreviewActivity
import com.dalravik.videocompressor.ui.language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the app as its users' host does, on a fresh
 * install (acting as the user through the first-run screens) and then a second time; prints each chain of screens
 * and saves them under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
open class StartApp {
    @Test
    fun start1FreshInstall() {
        val host = AppHost("1-fresh-install").start().throughFirstRun("1-fresh-install")
        assertEquals(listOf("SplashActivity", "PreviewActivity", "LanguageActivity", "HomeActivity"), host.chain)
        val home = (host.top as HomeActivity).binding
        listOf(home.ivCompressor, home.ivTrimVideo, home.ivCrop, home.ivReverse, home.ivConverter).forEach { assertTrue(it.isShown) }
        assertEquals("de", host.app.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).getString("pref_language", null))
        assertEquals("Videokompressor", home.toolbar.title)
    }

    @Test
    fun start2SecondStart() {
        AppHost().start().throughFirstRun().close()
        assertEquals(listOf("SplashActivity", "HomeActivity"), AppHost("2-second-start").start().chain)
    }
}

/** The user on the first-run screens: Next, Next, Get started on the onboarding, then German and Done on the language screen. */
fun AppHost.throughFirstRun(name: String? = null): AppHost {
    val next = (top as PreviewActivity).binding.titleView
    next.performClick()
    settle(1_000)
    shot(top!!) // page 2; page 3 is saved as the language screen opens over it
    next.performClick()
    settle(1_000)
    next.performClick()
    until { top is LanguageActivity }
    LanguageActivity.getBinding(top as LanguageActivity).rvLanguage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    LanguageActivity.getBinding(top as LanguageActivity).layoutDone.performClick()
    until { top is HomeActivity }
    settle()
    shot(top!!)
    name?.let { println("$it (Next, Next, Get started, German, Done): " + chain.joinToString(" -> ")) }
    return this
}
