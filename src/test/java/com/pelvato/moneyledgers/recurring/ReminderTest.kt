/*
 * Drives the two reminder receivers under Robolectric and reads back their results: alarms through
 * the shadow AlarmManager and notifications through the shadow NotificationManager. Each test
 * starts from AppHost.reset() with the notification permission granted. It then writes a
 * preference or database rows, calls onReceive directly and polls with waitFor, because the
 * receivers' effects can appear only after settling. alarmFor tells the daily and recurring alarms
 * apart by the receiver class their PendingIntent targets.
 */
package com.pelvato.moneyledgers.recurring

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.broadcast.AlarmReceiver
import com.pelvato.moneyledgers.broadcast.RecurringReminderReceiver
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ReminderUtil
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The daily reminder (AlarmReceiver) and the recurring-payment reminder (RecurringReminderReceiver). */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * These are getters rather than stored values, so each access follows whatever AppHost.app is
     * at call time, not the one present when the test object was built.
     */
    private val app get() = AppHost.app
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        AppHost.reset()
        // Granted before any receiver runs, since every test here expects notifications to be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Checks up to 50 times, with AppHost.settle(100) between failed checks, and then asserts one
     * last check. The condition is therefore evaluated at most 51 times, and the test fails with
     * "condition not reached" if it never holds.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /**
     * Matches on the class name of the component in the PendingIntent's saved intent and returns
     * the first such alarm. A null result means no alarm is scheduled for that receiver.
     */
    private fun alarmFor(receiver: Class<*>): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    @Test
    fun dailyReminderIsArmedOnBootAndNotifiesWhenItFires() {
        // REMINDER holds an index into DataUtil.getReminderList, not a time. It is written inside
        // runBlocking so the value is stored before the receiver reads it.
        runBlocking { PrefUtil.getInstance(app).putInt("REMINDER", 2) }
        // The boot action arms the alarm. The alarm may only show up after settling, hence
        // waitFor.
        AlarmReceiver().onReceive(app, Intent("android.intent.action.BOOT_COMPLETED"))
        waitFor { alarmFor(AlarmReceiver::class.java) != null }
        val alarm = alarmFor(AlarmReceiver::class.java)!!
        // Index 2 of the reminder list is 19:00.
        assertEquals(19, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }.get(Calendar.HOUR_OF_DAY))
        assertTrue(notifications.allNotifications.isEmpty())

        // Delivers the alarm's own saved intent to a new receiver, as firing would. No wait
        // follows, so the notification must be posted within onReceive, and single() demands
        // exactly one.
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = notifications.allNotifications.single()
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // The last entry of the list means no reminder: the alarm is cancelled.
        runBlocking { PrefUtil.getInstance(app).putInt("REMINDER", DataUtil.getReminderList(app).size - 1) }
        // setReminder reads the preference again. The last list index makes it cancel instead of
        // schedule, which waitFor observes as the alarm disappearing.
        ReminderUtil.setReminder(app)
        waitFor { alarmFor(AlarmReceiver::class.java) == null }
    }

    @Test
    fun recurringReminderNotifiesTheEntryDueTodayAndOpensTheApp() {
        runBlocking {
            AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, "b80e71bi66xn6mu4r3uxe640b001"))
            AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
            AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            // No date is passed, so the entity's default date has to make this entry due today for
            // the "today" text asserted below.
            AppHost.db.recurringDao().insertRecurring(RecurringEntity(amount = 1500, bookId = "b80e71bi66xn6mu4r3uxe640b001",
                categoryId = "${DataUtil.DEFAULT_UUID}c001", repeat = 3, repeatStep = 1, reminder = 1))
            // Due tomorrow with a same-day reminder: not shown today.
            AppHost.db.recurringDao().insertRecurring(RecurringEntity(amount = 99, bookId = "b80e71bi66xn6mu4r3uxe640b001",
                categoryId = "${DataUtil.DEFAULT_UUID}c001", repeat = 3, repeatStep = 1, reminder = 1,
                date = System.currentTimeMillis() + 86_400_000))
        }
        // An empty Intent with no action, yet the receiver is still expected both to notify and to
        // schedule its own alarm.
        RecurringReminderReceiver().onReceive(app, Intent())
        waitFor { notifications.allNotifications.isNotEmpty() }
        // Extra settling after the first notification appears, so a late second one, such as for
        // tomorrow's entry, would make single() fail.
        AppHost.settle()
        val shown = notifications.allNotifications.single()
        val text = shown.extras.getCharSequence("android.text").toString()
        // The amount 1500 appears as "15", next to the book name "Basic" and the word "today". The
        // text is also the failure message.
        assertTrue(text, text.contains("15") && text.contains("Basic") && text.contains("today"))
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        assertTrue(alarmFor(RecurringReminderReceiver::class.java) != null)
        // No daily reminder alarm is expected, since REMINDER was not set after the reset.
        assertNull(alarmFor(AlarmReceiver::class.java))
    }

    @Test
    fun pastOneOffEntryDoesNotStopTheDueEntrysReminder() {
        runBlocking {
            AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, "b80e71bi66xn6mu4r3uxe640b001"))
            AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
            AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            // A one-off entry from a week ago, checked first.
            AppHost.db.recurringDao().insertRecurring(RecurringEntity(amount = 700, bookId = "b80e71bi66xn6mu4r3uxe640b001",
                categoryId = "${DataUtil.DEFAULT_UUID}c001", repeat = 0, reminder = 1,
                date = System.currentTimeMillis() - 7 * 86_400_000L))
            // Inserted after the past one-off entry. The "15" assertion below proves the check
            // goes on past that entry instead of stopping at it.
            AppHost.db.recurringDao().insertRecurring(RecurringEntity(amount = 1500, bookId = "b80e71bi66xn6mu4r3uxe640b001",
                categoryId = "${DataUtil.DEFAULT_UUID}c001", repeat = 3, repeatStep = 1, reminder = 1))
        }
        RecurringReminderReceiver().onReceive(app, Intent())
        waitFor { notifications.allNotifications.isNotEmpty() }
        AppHost.settle()
        val text = notifications.allNotifications.single().extras.getCharSequence("android.text").toString()
        assertTrue(text, text.contains("15"))
    }
}
