package com.pelvato.moneyledgers.sync

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.activity.SettingActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.activity.WalkThroughActivity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in, backup download and merge, the background upload and the sync from settings. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val app get() = AppHost.app
    private val book = "b80e71bi66xn6mu4r3uxe640b001"

    /** AppHost.reset, with the start-up initializers (WorkManager, process lifecycle) run again for this app. */
    @Before
    fun reset() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppHost.reset()
    }

    /** The uid the Google sign-in screen yields (its stand-in account), signed in or not. */
    private fun googleUid(signIn: Boolean = true): String {
        val auth = FirebaseAuth.getInstance()
        val uid = auth.signInWithCredential(GoogleAuthProvider.getCredential("local-google-id-token", null)).result.user!!.uid
        if (!signIn) auth.signOut()
        return uid
    }

    private fun backup(uid: String) = File(app.filesDir, "firebase-storage/$uid/$uid")

    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /** Saves this device's database as [uid]'s backup and starts over with an empty one. */
    private fun moveToBackup(uid: String) {
        runBlocking { AppHost.db.syncDao().checkpoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)")) }
        app.getDatabasePath("app_database").copyTo(backup(uid), overwrite = true)
        AppHost.db.close()
        reset()
    }

    private fun seed(name: String, lastUpdate: Long) = runBlocking {
        AppHost.db.bookDao().insertBook(BookEntity(name, 0, 0, 143, 1, 0, book, 0, lastUpdate))
        AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
        AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
        PrefUtil.getInstance(app).putString("BOOK_ID", book)
    }

    private fun bookName() = runBlocking { AppHost.db.bookDao().getDefaultBook()?.name }

    private fun signInWithGoogle(screen: SignInActivity) {
        screen.findViewById<View>(R.id.googleView)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent())
        AppHost.settle()
    }

    @Test
    fun signInFromWalkthroughLandsOnHomeAndMakesFirstBackup() {
        val walkthrough = AppHost.launch()
        assertTrue(walkthrough is WalkThroughActivity)
        walkthrough.findViewById<View>(R.id.skipLabel)!!.performClick()
        val signIn = AppHost.next<SignInActivity>()!!
        signInWithGoogle(signIn)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        waitFor { backup(uid).isFile && shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(AppHost.follow(signIn) is HomeActivity)
        assertEquals(app.getString(R.string.basic_ledger), bookName())
    }

    @Test
    fun signInOnFreshInstallGetsTheBackupBack() {
        seed("Trip", 100)
        moveToBackup(googleUid(signIn = false))
        val signIn = AppHost.open<SignInActivity>(Intent(app, SignInActivity::class.java))
        signInWithGoogle(signIn)
        waitFor { bookName() == "Trip" }
        assertEquals(DataUtil.categoriesList.size, runBlocking { AppHost.db.syncDao().getCategories().size })
    }

    @Test
    fun syncFromSettingsKeepsTheNewerRowOfEachSide() {
        val uid = googleUid()
        seed("Backup", 200)
        val food = DataUtil.categoriesList[0].id
        moveToBackup(uid)
        googleUid()
        seed("Older", 100)
        runBlocking {
            val category = AppHost.db.syncDao().getCategories().first { it.id == food }
            AppHost.db.syncDao().updateCategory(category.apply { name = "Mine"; lastUpdate = Long.MAX_VALUE })
        }
        val settings = AppHost.open<SettingActivity>(Intent(app, SettingActivity::class.java))
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(15)
        AppHost.settle()
        list.findViewHolderForAdapterPosition(15)!!.itemView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_complete) }
        assertEquals("Backup", bookName())
        assertEquals("Mine", runBlocking { AppHost.db.syncDao().getCategories().first { it.id == food }.name })
    }

    @Test
    fun savedRecordIsUploadedOnceTheAppIsInTheBackground() {
        val uid = googleUid()
        seed("Basic", 100)
        val form = Robolectric.buildActivity(AddRecordActivity::class.java, Intent(app, AddRecordActivity::class.java)).setup()
        AppHost.settle()
        form.get().findViewById<View>(R.id.key5View)!!.performClick()
        form.get().findViewById<View>(R.id.keyDoneView)!!.performClick()
        waitFor { runBlocking { AppHost.db.syncDao().getRecords().isNotEmpty() } }
        form.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { backup(uid).isFile }
        assertTrue(runBlocking { PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").first() } > 0)
    }

    @Test
    fun syncWithoutBackupUploadsThisDevicesData() {
        val uid = googleUid()
        seed("Basic", 100)
        assertFalse(backup(uid).isFile)
        val settings = AppHost.open<SettingActivity>(Intent(app, SettingActivity::class.java))
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(15)
        AppHost.settle()
        list.findViewHolderForAdapterPosition(15)!!.itemView.performClick()
        waitFor { backup(uid).isFile }
    }
}
