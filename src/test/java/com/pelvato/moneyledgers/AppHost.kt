package com.pelvato.moneyledgers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.util.PrefUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Test host: runs the app under Robolectric as Android would. Every test calls [reset] first, then
 * starts screens through the app's own intents and waits with [settle] for the main looper and the
 * app's background work (Room, DataStore, coroutines) to finish.
 */
object AppHost {
    val app: AppEngine get() = RuntimeEnvironment.getApplication() as AppEngine
    val db: AppDatabase get() = AppDatabase.getInstance(app)

    /** Fresh database, empty preferences and a WorkManager bound to this test's application. */
    fun reset() {
        // Activities of the previous test end as the old process would have ended them.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        settle() // what they still write (e.g. an order saved on pause) lands before the files go
        // A new process: the app-wide lifecycle starts back in the background, with no activity.
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) ->
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
            }
        (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        reopenDatabase()
        app.deleteDatabase(AppDatabase.DATABASE_FILE_NAME)
        // Preferences: a new DataStore on this test's files, as a new process would open.
        clearStatic(PrefUtil::class.java, "instance")
        val delegate = PrefUtil::class.java.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        @Suppress("UNCHECKED_CAST")
        (Class.forName("androidx.datastore.core.FileStorage").getDeclaredField("activeFiles").apply { isAccessible = true }.get(null) as MutableSet<String>).clear()
        // Work the previous test queued (an upload after a save, or on the stop above) ends with it, else its
        // WorkManager would still run it in this test.
        WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
        clearStatic(WorkManagerImpl::class.java, "sDelegatedInstance")
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance")
        clearStatic(AppInitializer::class.java, "sInstance")
        clearStatic(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
        // Robolectric's MediaPlayer plays nothing unless told the media exists.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        db // opened now on this test's files, before any leftover work can open it elsewhere
    }

    /** Drops the app's open database instance, so the next getInstance opens the file anew. */
    fun reopenDatabase() = clearStatic(AppDatabase::class.java, "INSTANCE")

    private fun clearStatic(owner: Class<*>, name: String) {
        val field = try {
            owner.getDeclaredField(name)
        } catch (e: NoSuchFieldException) {
            owner.declaredClasses.first { it.simpleName == "Companion" }.getDeclaredField(name)
        }
        field.isAccessible = true
        field.set(null, null)
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Runs the main looper, its clock moving with real time, until nothing has been posted to it
     * for a while (at most [maxMs]).
     */
    fun settle(maxMs: Long = 5000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMs
        var quiet = 0
        while (quiet < 15 && System.currentTimeMillis() < end) {
            if (looper.isIdle) quiet++ else quiet = 0
            looper.idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Starts [intent]'s activity as Android would (create, start, resume, visible) and settles. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).also { controllers += it }
        // The launcher activity keeps its splash screen until it finishes: it is never drawn.
        if (type == MainActivity::class.java) controller.create().start().resume() else controller.setup()
        settle()
        return controller.get()
    }

    /** The activity the app asked to start last (the one in front), opened; null if none. */
    fun <T : Activity> next(): T? {
        val intent = started().lastOrNull() ?: return null
        return open(intent)
    }

    /** The app's own activities started since the last call, oldest first (others are dropped). */
    fun started(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
            .filter { it.component?.packageName == app.packageName }

    /**
     * As Android shows them: opens the activity started last (the one on top), then what that one
     * starts, until nothing new starts; returns the activity in front.
     */
    fun follow(from: Activity): Activity {
        var front = from
        while (true) front = next<Activity>() ?: return front
    }

    /** Starts the app through the launcher intent and returns the activity in front once it settles. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        return follow(open<MainActivity>(intent))
    }
}
