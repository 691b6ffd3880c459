/*
 * Each test fires the boot broadcast through boot(), then reads what the app did from
 * Robolectric's shadows: the alarm on the AlarmManager shadow and the notification on the
 * NotificationManager shadow. boot() moves the default time zone to UTC, and the @After method
 * puts back the zone saved when the test instance was built, so the change does not reach later
 * tests. The pro test writes the preference before booting, so the flag is in place when the
 * receiver runs.
 */
package jobs.home

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.dalravik.videocompressor.receiver.AlarmReceiver
import com.dalravik.videocompressor.ui.splash.SplashActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar
import java.util.TimeZone

/** The daily reminder: armed on boot for a non-pro user, posted at 20:00, opening the app. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Captured when the test instance is built, before boot() replaces it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun boot() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // no daylight-saving day, whose 24 h would not end at 20:00
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the system's grant of SCHEDULE_EXACT_ALARM
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
    }

    @Test
    fun bootArmsTheEveningReminderThatOpensTheApp() {
        boot()
        val host = AppHost()
        assertTrue(host.until(20_000) { alarms.peekNextScheduledAlarm() != null })
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(listOf(20, 0, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)))
        // The reminder lies within the next day: at 21:00 UTC the next 20:00 is 23 h ahead,
        // 82,800,000 ms, inside the 1..86,400,000 range.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..86_400_000)
        // The alarm's PendingIntent targets AlarmReceiver, so firing it below runs the app's
        // receiver, which posts the notification.
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        alarms.fireAlarm(alarm)
        host.settle(1_000)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.text" is the key of Notification.EXTRA_TEXT.
        assertEquals(app.getString(R.string.msg_daily_reminder), posted.extras.getString("android.text"))
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        // Starting the notification's content intent must begin the chain at Splash, as a tap on
        // the notification would.
        assertEquals("SplashActivity", host.start(open).chain.first())
    }

    @Test
    fun proUserGetsNoReminder() {
        prefs().edit().putBoolean("pref_is_pro", true).commit()
        boot()
        Thread.sleep(1_500) // the receiver works on a background thread
        AppHost().settle(1_000)
        // Null means nothing was scheduled at all.
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
