package jobs.home

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import com.dalravik.videocompressor.ui.HomeActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's preferences file, as the code names it. */
fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)

/** A returning user (language chosen on an earlier run), storage access granted unless [grant] is false: Splash -> Home. */
fun startAtHome(screens: String? = null, grant: Boolean = true, language: String = "en"): AppHost {
    prefs().edit().putString("pref_language", language).commit()
    if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    return AppHost(screens).start().also { assertEquals(listOf("SplashActivity", "HomeActivity"), it.chain) }
}

val AppHost.home get() = top as HomeActivity

/** The system back on the top screen, then the app runs on. */
fun AppHost.pressBack(quietMs: Long = 2_000) {
    (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    settle(quietMs)
}

/** A tap on [id] in the top screen, then the app runs until [done] holds. */
fun AppHost.tap(id: Int, done: () -> Boolean = { true }) {
    top!!.findViewById<android.view.View>(id).performClick()
    assertTrue(until(done = done))
}

/** Home's toolbar menu item [id], then the app runs until [T] is on top. */
inline fun <reified T> AppHost.menu(id: Int) {
    home.binding.toolbar.menu.performIdentifierAction(id, 0)
    assertTrue(until { top is T })
}
