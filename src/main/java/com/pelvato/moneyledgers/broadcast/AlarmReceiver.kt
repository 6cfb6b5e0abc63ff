/*
 * Keeps the reminder alarm going. It either posts the reminder and schedules the next alarm, or
 * only reschedules after certain system events, calling ReminderUtil for both.
 */
package com.pelvato.moneyledgers.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelvato.moneyledgers.util.ReminderUtil

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            // Boot completion or a change in exact-alarm permission only sets the alarm again. Any
            // other intent is treated as the alarm firing, including one with no action. Actions
            // are compared case-insensitively.
            if (intent?.action != null && (intent.action.equals(
                    "android.intent.action.BOOT_COMPLETED", ignoreCase = true
                ) || intent.action.equals(
                    "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED",
                    ignoreCase = true
                ))
            ) {
                // Set the alarm here.
                ReminderUtil.setReminder(context)
                return
            }

            // show reminder
            ReminderUtil.showNotification(context)
            // set next alarm
            ReminderUtil.setReminder(context)
        }
    }
}
