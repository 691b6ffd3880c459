package jobs.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.ToolType
import com.dalravik.videocompressor.ui.my_studio.StudioActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity
import com.dalravik.videocompressor.ui.setting.SettingActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Home: no ad shows; the first tile asks for storage access; each tool tile opens the picker for its tool, My Studio opens, the menu opens Pro and Settings. */
    @Test
    fun tilesMenuAndStudioOpenTheirScreens() {
        val host = startAtHome(grant = false)
        host.home.binding.run { assertFalse(layoutNativeAd.isShown || layoutBannerAd.isShown || layoutLoadingAd.isShown) }
        host.tap(R.id.ivCompressor)
        assertEquals(listOf("SplashActivity", "HomeActivity"), host.chain)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO) // the user allows it
        host.home.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_MEDIA_VIDEO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(host.until { host.top is SelectMediaActivity })
        host.pressBack()
        val tiles = mapOf(R.id.ivCompressor to ToolType.COMPRESS, R.id.ivTrimVideo to ToolType.TRIM, R.id.ivCrop to ToolType.CROP,
            R.id.ivReverse to ToolType.REVERSE, R.id.ivConverter to ToolType.CONVERT)
        for ((id, tool) in tiles) {
            host.tap(id) { host.top is SelectMediaActivity }
            assertEquals(tool, (host.top as SelectMediaActivity).tool)
            host.pressBack()
            assertTrue(host.top is HomeActivity)
        }
        host.tap(R.id.imageStudio) { host.top is StudioActivity }
        host.pressBack()
        host.menu<PremiumActivity>(R.id.item_pro)
        host.top!!.finish()
        assertTrue(host.until { host.top is HomeActivity })
        host.menu<SettingActivity>(R.id.item_setting)
    }

    /** A permanent denial: EasyPermissions' settings dialog, then Home's own prompt; Setting opens the app's system page, No closes Home. */
    @Test
    fun permanentDenialPromptsToGoToSettings() {
        val host = startAtHome("home-denied", grant = false)
        val home = host.home
        host.tap(R.id.ivCompressor)
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(home).lastRequestedPermission.requestedPermissions.single())
        home.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_MEDIA_VIDEO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(host.until { host.top !is HomeActivity })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(host.until { host.top === home && home.findViewById<View>(R.id.yesButton) != null })
        host.settle(1_000)
        host.shot(home)
        home.findViewById<View>(R.id.yesButton).performClick()
        val settings = shadowOf(app).peekNextStartedActivity()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        assertNull(home.findViewById(R.id.yesButton))
        host.settle(1_000)
        host.stack.last().pause().stop().restart().start().resume() // back from the system settings, still denied
        home.findViewById<View>(R.id.noButton).performClick()
        assertTrue(home.isFinishing)
    }

    /** Under 100 MB free the tile shows the code's toast and no picker. */
    @Test
    fun lowSpaceShowsToastInsteadOfPicker() {
        val host = startAtHome()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name))
        ShadowStatFs.registerStats(folder, 100_000, 25_599, 25_599) // 4096-byte blocks: just under 100 MB
        host.tap(R.id.ivTrimVideo)
        host.settle(2_000)
        assertEquals(app.getString(R.string.free_space_too_low), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("SplashActivity", "HomeActivity"), host.chain)
    }

    /** key_update_pro after a purchase hides Home's pro item and badge and Settings' pro-only rows; Settings opened as pro keeps Language. */
    @Test
    fun proBroadcastHidesProItems() {
        val host = startAtHome()
        val home = host.home
        host.menu<SettingActivity>(R.id.item_setting)
        val remove = host.top!!.findViewById<View>(R.id.view_remove_ad)
        assertTrue(home.binding.toolbar.menu.findItem(R.id.item_pro).isVisible && remove.isShown)
        prefs().edit().putBoolean("pref_is_pro", true).commit()
        app.sendBroadcast(Intent("key_update_pro"))
        host.settle(1_000)
        assertFalse(home.binding.toolbar.menu.findItem(R.id.item_pro).isVisible)
        assertEquals(View.GONE, home.binding.proBadge.visibility)
        assertFalse(remove.isShown || host.top!!.findViewById<View>(R.id.view_ad_video_maker).isShown)
        host.pressBack()
        host.menu<SettingActivity>(R.id.item_setting) // opened again as a pro user: no remove-ads row, Language stays
        assertFalse(host.top!!.findViewById<View>(R.id.view_remove_ad).isShown)
        assertTrue(host.top!!.findViewById<View>(R.id.btnLanguage).isShown)
    }

    /** Back once shows the toast and stays; again within a second exits; after a longer pause it only warns again. */
    @Test
    fun doubleBackExits() {
        val host = startAtHome()
        val home = host.home
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.msg_tab_to_exit), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1_100) // the code times the presses with System.currentTimeMillis()
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
