/*
 * Schedules, after a broadcast arrives, a reminder broadcast to AlarmReceiver at the next 20:00
 * local time, but only for users whose stored preferences do not mark them as pro. The work runs
 * in a coroutine on the IO dispatcher. It reads the flag from the shared preferences file, works
 * out the trigger time with a Calendar and hands an exact wake-up alarm to AlarmManager. Any
 * exception is only printed.
 */
package com.dalravik.videocompressor.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class RebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // onReceive returns at once while the coroutine continues; a null context or intent ends
        // it without scheduling anything.
        CoroutineScope(Dispatchers.IO).launch {

            if (context == null || intent == null) return@launch
            try {
                val settings = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                // A missing flag counts as not pro, so the alarm is scheduled by default.
                val isPro = settings.getBoolean("pref_is_pro", false)

                if (!isPro) {
                    // Next 20:00, or 20:00 tomorrow if that hour has already been reached
                    val calendar = Calendar.getInstance()
                    val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

                    calendar.set(Calendar.HOUR_OF_DAY, 20)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)

                    var startUpTime = calendar.timeInMillis
                    // At 21:30, calendar already holds 20:00 today, which is past, so 86,400,000 ms (one
                    // day) is added. At 19:10 the alarm stays today.
                    if (currentHour >= 20) {
                        startUpTime += 86400000L
                    }
                    val notificationIntent = Intent(context, AlarmReceiver::class.java)
                    notificationIntent.action = "alarm show notification"
                    val pendingIntent: PendingIntent
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Request code 24 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
                        // repeated broadcasts move the same alarm instead of adding another; from
                        // Android 12 a mutability flag is required, hence FLAG_IMMUTABLE.
                        pendingIntent = PendingIntent.getBroadcast(context, 24, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, 24, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // RTC_WAKEUP reads startUpTime as wall-clock time and wakes the device;
                        // from Android 6 the idle-allowing variant also fires during Doze.
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startUpTime, pendingIntent)
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startUpTime, pendingIntent)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

    }
}
