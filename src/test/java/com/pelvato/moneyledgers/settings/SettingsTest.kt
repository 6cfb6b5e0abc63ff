/*
 * Drives the settings, passcode and premium screens under Robolectric and checks that each choice
 * is stored in preferences and takes effect: night mode, app locale, home tab, week and month
 * start, reminder alarm, exchange-rate download, passcode lock and purchase outcome. Each test
 * starts from AppHost.reset() and Ui.seed(), opens screens through AppHost.open or a Robolectric
 * controller, and taps rows found by their visible text through the Ui helpers. It then settles
 * background work before reading PrefUtil flows, database rows, shadows or toasts. Robolectric
 * only records the activities the app starts, so the passcode tests pull each recorded intent and
 * open it themselves before typing.
 */
package com.pelvato.moneyledgers.settings

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.viewpager2.widget.ViewPager2
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.activity.PasscodeActivity
import com.pelvato.moneyledgers.activity.PremiumActivity
import com.pelvato.moneyledgers.activity.PremiumProductActivity
import com.pelvato.moneyledgers.activity.SettingActivity
import com.pelvato.moneyledgers.activity.SettingPasscodeActivity
import com.pelvato.moneyledgers.broadcast.AlarmReceiver
import com.pelvato.moneyledgers.search.Ui
import com.pelvato.moneyledgers.util.PrefUtil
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import servers.RatesServer
import java.io.File

/**
 * The 2400dp-tall screen gives each settings screen room to lay out all of its rows, so text
 * lookups that require isShown can also find the rows near the bottom.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsTest {
    /**
     * A getter rather than a stored value, so every access reads the application that
     * AppHost.reset() set up for the current test.
     */
    private val app get() = AppHost.app

    @Before
    fun setUp() {
        // Reset comes first so that the seed writes into a fresh database and fresh preferences.
        AppHost.reset()
        Ui.seed()
        // Night mode and application locales are process-wide AppCompatDelegate state that
        // outlives a test, so both are put back to follow the system; without this, the dark-theme
        // and German tests would change what later tests see.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Each call opens a new SettingActivity, which reads the preferences as they stand at that
     * moment.
     */
    private fun settings() = AppHost.open<SettingActivity>(Intent(app, SettingActivity::class.java))

    /** Taps the settings row [row] and picks [value] in its picker. */
    private fun choose(activity: SettingActivity, row: Int, value: Int) {
        // The row's title is the text that gets clicked; Ui.click climbs to its nearest clickable
        // parent, and the row opens a picker sheet under the tag SETTING_PICKER.
        Ui.click(activity.window.decorView, app.getString(row))
        // value is a wheel position, not necessarily the stored value: on the day-of-week row
        // position 1 is stored as 2.
        Ui.pick(activity, "SETTING_PICKER", value)
    }

    /**
     * The first emission of the flow is the value currently stored; runBlocking holds the test
     * thread until it arrives.
     */
    private fun intPref(key: String) = runBlocking { PrefUtil.getInstance(app).getIntFlow(key).first() }
    private fun passcode() = runBlocking { PrefUtil.getInstance(app).getStringFlow("PASSCODE").first() }
    /**
     * Writes the passcode directly, so tests that need an existing lock skip the create flow.
     */
    private fun setPasscode(code: String) = runBlocking { PrefUtil.getInstance(app).putString("PASSCODE", code) }

    private fun type(activity: PasscodeActivity, code: String) {
        // Digit keys are looked up by a view tag equal to the digit, so "1234" clicks the tags
        // "1", "2", "3" and "4" in that order.
        code.forEach { activity.window.decorView.findViewWithTag<View>(it.toString())!!.performClick() }
        AppHost.settle()
    }

    /**
     * The intent has to be one the app recorded as started, so the extras it carries are the ones
     * the app built.
     */
    private fun openPasscode(intent: Intent) = AppHost.open<PasscodeActivity>(intent)

    @Test
    fun themeDarkIsAppliedToTheScreens() {
        // Wheel position 2 is expected both to be stored as THEME 2 and to switch the default
        // night mode to YES.
        choose(settings(), R.string.setting_theme, 2)
        assertEquals(2, intPref("THEME"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A screen opened after the change must come up in night configuration; uiMode also holds
        // the UI type bits, so only the night bits are compared.
        val next = settings()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun languageIsAppliedToTheApp() {
        // Wheel position 2 is expected to set the application locales to the single tag "de".
        choose(settings(), R.string.setting_language, 2)
        assertEquals(2, intPref("LANGUAGE"))
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun systemDefaultLanguageFollowsTheSystemAgain() {
        choose(settings(), R.string.setting_language, 2)
        // Going back to position 0 must clear the per-app locale list, which toLanguageTags
        // reports as an empty tag string.
        choose(settings(), R.string.setting_language, 0)
        assertEquals(0, intPref("LANGUAGE"))
        assertEquals("", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun homeTabWeekStartMonthStartAndAmountStyleAreKeptAndUsed() {
        // One screen takes all four choices, so each picker opens and closes on the same activity.
        val setting = settings()
        choose(setting, R.string.setting_home_screen, 2)
        choose(setting, R.string.setting_day_of_week, 1)
        choose(setting, R.string.setting_day_of_month, 14)
        choose(setting, R.string.setting_amount_display_style, 1)
        // The pickers at 2, 1, 14 and 1 are stored as 2, 2, 14 and 1, so only the day-of-week row
        // maps its wheel position to a different stored value.
        assertEquals(listOf(2, 2, 14, 1), listOf("HOME_SCREEN", "DAY_OF_WEEK", "DAY_OF_MONTH", "AMOUNT_DISPLAY_STYLE").map(::intPref))
        val shown = Ui.texts(setting.window.decorView)
        // After the choices the rows' value labels must read back as Calendar, Monday and Balance.
        assertTrue(shown.containsAll(listOf(app.getString(R.string.calendar), app.getString(R.string.monday), app.getString(R.string.balance))))

        // Home is opened after the change and must start on tab 2, the stored HOME_SCREEN value.
        val home = AppHost.open<HomeActivity>(Intent(app, HomeActivity::class.java))
        assertEquals(2, home.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun dailyReminderIsScheduledAndCancelled() {
        val setting = settings()
        // The shadow records every alarm set through AlarmManager, so the reminder can be read
        // back without waiting for it.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        choose(setting, R.string.setting_reminder, 3) // 20:00
        // Runs background work and 200 ms of delayed main-thread posts before the scheduled alarms
        // are read.
        Ui.settleFor(200)
        // single() also fails when two alarms target AlarmReceiver.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        // The trigger time is turned back into a local hour with a default-zone Calendar, which
        // must give 20.
        assertEquals(20, java.util.Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(java.util.Calendar.HOUR_OF_DAY))

        // After the reminder is turned off, no alarm aimed at AlarmReceiver may be left.
        choose(setting, R.string.setting_reminder, 7) // no reminder
        Ui.settleFor(200)
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name })
    }

    @Test
    fun updatingExchangeRatesStoresTheFeedsRates() {
        // The feed has USD as its base, with EUR at 0.5 and JPY at 150, and these are the rates
        // the test later expects in the currency table.
        val feed = File.createTempFile("rates", ".json").apply { writeText("""{"base_code":"USD","rates":{"USD":1,"EUR":0.5,"JPY":150}}""") }
        // RatesServer serves the file; the finally block stops it and clears RatesServer.PROPERTY
        // so that later tests do not see it.
        val server = RatesServer.start(feed)
        try {
            // The active network is reported to have Wi-Fi transport, so the update runs against a
            // network that shows as connected.
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
            Ui.click(settings().window.decorView, app.getString(R.string.update_rate))
            // Polls for at most 5 s of wall time and settles 100 ms per round until any toast
            // shows; a failure toast also ends the loop, and the assertion below then fails on its
            // text.
            val end = System.currentTimeMillis() + 5000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) Ui.settleFor(100)
            assertEquals(app.getString(R.string.updated), ShadowToast.getTextOfLatestToast())
            // The stored rates are mapped by currency code so that each can be checked by name.
            val rates = runBlocking { AppHost.db.currencyDao().getCurrency() }.associate { it.code to it.rate }
            assertEquals(0.5f, rates["EUR"]!!, 0.0001f)
            assertEquals(150f, rates["JPY"]!!, 0.0001f)
        } finally {
            // The argument 0 lets the server stop without waiting for exchanges still in progress.
            server.stop(0)
            System.clearProperty(RatesServer.PROPERTY)
        }
    }

    @Test
    fun aPasscodeIsCreatedFromTheSettings() {
        Ui.click(settings().window.decorView, app.getString(R.string.setting_passcode))
        // Ui.nextIntent passes over permission-request intents, so this is the passcode screen
        // itself.
        val create = openPasscode(Ui.nextIntent())
        // getIntExtra falls back to 0 when the extra is missing, so a missing action fails against
        // ACTION_CREATE.
        assertEquals(PasscodeActivity.ACTION_CREATE, create.intent.getIntExtra("action", 0))
        type(create, "1234")
        // After the first four digits the screen must stay open to take the confirmation.
        assertFalse(create.isFinishing)
        type(create, "1234")
        // Only the second, matching entry finishes the screen and stores the code.
        assertTrue(create.isFinishing)
        assertEquals("1234", passcode())
    }

    @Test
    fun returningAfterMoreThan15SecondsAsksForThePasscodeAndRefusesAWrongOne() {
        setPasscode("1234")
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        Ui.settleFor(1000)
        app.isAppBackground = false // as after unlocking at the start
        // Clears the intents recorded so far, so that only a start caused by the restart can be
        // seen below.
        shadowOf(app).clearNextStartedActivities()
        screen.pause().stop()
        Ui.settleFor(1000) // the process lifecycle reports the stop after a short delay
        assertTrue(app.isAppBackground)
        // Moves the last foreground time 16 s into the past, more than the 15 s the test name
        // gives, so the restart must ask for the passcode.
        PrefUtil.setLastForeground(app, System.currentTimeMillis() - 16_000)
        screen.restart()
        AppHost.settle()

        val intent = Ui.assertNext(PasscodeActivity::class.java)
        assertEquals(PasscodeActivity.ACTION_ACCESS, intent.getIntExtra("action", 0))
        val lock = openPasscode(intent)
        // A wrong code leaves the lock screen open and sets its hint to the wrong-password
        // message.
        type(lock, "1111")
        assertFalse(lock.isFinishing)
        assertEquals(app.getString(R.string.wrong_password), lock.findViewById<TextView>(R.id.hintLabel)!!.text.toString())
        type(lock, "1234")
        assertTrue(lock.isFinishing)
        // Entering the right code is expected to end the background state.
        assertFalse(app.isAppBackground)
    }

    @Test
    fun returningWithin15SecondsAsksNothing() {
        setPasscode("1234")
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        Ui.settleFor(1000)
        app.isAppBackground = false // as after unlocking at the start
        shadowOf(app).clearNextStartedActivities()
        screen.pause().stop()
        Ui.settleFor(1000)
        // Only 5 s have passed, less than 15 s, so the restart must start no activity and must
        // still clear the background flag.
        PrefUtil.setLastForeground(app, System.currentTimeMillis() - 5_000)
        screen.restart()
        AppHost.settle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(app.isAppBackground)
    }

    @Test
    fun thePasscodeIsChangedAfterEnteringTheCurrentOne() {
        setPasscode("1234")
        Ui.click(settings().window.decorView, app.getString(R.string.setting_passcode))
        val check = openPasscode(Ui.nextIntent())
        // With a passcode set, the settings row opens the passcode screen in ACTION_SETTING mode,
        // which checks the current code first.
        assertEquals(PasscodeActivity.ACTION_SETTING, check.intent.getIntExtra("action", 0))
        type(check, "1234")

        // The correct current code must lead on to the passcode options screen.
        val options = AppHost.open<SettingPasscodeActivity>(Ui.assertNext(SettingPasscodeActivity::class.java))
        Ui.click(options.window.decorView, app.getString(R.string.change_password))
        val change = openPasscode(Ui.nextIntent())
        // The new code is typed twice, as on creation, and replaces the old one.
        type(change, "5678")
        type(change, "5678")
        assertTrue(change.isFinishing)
        assertEquals("5678", passcode())
    }

    @Test
    fun thePasscodeIsRemovedAfterConfirming() {
        setPasscode("1234")
        val options = AppHost.open<SettingPasscodeActivity>(Intent(app, SettingPasscodeActivity::class.java))
        Ui.click(options.window.decorView, app.getString(R.string.remove_password))
        // Removal waits for the confirmation dialog; its positive button clears the passcode and
        // closes the options screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertEquals("", passcode())
        assertTrue(options.isFinishing)
    }

    @Test
    fun onADeviceWithoutFingerprintThePasscodeOptionsOpenWithTheSwitchOff() {
        setPasscode("1234")
        // With the fingerprint service unavailable, the options screen must show its switch both
        // disabled and unchecked.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false)
        val options = AppHost.open<SettingPasscodeActivity>(Intent(app, SettingPasscodeActivity::class.java))
        val switch = options.findViewById<CompoundButton>(R.id.switchView)!!
        assertFalse(switch.isEnabled)
        assertFalse(switch.isChecked)
    }

    @Test
    fun premiumProductsAreListedAndAPurchaseEndsUnpaid() {
        // No entitlement has been added (Ui.pay is not called), so restoring fails with the
        // restore_failed toast.
        val premium = AppHost.open<PremiumActivity>(Intent(app, PremiumActivity::class.java))
        premium.findViewById<View>(R.id.restoreLabel)!!.performClick()
        AppHost.settle()
        assertEquals(app.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast())
        premium.findViewById<View>(R.id.button)!!.performClick()

        // The upgrade button starts the product list, which must hold 3 products.
        val products = AppHost.open<PremiumProductActivity>(Ui.assertNext(PremiumProductActivity::class.java))
        assertEquals(3, products.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        products.findViewById<View>(R.id.button)!!.performClick()
        AppHost.settle()
        // The purchase is expected to fail with the vip_fail toast and leave both screens open.
        assertEquals(app.getString(R.string.vip_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(products.isFinishing)
        assertFalse(premium.isFinishing)
    }
}
