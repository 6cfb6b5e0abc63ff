/*
 * Posts a notification for each recurring entry that is due and keeps the plan-payment alarm
 * scheduled. onReceive either only reschedules through ReminderUtil.setPlanPaymentReminder, or
 * calls showNotification and then reschedules. showNotification loads every recurring entry and
 * three preferences on an IO coroutine and filters the entries with
 * RecurringUtil.shouldShowNotification. It formats amount, book and category text by entry type
 * and posts each entry through getNotification, which also registers the "PLAN_PAYMENT_CHANNEL"
 * channel.
 */
package com.pelvato.moneyledgers.broadcast

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import com.pelvato.moneyledgers.util.ReminderUtil
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RecurringReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            // Boot completion or an exact-alarm permission change only sets the alarm again. Any
            // other intent counts as the alarm firing.
            if (intent?.action != null && (intent.action.equals(
                    "android.intent.action.BOOT_COMPLETED", ignoreCase = true
                ) || intent.action.equals(
                    "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED",
                    ignoreCase = true
                ))
            ) {
                // Set the alarm here.
                ReminderUtil.setPlanPaymentReminder(context)
                return
            }

            // show reminder
            showNotification(context)
            // set next alarm
            ReminderUtil.setPlanPaymentReminder(context)
        }
    }

    private fun showNotification(c: Context) {

        // compat way of checking the permission
        if (ActivityCompat.checkSelfPermission(
                c,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // load the recurring entries and preferences off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val database = AppDatabase.getInstance(c)
            val list = database.recurringDao().getAllRecurring()
            // first() reads the current stored value of each preference once instead of observing
            // later changes. SHOW_SUBCATEGORY and SHOW_CURRENCY count as on only when they equal
            // 1.
            val dayOfWeek = PrefUtil.getInstance(c).getIntFlow("DAY_OF_WEEK").first()
            val isDisplaySubcategory =
                PrefUtil.getInstance(c).getIntFlow("SHOW_SUBCATEGORY").first() == 1

            val isDisplayCurrencyFromPref =
                PrefUtil.getInstance(c).getIntFlow("SHOW_CURRENCY").first() == 1

            val notificationManager = NotificationManagerCompat.from(c)
            for (trans in list) {
                // dayOfWeek is passed along with each entry. Which entries pass depends entirely
                // on RecurringUtil.shouldShowNotification.
                if (RecurringUtil.shouldShowNotification(trans, dayOfWeek)) {
                    // A non-null type is handled as income or expense here. A null type is handled
                    // as a transfer in the else branch.
                    if (trans.type != null) {
                        val amount = trans.amount
                        val categoryName = trans.getDisplayName(c, isDisplaySubcategory)
                        val toSymbol = if (isDisplayCurrencyFromPref) {
                            // bookCurrency is used as an index into DataUtil.currenciesList. With
                            // the currency preference off, the symbol is an empty string.
                            DataUtil.currenciesList[trans.bookCurrency].symbol
                        } else {
                            ""
                        }
                        // Only type 0 is formatted as an expense. Below, type 1 takes the income
                        // strings and every other non-null type takes the expense strings.
                        val isExpense = trans.type == 0
                        val amountText = ConvertUtil.toAmount(amount, toSymbol, isExpense)
                        val bookName = trans.bookName
                        val type = trans.type
                        if (type == 1) {
                            // A reminder value of 1 selects the "today" wording, and any other
                            // value selects "tomorrow". Both strings take the formatted amount and
                            // the book name.
                            val englishContent: String = if (trans.reminder == 1) {
                                c.resources.getString(
                                    R.string.recurring_reminder_income_today,
                                    amountText,
                                    bookName
                                )
                            } else {
                                c.resources.getString(
                                    R.string.recurring_reminder_income_tomorrow,
                                    amountText,
                                    bookName
                                )
                            }
                            // Each notification gets a random ID, so entries posted in the same
                            // run appear separately instead of replacing one another.
                            notificationManager.notify(
                                Random().nextInt(),
                                getNotification(c, categoryName, englishContent)
                            )
                        } else {
                            val englishContent: String = if (trans.reminder == 1) {
                                c.resources.getString(
                                    R.string.recurring_reminder_expense_today,
                                    amountText,
                                    bookName
                                )
                            } else {
                                c.resources.getString(
                                    R.string.recurring_reminder_expense_tomorrow,
                                    amountText,
                                    bookName
                                )
                            }
                            notificationManager.notify(
                                Random().nextInt(),
                                getNotification(c, categoryName, englishContent)
                            )
                        }
                    } else {
                        // Transfers use a fixed transfer title and name the destination book, or
                        // an empty string if there is none. The amount is always formatted as not
                        // an expense.
                        val toName = trans.toBookName ?: ""
                        val bookName = trans.bookName
                        val amount = trans.amount
                        val categoryName = c.resources.getString(R.string.transfer)
                        val toSymbol = if (isDisplayCurrencyFromPref) {
                            DataUtil.currenciesList[trans.bookCurrency].symbol
                        } else {
                            ""
                        }
                        val amountText = ConvertUtil.toAmount(amount, toSymbol, false)
                        // The transfer strings take three arguments: the amount, the source book
                        // and the destination book.
                        val transferContent: String = if (trans.reminder == 1) {
                            c.resources.getString(
                                R.string.recurring_reminder_transfer_today,
                                amountText, bookName, toName
                            )
                        } else {
                            c.resources.getString(
                                R.string.recurring_reminder_transfer_tomorrow,
                                amountText, bookName, toName
                            )
                        }
                        notificationManager.notify(
                            Random().nextInt(),
                            getNotification(c, categoryName, transferContent)
                        )
                    }
                }
            }
        }
    }

    private fun getNotification(context: Context, title: String, content: String): Notification {

        val channelId = "PLAN_PAYMENT_CHANNEL"

        // Notification channels exist only from Android O. The channel is created on every call
        // before the notification is built, so its ID is registered by the time it is posted.
        // Re-creating an existing channel keeps the sound and importance it was first created
        // with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val name: CharSequence = context.resources.getString(R.string.recurring)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(channelId, name, importance)
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            mChannel.enableVibration(true)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // Create notification default intent.
        val intent = Intent(context, MainActivity::class.java)
        // Tapping the notification starts MainActivity in a new task and clears any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Every notification uses request code 0 with the same intent, so all of them share one
        // PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // On versions below O, the builder's own sound and PRIORITY_HIGH take the place of the
        // channel settings.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSubText(context.getText(R.string.recurring))
            .setSmallIcon(R.drawable.ic_notification)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setDefaults(-1)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)

        return notificationBuilder.build()
    }
}
