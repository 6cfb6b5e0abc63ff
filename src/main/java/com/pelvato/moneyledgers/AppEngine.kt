/*
 * Sets up the application process. When the Application object is constructed, it points Apache
 * POI's XML stream factory properties at the Aalto implementations. In onCreate it configures
 * RevenueCat purchases and registers a listener for the whole process lifecycle. Each time the app
 * goes to the background, it records the time and schedules a single UploadSyncWorker run after a
 * 15-second delay, tagged "UPLOAD_WORKER". Returning to the foreground cancels work under that
 * tag, so a quick return drops the upload.
 */
package com.pelvato.moneyledgers

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.workers.UploadSyncWorker
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.util.Date
import java.util.concurrent.TimeUnit

class AppEngine: Application() {
    public var isAppBackground = true

    /**
     * This runs at construction, before onCreate, so the properties are set before any POI code
     * can read them.
     */
    init {
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLInputFactory",
            "com.fasterxml.aalto.stax.InputFactoryImpl"
        );
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLOutputFactory",
            "com.fasterxml.aalto.stax.OutputFactoryImpl"
        );
        System.setProperty(
            "org.apache.poi.javax.xml.stream.XMLEventFactory",
            "com.fasterxml.aalto.stax.EventFactoryImpl"
        );
    }

    override fun onCreate() {
        super.onCreate();
        Purchases.configure(
            PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY").build()
        )
        // ProcessLifecycleOwner reports start and stop for the app as a whole, not for each
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
    }

    inner class AppLifecycleListener : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // An upload scheduled by an earlier onStop is cancelled here, whether it is still
            // waiting out its delay or already running.
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag("UPLOAD_WORKER")
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            isAppBackground = true
            PrefUtil.setLastForeground(applicationContext, Date().time)
            // Cancelling before enqueueing keeps repeated background transitions from stacking
            // several pending uploads.
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag("UPLOAD_WORKER")
            val uploadWorkRequest =
                OneTimeWorkRequest.Builder(UploadSyncWorker::class.java)
                    .setInitialDelay(15, TimeUnit.SECONDS)
                    .addTag("UPLOAD_WORKER")
                    .build()
            WorkManager.getInstance(applicationContext).enqueue(uploadWorkRequest)
        }
    }
}
