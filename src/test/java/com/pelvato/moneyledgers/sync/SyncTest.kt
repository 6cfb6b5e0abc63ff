/*
 * Robolectric tests that drive the app's screens and its upload worker through Google sign-in,
 * backup restore, merging on sync, background upload, sign-out and account deletion. Each test
 * checks the result by three things: the default book's name, the database rows, and whether the
 * user's backup file exists under the app's files folder. Each test starts from reset. Helpers
 * then seed a ledger, sign in, or move the seeded database into a user's backup, so that a later
 * sign-in or sync finds it. Background work is awaited by polling with waitFor, which lets AppHost
 * settle between checks. The one exception is the upload test, which idles the main looper against
 * WorkManager's real clock.
 */
package com.pelvato.moneyledgers.sync

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AccountActivity
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.activity.SettingActivity
import com.pelvato.moneyledgers.activity.SetupCurrencyActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.activity.WalkThroughActivity
import com.pelvato.moneyledgers.adapter.AddRecordAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.workers.UploadSyncWorker
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowToast

/** Sign-in, backup download and merge, the background upload, the sync from settings and the account screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SyncTest {
    private val app get() = AppHost.app
    /**
     * Every seed uses this one book id, so a book on the device and one in a backup are the same
     * row, and a sync has to choose between them by lastUpdate.
     */
    private val book = "b80e71bi66xn6mu4r3uxe640b001"

    /**
     * AppHost.reset, with Robolectric's process named as the app's so WorkManager runs delayed work in it,
     * and the database opened for this test's app at once (work left from an earlier test may ask for it).
     */
    @Before
    fun reset() {
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        AppHost.reset()
        AppHost.db.openHelper.writableDatabase
    }

    /** The uid the Google sign-in screen yields (its stand-in account), left signed in or not. */
    private fun googleUid(signIn: Boolean = true): String {
        val auth = FirebaseAuth.getInstance()
        // Reads the task's result at once, so this relies on the sign-in task being complete on
        // return; reading the result of a task still running throws.
        val uid = auth.signInWithCredential(GoogleAuthProvider.getCredential("local-google-id-token", null)).result.user!!.uid
        // Signing out keeps the uid known while leaving the app signed out, so the sign-in screen
        // has to sign the same account in again.
        if (!signIn) auth.signOut()
        return uid
    }

    /**
     * A file named by the uid, inside a folder named by the uid, under filesDir/firebase-storage;
     * blockUploads relies on this nesting to block the folder with a file.
     */
    private fun backup(uid: String) = File(app.filesDir, "firebase-storage/$uid/$uid")

    private fun waitFor(check: () -> Boolean) {
        // Up to 50 checks, each followed by AppHost.settle(100); a 51st check then fails the test
        // if the condition still does not hold.
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /** Saves this device's database as [uid]'s backup and starts over with an empty one. */
    private fun moveToBackup(uid: String) {
        // A full WAL checkpoint writes pending pages into the main database file first; only that
        // file is copied, so rows still in the write-ahead log would be left out of the backup.
        runBlocking { AppHost.db.syncDao().checkpoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)")) }
        app.getDatabasePath("app_database").copyTo(backup(uid), overwrite = true)
        AppHost.db.close()
        reset()
    }

    /**
     * Inserts the default book with the given name and lastUpdate, plus the stock categories and
     * currencies, and makes the book current through the BOOK_ID preference.
     */
    private fun seed(name: String, lastUpdate: Long) = runBlocking {
        AppHost.db.bookDao().insertBook(BookEntity(name, 0, 0, 143, 1, 0, book, 0, lastUpdate))
        AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
        AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
        PrefUtil.getInstance(app).putString("BOOK_ID", book)
    }

    /**
     * Null when no default book exists; the sign-out and delete tests expect this once the ledger
     * is wiped.
     */
    private fun bookName() = runBlocking { AppHost.db.bookDao().getDefaultBook()?.name }

    private fun signInWithGoogle(screen: SignInActivity) {
        screen.findViewById<View>(R.id.googleView)!!.performClick()
        // Answers the activity the Google button started with RESULT_OK and an empty intent, then
        // settles so the sign-in flow can go on.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent())
        AppHost.settle()
    }

    private fun syncFromSettings() {
        val list = AppHost.open<SettingActivity>(Intent(app, SettingActivity::class.java)).findViewById<RecyclerView>(R.id.recyclerView)!!
        // The sync entry is row 15 of the settings list. Scrolling and settling first gets its
        // view holder laid out, since findViewHolderForAdapterPosition gives null for rows that
        // are not laid out.
        list.scrollToPosition(15)
        AppHost.settle()
        list.findViewHolderForAdapterPosition(15)!!.itemView.performClick()
    }

    /**
     * Taps the positive button of the most recently shown dialog, so it must run right after the
     * action that opens that dialog.
     */
    private fun confirm() = (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun signInFromWalkthroughOpensTheCurrencySetupWithTheFirstBackup() {
        val walkthrough = AppHost.launch()
        assertTrue(walkthrough is WalkThroughActivity)
        walkthrough.findViewById<View>(R.id.skipLabel)!!.performClick()
        signInWithGoogle(AppHost.next()!!)
        // Waits until the sign-in flow has started its next activity.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The seeded defaults start as Skip does: Home, with the currency setup over it.
        assertTrue(AppHost.follow(AppHost.next<MainActivity>()!!) is SetupCurrencyActivity)
        // A user with no backup yet gets one made from this device's data at sign-in.
        assertTrue(backup(FirebaseAuth.getInstance().currentUser!!.uid).isFile)
        assertEquals(app.getString(R.string.basic_ledger), bookName())
    }

    @Test
    fun signInOnFreshInstallGetsTheBackupBack() {
        seed("Trip", 100)
        // The backup belongs to the uid the next Google sign-in yields, but the app is left signed
        // out, so the sign-in screen must download and restore it.
        moveToBackup(googleUid(signIn = false))
        val signIn = AppHost.open<SignInActivity>(Intent(app, SignInActivity::class.java))
        signInWithGoogle(signIn)
        waitFor { signIn.isFinishing }
        assertNull(shadowOf(app).nextStartedActivity.action) // a restored ledger keeps its currency: no setup
        assertEquals("Trip", bookName())
        // The restored categories match the stock list in count, so the restore neither lost nor
        // duplicated any.
        assertEquals(DataUtil.categoriesList.size, runBlocking { AppHost.db.syncDao().getCategories().size })
    }

    @Test
    fun savedRecordIsUploadedOnceTheAppIsInTheBackground() {
        val uid = googleUid()
        seed("Basic", 100)
        val form = Robolectric.buildActivity(AddRecordActivity::class.java, Intent(app, AddRecordActivity::class.java)).setup()
        AppHost.settle()
        val grid = form.get().supportFragmentManager.fragments.filterIsInstance<AddRecordExpenseFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Position of the first Category in the adapter's list; its item is tapped to pick the
        // expense's category.
        val food = (grid.adapter as AddRecordAdapter).list.indexOfFirst { it is Category }
        grid.findViewHolderForAdapterPosition(food)!!.itemView.findViewById<View>(R.id.wrapperView)!!.performClick()
        // Enters 5 on the keypad and saves, settling after each tap.
        listOf(R.id.key5View, R.id.keyDoneView).forEach { form.get().findViewById<View>(it)!!.performClick(); AppHost.settle() }
        waitFor { runBlocking { AppHost.db.syncDao().getRecords().isNotEmpty() } }
        // Taking the form through pause, stop and destroy puts the app in the background; until
        // then no upload has been made.
        form.pause().stop().destroy()
        assertFalse(backup(uid).isFile)
        // WorkManager starts the upload 15 s after the app went to the background, by its own (real) clock.
        repeat(40) { if (!backup(uid).isFile) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { Thread.sleep(500) } }
        assertTrue(backup(uid).isFile)
    }

    @Test
    fun syncFromSettingsKeepsTheNewerRowOfEachSide() {
        val uid = googleUid()
        // The backup's book has lastUpdate 200 and the device's has 100, so the backup's name must
        // win. The category renamed on the device has lastUpdate Long.MAX_VALUE, so the device's
        // name must win for that row.
        seed("Backup", 200)
        val food = DataUtil.categoriesList[0].id
        moveToBackup(uid)
        // Signs in again as the same account, whose uid names the backup that the sync downloads.
        googleUid()
        seed("Older", 100)
        runBlocking {
            val category = AppHost.db.syncDao().getCategories().first { it.id == food }
            AppHost.db.syncDao().updateCategory(category.apply { name = "Mine"; lastUpdate = Long.MAX_VALUE })
        }
        syncFromSettings()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_complete) }
        assertEquals("Backup", bookName())
        assertEquals("Mine", runBlocking { AppHost.db.syncDao().getCategories().first { it.id == food }.name })
    }

    /** With no backup yet (the download finds no file) this device's data becomes the backup; offline nothing moves. */
    @Test
    fun syncWithoutBackupUploadsThisDevicesDataAndOfflineFails() {
        val uid = googleUid()
        seed("Basic", 100)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        val online = connectivity.getNetworkCapabilities(network)
        // Removing the network capabilities makes the device look offline, so the first sync must
        // fail and upload nothing.
        shadowOf(connectivity).setNetworkCapabilities(network, null)
        syncFromSettings()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_error) }
        assertFalse(backup(uid).isFile)

        runBlocking { PrefUtil.getInstance(app).putLong("SYNC_TIMESTAMP", 0) }
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        // Clears the failed attempt's toast, so the wait below can only match a toast from the new
        // sync.
        ShadowToast.reset()
        syncFromSettings()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_complete) }
        assertTrue(backup(uid).isFile)
    }

    @Test
    fun accountScreenRenamesTheUserAndSignsOutAfterTheLastUpload() {
        val uid = googleUid()
        seed("Basic", 100)
        val account = AppHost.open<AccountActivity>(Intent(app, AccountActivity::class.java))
        assertEquals(uid, account.findViewById<TextView>(R.id.idLabel)!!.text.toString())
        // Opens the name dialog, enters the text, confirms, and returns the name label as it then
        // reads.
        fun rename(text: String): String {
            account.findViewById<View>(R.id.editNameView)!!.performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.nameEditText)!!.setText(text)
            confirm()
            AppHost.settle()
            return account.findViewById<TextView>(R.id.nameLabel)!!.text.toString()
        }
        assertEquals("Ada", rename("Ada"))
        assertEquals("Ada", FirebaseAuth.getInstance().currentUser!!.displayName)
        // A blank name is saved as no name, and the screen falls back to "Private user".
        assertEquals(app.getString(R.string.private_name), rename(" "))
        assertNull(FirebaseAuth.getInstance().currentUser!!.displayName)

        // Sign-out uploads before it clears anything: afterwards the backup file exists, while the
        // user and the ledger are gone and the sign-in screen is started.
        account.findViewById<View>(R.id.signOutView)!!.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(bookName())
        assertTrue(backup(uid).isFile)
    }

    @Test
    fun syncingDialogsCloseWithTheirRecreatedScreens() {
        seed("Basic", 100)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, Intent(app, SignInActivity::class.java)).setup()
        signIn.get().findViewById<View>(R.id.googleView)!!.performClick()
        shadowOf(signIn.get()).receiveResult(shadowOf(signIn.get()).nextStartedActivity, Activity.RESULT_OK, Intent())
        // Recreating the activity must dismiss the sign-in progress dialog. The wait below then
        // lets the sign-in finish and write the backup before the sign-out half runs.
        val signingIn = ShadowAlertDialog.getLatestDialog()
        signIn.recreate()
        assertFalse(signingIn.isShowing)
        waitFor { FirebaseAuth.getInstance().currentUser?.let { backup(it.uid).isFile } == true }
        AppHost.settle()

        val account = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup()
        account.get().findViewById<View>(R.id.signOutView)!!.performClick()
        val signingOut = ShadowAlertDialog.getLatestDialog()
        // The same check for the sign-out progress dialog on the account screen.
        account.recreate()
        assertFalse(signingOut.isShowing)
        AppHost.settle()
    }

    /** A file where the user's storage folder goes: every upload of [uid]'s backup fails. */
    private fun blockUploads(uid: String) = backup(uid).parentFile!!.apply { parentFile!!.mkdirs() }.writeText("")

    @Test
    fun signOutKeepsTheUserAndLedgerWhenTheLastUploadFails() {
        val uid = googleUid()
        seed("Basic", 100)
        // With the storage folder blocked, the last upload fails, so sign-out must stop at the
        // sync error and keep the user and the ledger.
        blockUploads(uid)
        val account = AppHost.open<AccountActivity>(Intent(app, AccountActivity::class.java))
        account.findViewById<View>(R.id.signOutView)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.sync_error) }
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals("Basic", bookName())
    }

    @Test
    fun failedBackgroundUploadLeavesTheChangesToSend() {
        val uid = googleUid()
        seed("Basic", 100)
        // DATA_UPDATE_TIMESTAMP of 100 marks local changes. After the failed upload,
        // SYNC_TIMESTAMP must still be below it, so the changes stay pending.
        runBlocking { PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", 100) }
        blockUploads(uid)
        val work = WorkManager.getInstance(app)
        work.enqueue(OneTimeWorkRequest.Builder(UploadSyncWorker::class.java).addTag(UploadSyncWorker.TAG).build())
        // Waits until the work has finished or has run at least once, since a failed worker may be
        // queued for a retry rather than finished.
        waitFor { work.getWorkInfosByTag(UploadSyncWorker.TAG).get().single().run { state.isFinished || runAttemptCount > 0 } }
        AppHost.settle(1000)
        val prefs = PrefUtil.getInstance(app)
        assertTrue(runBlocking { prefs.getLongFlow("SYNC_TIMESTAMP").first() < prefs.getLongFlow("DATA_UPDATE_TIMESTAMP").first() })
    }

    @Test
    fun deletingTheAccountRemovesItsBackup() {
        val uid = googleUid()
        seed("Basic", 100)
        // After this, a backup exists for the uid, and the device holds the same ledger while
        // signed in as that user.
        moveToBackup(uid)
        googleUid()
        seed("Basic", 100)
        val account = AppHost.open<AccountActivity>(Intent(app, AccountActivity::class.java))
        account.findViewById<View>(R.id.deleteView)!!.performClick()
        // Deleting asks for confirmation, which is accepted here.
        confirm()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Deleting the account removes the backup file as well as the user and the ledger.
        assertFalse(backup(uid).isFile)
        assertNull(bookName())
    }
}
