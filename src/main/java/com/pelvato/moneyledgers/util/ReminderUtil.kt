/*
 * Schedules two wake-up alarms and posts the daily reminder notification. setReminder reads the
 * stored reminder index on an IO coroutine, then either cancels the reminder alarm or arms it at
 * the chosen time, while setPlanPaymentReminder arms the recurring-payment alarm at a fixed hour.
 * Both go through getBroadcast, nextTime and setAlarm, so each alarm fires once, at the next
 * matching moment. Distinct request codes keep the two PendingIntents apart, so arming one
 * replaces only its own earlier alarm. showNotification posts the notification on its own,
 * creating its channel first and opening MainActivity on tap.
 */
package com.pelvato.moneyledgers.util

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.broadcast.AlarmReceiver
import com.pelvato.moneyledgers.broadcast.RecurringReminderReceiver
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Arms the two daily alarms: the reminder chosen in the settings (to AlarmReceiver) and the
 * recurring-payment check (to RecurringReminderReceiver). Each receiver re-arms its own alarm.
 */
class ReminderUtil {

    companion object {
        /**
         * The notification channel id; from API 26 a notification shows only if a channel with
         * this id exists.
         */
        private const val CHANNEL_ID = "REMINDER_CHANNEL"
        /**
         * The request codes tell apart the two broadcast PendingIntents, whose Intents carry no
         * extras. REMINDER_REQUEST_CODE also serves as the notification id, so each new reminder
         * replaces the previous one.
         */
        private const val REMINDER_REQUEST_CODE = 100
        private const val PLAN_PAYMENT_REQUEST_CODE = 101
        // The recurring-payment check runs every day at this hour.
        private const val PLAN_PAYMENT_HOUR = 9

        /**
         * REMINDER is an index into DataUtil.getReminderList ("17:00" ... "23:00", then no
         * reminder as the last entry); -1 counts as 0, as the settings screen shows it.
         */
        fun setReminder(context: Context) {
            // Reading the DataStore flow suspends, so this runs on an IO coroutine, and
            // setReminder returns before the alarm is set or cancelled.
            CoroutineScope(Dispatchers.IO).launch {
                val value = PrefUtil.getInstance(context).getIntFlow("REMINDER").first()
                val list = DataUtil.getReminderList(context)
                val index = if (value == -1) 0 else value
                val intent = getBroadcast(context, AlarmReceiver::class.java, REMINDER_REQUEST_CODE)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The last entry of the list means no reminder. Cancelling needs a PendingIntent
                // equal to the one that was armed, and getBroadcast rebuilds it from the same
                // receiver and request code.
                if (index == list.size - 1) {
                    alarmManager.cancel(intent)
                } else {
                    // Example: "21:30" splits into ["21", "30"] and destructures to hour 21 and
                    // minute 30.
                    val (hour, minute) = list[index].split(":").map { it.toInt() }
                    setAlarm(alarmManager, nextTime(hour, minute), intent)
                }
            }
        }

        /**
         * No preference is read here, so the alarm is armed directly on the calling thread, for
         * the next 9:00.
         */
        fun setPlanPaymentReminder(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            setAlarm(
                alarmManager, nextTime(PLAN_PAYMENT_HOUR, 0),
                getBroadcast(context, RecurringReminderReceiver::class.java, PLAN_PAYMENT_REQUEST_CODE)
            )
        }

        /**
         * Posts the daily reminder, which opens the app. Nothing is shown without the
         * notification permission.
         */
        fun showNotification(context: Context) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel under an id that already exists keeps the existing channel
                // and adds no second one, so this can run before every post. Channels exist only
                // from API 26.
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.setting_reminder),
                    NotificationManager.IMPORTANCE_HIGH
                )
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is required to start an activity from a non-activity context. Together with
            // CLEAR_TASK, it replaces any existing task, so the app opens afresh at MainActivity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_reminder_message))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .build()
            // Reusing id 100 replaces an earlier reminder still in the shade instead of stacking
            // another one.
            NotificationManagerCompat.from(context).notify(REMINDER_REQUEST_CODE, notification)
        }

        /**
         * UPDATE_CURRENT keeps a single PendingIntent for each receiver and request code, so
         * arming again replaces the pending alarm, and cancel finds it.
         */
        private fun getBroadcast(context: Context, receiver: Class<*>, requestCode: Int): PendingIntent {
            return PendingIntent.getBroadcast(
                context, requestCode, Intent(context, receiver),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /** The next moment at hour:minute, today if it is still ahead, otherwise tomorrow. */
        private fun nextTime(hour: Int, minute: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Example: at 21:45 a 21:30 target has already passed and moves one day ahead. At
            // exactly 21:30 it moves too, because the comparison is <=.
            if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DATE, 1)
            return calendar.timeInMillis
        }

        /** Exact when the app may schedule exact alarms (API 31+ asks), inexact otherwise. */
        private fun setAlarm(alarmManager: AlarmManager, time: Long, intent: PendingIntent) {
            // canScheduleExactAlarms exists only from API 31 (S), so the version test must come
            // first. Both branches use RTC_WAKEUP on wall-clock time and fire even while the
            // device idles.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent)
            }
        }
    }
}
