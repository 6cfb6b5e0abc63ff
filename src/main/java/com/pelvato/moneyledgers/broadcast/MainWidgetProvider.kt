/*
 * Fills each home-screen widget instance with three buttons that open MainActivity. Each button
 * passes a "widget" extra of "expense", "income" or "report", so the activity can tell which one
 * was tapped. onUpdate builds the three PendingIntents, attaches them to a RemoteViews of
 * widget_main, and pushes that to every widget ID.
 */
package com.pelvato.moneyledgers.broadcast

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.MainActivity
import java.util.UUID

class MainWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {

        // Every widget ID gets the same layout and intents. The ID is used only as the target of
        // updateAppWidget.
        for (widgetId in appWidgetIds!!) {
            // Create intents to launch MainActivity.
            if (context != null) {
                val expense = Intent(context, MainActivity::class.java)
                expense.putExtra("widget", "expense")

                val income = Intent(context, MainActivity::class.java)
                income.putExtra("widget", "income")

                val report = Intent(context, MainActivity::class.java)
                report.putExtra("widget", "report")

                // Each PendingIntent gets a random request code from a UUID hash. The three
                // intents differ only in their extras, which PendingIntent matching ignores. With
                // one shared code they would resolve to the same PendingIntent, and
                // FLAG_UPDATE_CURRENT would overwrite its extras, so all three buttons would open
                // with the last value, "report".
                val expensePendingIntent =
                    PendingIntent.getActivity(
                        context,
                        UUID.randomUUID().hashCode(),
                        expense,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                val incomePendingIntent =
                    PendingIntent.getActivity(
                        context,
                        UUID.randomUUID().hashCode(),
                        income,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                val reportPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        UUID.randomUUID().hashCode(),
                        report,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )


                // Construct RemoteViews item based on widget main view xml file.
                val views = RemoteViews(
                    context.packageName,
                    R.layout.widget_main
                )

                // Set onClickPendingIntent function to all buttons
                views.setOnClickPendingIntent(R.id.expenseButton, expensePendingIntent)
                views.setOnClickPendingIntent(R.id.incomeButton, incomePendingIntent)
                views.setOnClickPendingIntent(R.id.reportButton, reportPendingIntent)

                // update the widget layout.
                appWidgetManager?.updateAppWidget(widgetId, views)
            }
        }
    }
}
