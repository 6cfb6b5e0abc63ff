/*
 * Hosts the app's main four-tab screen: a ViewPager2 whose pages are switched only by the bottom
 * tab views, with each switch recorded on the HomeViewModel's page stack so back presses walk
 * through earlier tabs. onCreate wires the view models, reminders, consent and ads, layout,
 * launcher shortcut and back handling, then refreshes the Firebase token to either wipe local data
 * for a deleted account or start a sync. Preference flows feed the HomeViewModel continuously,
 * while EventBus events from elsewhere in the app can switch the shown page or reload the ledger
 * id. The current page and date go into the saved state and are read back in setUpLayout.
 */
package com.pelvato.moneyledgers.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PageHomeAdapter
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivityHomeBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDate
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.HomeScreen
import com.pelvato.moneyledgers.util.DataUtil.HomeScreen.CALENDAR
import com.pelvato.moneyledgers.util.DataUtil.HomeScreen.PROFILE
import com.pelvato.moneyledgers.util.DataUtil.HomeScreen.STATISTIC
import com.pelvato.moneyledgers.util.DataUtil.HomeScreen.TRANSACTION
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ReminderUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.viewmodel.AuthViewModel
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeActivity : BaseActivity(),
        View.OnClickListener {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var syncViewModel: SyncViewModel
    internal lateinit var authViewModel: AuthViewModel
    private lateinit var viewModel: HomeViewModel

    /**
     * Tab currently shown; written before each onPageChanged call and saved in onSaveInstanceState
     * as its int value.
     */
    private var pageIndex = HomeScreen.TRANSACTION
    private var adapter = PageHomeAdapter(this)
    /**
     * Assigned only inside the customer-info callback of requestGDPRConsent, and read only by the
     * consent lambdas started there.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Launches AddRecordActivity from the add button; on RESULT_OK with a non-null result intent,
     * the HomeViewModel's rating check runs, and when its callback fires the rating data is
     * updated with false before the rating dialog is shown. The "isAds" extra is read but its
     * value does not choose anything.
     */
    private val addRecordDateResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let { intent ->
                intent.getBooleanExtra("isAds", false).let {
                    viewModel.checkRatingData {
                        viewModel.updateRatingData(false)
                        showRatingDialog()
                    }
                }
            }
        }
    }
    /**
     * Set by the first setUpAds call, so ad setup runs at most once even though consent callbacks
     * can call it more than once.
     */
    private val isAdsInitializeCalled = AtomicBoolean(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        syncViewModel = ViewModelProvider(this)[SyncViewModel::class.java]
        authViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        // Both reminders are scheduled again on every creation, including recreation after a
        // configuration change.
        ReminderUtil.setReminder(this)
        ReminderUtil.setPlanPaymentReminder(this)


        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Consent runs before the layout is built but finishes asynchronously, since it waits on
        // the purchase library's customer info.
        requestGDPRConsent()
        setUpLayout(savedInstanceState)
        setUpShortcut()
        setUpBackPressed()

        viewModel.initialRatingData()

        // getIdToken(true) forces a server round trip. Any failure ends the listener early so no
        // sync runs; only a FirebaseAuthException with ERROR_USER_NOT_FOUND also clears local
        // tables, signs out of Firebase, the purchase library, Facebook and Google, restores
        // default settings and restarts at SignInActivity.
        Firebase.auth.currentUser?.let {
            it.getIdToken(true)?.addOnCompleteListener { task ->
                task.exception?.let {
                    if (task.exception is FirebaseAuthException) {
                        val e = task.exception as FirebaseAuthException
                        if (e.errorCode == "ERROR_USER_NOT_FOUND") {
                            CoroutineScope(Dispatchers.Main).launch {
                                // Deletes every local table through the sync DAO before signing
                                // out, so the next account does not see the deleted account's
                                // budgets, books, records or categories.
                                val dao = AppDatabase.getInstance(applicationContext).syncDao()
                                dao.deleteBudgetCategory()
                                dao.deleteBudget()
                                dao.deleteBudgetCategoryV2()
                                dao.deleteBudgetExcludedCategory()
                                dao.deleteBudgetV2()

                                dao.deleteBook()
                                dao.deleteBookGroup()
                                dao.deleteBookGroupBook()
                                dao.deleteBookmarks()

                                dao.deleteRecords()
                                dao.deleteTransfers()
                                dao.deleteRecurrings()

                                dao.deleteCategory()
                                dao.deleteSubcategory()

                                dao.deleteCheckIn()

                                Firebase.auth.signOut()
                                Purchases.sharedInstance.logOut()
                                authViewModel.logoutFacebook()
                                authViewModel.logoutGoogle()
                                authViewModel.setupDefaultSetting()

                                val intent = Intent(this@HomeActivity, SignInActivity::class.java)
                                startActivity(intent)
                                // finishAffinity closes this task's activities so back cannot
                                // return to the wiped home screen, and the zero animations make
                                // the switch to sign-in instant.
                                finishAffinity()
                                overridePendingTransition(0, 0)
                            }
                        }
                    }
                    return@addOnCompleteListener
                }
                // Runs only when the token refresh succeeded; passes 60 and the user's uid, and
                // the completion callback ignores all three of its arguments.
                syncViewModel.syncIfOver(60,
                        it.uid) { _, _, _ -> }
            }
        }

        // Only on a fresh creation, so a configuration change does not open currency setup a
        // second time for an intent with the INITIAL action.
        savedInstanceState ?: run {
            intent?.let { intent ->
                if (intent.action == "INITIAL") {
                    applicationContext?.let {
                        startActivity(Intent(it, SetupCurrencyActivity::class.java))
                        overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
            }
        }
        // Notification permission needs a runtime request only from API 33 (Tiramisu), and it is
        // asked only while not yet granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Check if permission is already granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                ActivityCompat.requestPermissions(this, permissions, 0)
            }
        }
        // The isRegistered check keeps a second register call from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("page", pageIndex.value)
        // Stored as epoch milliseconds; setUpLayout converts it back with toDate.
        outState.putLong("date", viewModel.date.time)
    }

    /**
     * The Date value is not used; the event only serves as a signal to show the transaction page,
     * except on the calendar page (CALENDAR), which stays shown.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onAddRecord(date: Date) {
        // A push with addStack true means a later back press returns to the tab the user was on
        // before the record was added.
        if (binding.viewPager.currentItem != CALENDAR.value) {
            pageIndex = TRANSACTION
            onPageChanged(pageIndex.value, true)
        }
    }

    @Subscribe
    fun onLedgerChanges(event: HomeSwitchLedgerEvent) {
        // Reads the stored book id once, whereas setUpLayout also keeps a live observer on the
        // same key.
        CoroutineScope(Dispatchers.Main).launch {
            val bookId = PrefUtil.getInstance(this@HomeActivity).getStringFlow("BOOK_ID").first()

            viewModel.setBookId(bookId)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the activity becomes visible, not just on creation.
        viewModel.updateRecurring()
    }

    /**
     * Shortcuts exist only from API 25 (N_MR1). Setting dynamicShortcuts replaces any earlier list
     * with this single add-record entry, whose intent opens MainActivity with the ADD_RECORD
     * action.
     */
    private fun setUpShortcut() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)!!

            val shortcut = ShortcutInfo.Builder(this, "compose")
                    .setShortLabel(resources.getString(R.string.add_record))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_add))
                    .setIntents(arrayOf(Intent(this, MainActivity::class.java).setAction("ADD_RECORD")))
                    .build()
            shortcutManager.dynamicShortcuts = Collections.singletonList(shortcut)
        }
    }

    private fun requestGDPRConsent() {
        // Consent is requested only when the vip_pass entitlement is missing or inactive, so users
        // with an active pass skip the consent form and ad setup.
        Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
            val entitlement = customerInfo.entitlements["vip_pass"]
            if (entitlement == null || !entitlement.isActive) {
                val params = ConsentDebugSettings.Builder(this)
                    .build()
                val consentRequestParameters = ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(params)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The form is loaded and shown only if consent info says it is required; ads start
                // after the form closes if ads may now be requested. The error callback does
                // nothing.
                consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { consentError ->
                        if (consentInformation.canRequestAds()) setUpAds()
                    }
                }, { formError -> })
                // Also checked at once, so consent stored by an earlier session starts ads without
                // waiting for the update callback.
                if (consentInformation.canRequestAds()) setUpAds()
            }
        }
    }

    private fun setUpAds() {
        // Prevent multiple calls to MobileAds.initialize
        if (isAdsInitializeCalled.getAndSet(true)) {
            return // Already called
        }

        // The completion callback is empty, and the request configuration below registers the
        // listed ids as test devices.
        MobileAds.initialize(this) {}
        val testDeviceIds = listOf("34835152E672ABA16478861397AB34CB", "B3EEABB8EE11C2BE770B684D95219ECB", "4CEE5AFC1C42552F667D370C04280F2E", "7749C846843D9AF2E1C51A0105720276")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    private fun setUpLayout(savedInstanceState: Bundle?) {
        // Swiping is off, so pages change only through onPageChanged; the offscreen limit keeps up
        // to four pages on either side of the current one alive, so tab switches do not rebuild
        // them.
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 4

        // The value is an index into DataUtil.COLORS. Every tab's background icon is tinted with
        // that color, and only the background of the current tab is visible, which onPageChanged
        // sets, so it works as the selected-tab highlight.
        viewModel.bookColor.observe(this) { index ->
            index?.let {
                val color = DataUtil.COLORS[it].toColor(this)

                binding.transactionFgImageView.background = null
                binding.calendarFgImageView.background = null
                binding.statisticFgImageView.background = null
                binding.profileFgImageView.background = null

                binding.transactionFgImageView.setImageResource(R.drawable.ic_transaction_fg)
                binding.calendarFgImageView.setImageResource(R.drawable.ic_calendar_fg)
                binding.statisticFgImageView.setImageResource(R.drawable.ic_statistic_fg)
                binding.profileFgImageView.setImageResource(R.drawable.ic_profile_fg)

                binding.transactionBgImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.calendarBgImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.statisticBgImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.profileBgImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                binding.transactionLabel.visibility = View.VISIBLE
                binding.statisticLabel.visibility = View.VISIBLE
                binding.calendarLabel.visibility = View.VISIBLE
                binding.profileLabel.visibility = View.VISIBLE

                binding.addButton.setBackgroundTint(color)
                binding.addImageView.visibility = View.VISIBLE
            }
        }
        // From API 35 the root is padded by the system bar and display cutout insets so content
        // stays clear of them; the insets are returned unconsumed.
        if(Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout()
                            or WindowInsetsCompat.Type.systemBars()
                )
                v.updatePadding(
                    left = bars.left,
                    top = bars.top,
                    right = bars.right,
                    bottom = bars.bottom,
                )
                insets
            }
        }

        // Each preference is observed as LiveData tied to this activity's lifecycle and passed to
        // the HomeViewModel on every change.
        PrefUtil.getInstance(this).getStringFlow("BOOK_ID")
                .asLiveData().observe(this) {
                    viewModel.setBookId(it)
                }
        PrefUtil.getInstance(this).getIntFlow("SHOW_CURRENCY")
                .asLiveData().observe(this) {
                    viewModel.setShowCurrency(it)
                }
        PrefUtil.getInstance(this).getIntFlow("SHOW_SUBCATEGORY")
                .asLiveData().observe(this) {
                    viewModel.setShowSubcategory(it)
                }
        PrefUtil.getInstance(this).getIntFlow("AMOUNT_DISPLAY_STYLE")
                .asLiveData().observe(this) {
                    viewModel.setAmountStyle(it)
                }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_WEEK")
                .asLiveData().observe(this) {
                    viewModel.setDayOfWeek(it)
                }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_MONTH")
                .asLiveData().observe(this) {
                    viewModel.setDayOfMonth(it)
                }
        PrefUtil.getInstance(this).getIntFlow("CARRY_OVER")
                .asLiveData().observe(this) {
                    viewModel.setCarryOver(it)
                }

        // On recreation the saved page is restored without pushing it on the stack, since the
        // visit was recorded when it was first opened; a missing "page" key falls back to
        // getByValue(0).
        savedInstanceState?.let { bundle ->
            viewModel.date = bundle.getLong("date", Date().time).toDate()

            pageIndex = HomeScreen.getByValue(bundle.getInt("page", 0))
            onPageChanged(pageIndex.value, false)

            binding.addButton.setOnClickListener(this)
            binding.transactionView.setOnClickListener(this)
            binding.calendarView.setOnClickListener(this)
            binding.statisticView.setOnClickListener(this)
            binding.profileView.setOnClickListener(this)
        } ?: also {
            // On a fresh start the page comes from the HOME_SCREEN preference and is pushed as the
            // first stack entry. Tab listeners are attached only after that read, so taps before
            // then have no effect.
            CoroutineScope(Dispatchers.Main).launch {
                val value = PrefUtil.getInstance(this@HomeActivity).getIntFlow("HOME_SCREEN")
                val screenValue = value.first()

                pageIndex = HomeScreen.getByValue(screenValue)
                onPageChanged(pageIndex.value, true)

                viewModel.date = Date()

                binding.addButton.setOnClickListener(this@HomeActivity)
                binding.transactionView.setOnClickListener(this@HomeActivity)
                binding.calendarView.setOnClickListener(this@HomeActivity)
                binding.statisticView.setOnClickListener(this@HomeActivity)
                binding.profileView.setOnClickListener(this@HomeActivity)

            }
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows only the background highlight of the chosen tab and jumps to the page without
     * animation. addStack false is used for restores and back navigation so the stack is not
     * pushed again.
     */
    private fun onPageChanged(position: Int, addStack: Boolean) {
        binding.transactionBgImageView.visibility = if (position == TRANSACTION.value) View.VISIBLE else View.GONE
        binding.calendarBgImageView.visibility = if (position == CALENDAR.value) View.VISIBLE else View.GONE
        binding.statisticBgImageView.visibility = if (position == STATISTIC.value) View.VISIBLE else View.GONE
        binding.profileBgImageView.visibility = if (position == PROFILE.value) View.VISIBLE else View.GONE

        binding.viewPager.setCurrentItem(position, false)

        if (addStack) viewModel.pushStack(position)
    }

    /**
     * Each back press pops the view model's stack and shows that page. When popStack returns null,
     * this press only registers a second callback that finishes the activity; the dispatcher calls
     * the newest enabled callback first, so the next back press closes the screen.
     */
    private fun setUpBackPressed() {
        val dispatcher: OnBackPressedDispatcher = onBackPressedDispatcher
        dispatcher.addCallback(this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        val index = viewModel.popStack()
                        index ?: run {
                            onBackPressedDispatcher.addCallback(this@HomeActivity,
                                    object : OnBackPressedCallback(true) {
                                        override fun handleOnBackPressed() {
                                            finish()
                                        }
                                    }
                            )
                            return
                        }

                        pageIndex = HomeScreen.getByValue(index)
                        onPageChanged(pageIndex.value, false)
                    }
                }
        )
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.transactionView -> {
                pageIndex = TRANSACTION
                onPageChanged(pageIndex.value, true)
            }
            R.id.calendarView -> {
                pageIndex = CALENDAR
                onPageChanged(pageIndex.value, true)
            }
            R.id.statisticView -> {
                pageIndex = STATISTIC
                onPageChanged(pageIndex.value, true)
            }
            R.id.profileView -> {
                pageIndex = PROFILE
                onPageChanged(pageIndex.value, true)
            }
            R.id.addButton -> {
                // Started through the result launcher so that a successful return can trigger the
                // rating flow.
                addRecordDateResult.launch(Intent(this, AddRecordActivity::class.java))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
        }
    }

    /**
     * Both buttons dismiss the dialog. Only OK records the rating data with true; "not right now"
     * leaves it unchanged, so the rating check may offer the dialog again.
     */
    private fun showRatingDialog() {
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null)
        val notRightNowButton = dialogView.findViewById<ConstraintLayout>(R.id.firstActionWrapper)!!
        val okButton = dialogView.findViewById<ConstraintLayout>(R.id.secondActionWrapper)!!
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.ratingBar)!!
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.show()

        notRightNowButton.setOnClickListener {
            alertDialog.dismiss()
        }
        okButton.setOnClickListener {
            alertDialog.dismiss()
            // A rating of 4 or more, or an untouched bar at 0, opens this app's store page; for
            // example 3.5 shows the feedback toast instead. If no app can open the link, the
            // exception is only printed.
            if (ratingBar.rating >= 4 || ratingBar.rating == 0.0f) {
                try {
                    val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName))
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(this, R.string.rating_feedback, Toast.LENGTH_SHORT).show()
            }
            viewModel.updateRatingData(true)
        }
    }
}
