/*
 * Shows the app's settings as a RecyclerView list driven by SettingAdapter and keeps that list in
 * step with SettingViewModel's LiveData values. The adapter's public fields are the shared state:
 * observers write a value into them and then refresh one row or the whole list, and switch
 * callbacks write them directly and also persist the value through the view model. Row taps open
 * one shared picker dialog, the passcode screen, an exchange-rate refresh or a manual cloud sync.
 * The sync path first forces a Firebase ID token refresh. An account the server reports as missing
 * wipes local data and returns to sign-in; otherwise it syncs through SyncViewModel.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SettingAdapter
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.databinding.ActivitySettingBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.viewmodel.AuthViewModel
import com.pelvato.moneyledgers.viewmodel.SettingViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import com.pelvato.moneyledgers.widget.SettingPickerDialog
import com.revenuecat.purchases.Purchases
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen-level host that owns three view models and the single adapter whose callbacks carry out
 * each settings action.
 */
class SettingActivity: BaseActivity() {

    private lateinit var viewModel : SettingViewModel
    private lateinit var binding: ActivitySettingBinding
    private lateinit var syncViewmodel: SyncViewModel
    lateinit var authViewModel: AuthViewModel
    /**
     * Nullable and created in onCreate; every use goes through ?. so any call made before onCreate
     * does nothing.
     */
    private var adapter: SettingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        syncViewmodel = ViewModelProvider(this)[SyncViewModel::class.java]
        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        // The adapter must exist before setUpLayout runs, or the RecyclerView gets no adapter and
        // every callback assignment below is skipped.
        adapter = SettingAdapter(this)


        binding = ActivitySettingBinding.inflate(layoutInflater)

        // Runs before setContentView, which works because the binding is already inflated and the
        // observers only touch the adapter.
        setUpLayout()

        setContentView(binding.root)

        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // The callback is registered as enabled, so back always closes the screen with the same
        // slide-out animation as the Up button.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }

        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Item types in the adapter list: 2 language, 4 week day, 5 amount style, 6 home screen,
        // 7 passcode, 8 reminder, 9 theme, 18 exchange rate, 19 sync, 21 month day
        viewModel.soundEffect.observe(this) {
            // These flags have no single row type to look up, so the whole list is rebound.
            adapter?.sound = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.showCurrency.observe(this) {
            adapter?.showCurrency = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.showSubcategory.observe(this) {
            adapter?.showSubcategory = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.dayOfMonth.observe(this) {
            adapter?.monthDay = it
            // indexOf gives -1 when no row of type 21 is in the list, and ?: -1 covers a null
            // adapter or list, so -1 is passed in both cases.
            adapter?.notifyItemChanged(adapter?.list?.indexOf(21) ?: -1)
        }

        viewModel.dayOfWeek.observe(this) {
            // The stored int is mapped to its WeekDay entry before the row is redrawn.
            adapter?.weekDay = DataUtil.WeekDay.getByValue(it)
            adapter?.notifyItemChanged(adapter?.list?.indexOf(4) ?: -1)
        }

        viewModel.homeScreen.observe(this) {
            adapter?.homeScreen = DataUtil.HomeScreen.getByValue(it)
            adapter?.notifyItemChanged(adapter?.list?.indexOf(6) ?: -1)
        }

        viewModel.amountDisplayStyle.observe(this) {
            adapter?.amountStyle = DataUtil.AmountStyle.getByValue(it)
            adapter?.notifyItemChanged(adapter?.list?.indexOf(5) ?: -1)
        }

        viewModel.carryOver.observe(this) {
            adapter?.carryOver = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.language.observe(this) {
            adapter?.language = it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(2) ?: -1)
        }

        viewModel.reminder.observe(this) {
            // A stored -1 reaches the adapter as 0, so, for example, the value -1 is shown the
            // same way as 0.
            adapter?.reminder = if(it == -1) 0 else it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(8) ?: -1)
        }

        viewModel.theme.observe(this) {
            adapter?.theme = it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(9) ?: -1)
        }

        viewModel.passcode.observe(this) {
            adapter?.passcode = it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(7) ?: -1)
        }

        viewModel.bookColor.observe(this) {
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.rateLastUpdate.observe(this) {
            adapter?.exchangeRateLastUpdate = it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(18) ?: -1)
        }

        viewModel.lastSync.observe(this) {
            adapter?.lastSync = it
            adapter?.notifyItemChanged(adapter?.list?.indexOf(19) ?: -1)
        }

        // The parent argument is unused; a new Balloon is built on each tap and shown under the
        // tapped view.
        adapter?.onCarryOverHintClicked = { parent, view ->
            val balloon = Balloon.Builder(this@SettingActivity)
                .setText(getString(R.string.carry_over_hint))
                .setPadding(8)
                .setMargin(8)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build()
            view.showAlignBottom(balloon)
        }

        adapter?.onItemClick = {
            when (it) {
                // All these types share one picker dialog; the dialog learns which setting to
                // show, and its current value, only from the arguments bundle.
                SettingAdapter.LANGUAGE, SettingAdapter.REMINDER, SettingAdapter.THEME,
                SettingAdapter.HOME_SCREEN, SettingAdapter.AMOUNT_DISPLAY_STYLE,
                SettingAdapter.DAY_OF_MONTH, SettingAdapter.DAY_OF_WEEK -> {

                    val dialog = SettingPickerDialog()

                    // The picker returns an index: 0 follows the system, 1 forces light, and any
                    // other value (for example 2) forces dark; setDefaultNightMode applies to the
                    // whole app.
                    dialog.onThemeChange = {
                        val value = when (it) {
                            0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                            1 -> AppCompatDelegate.MODE_NIGHT_NO
                            else -> AppCompatDelegate.MODE_NIGHT_YES
                        }
                        AppCompatDelegate.setDefaultNightMode(value)
                    }

                    // Index 0 becomes an empty locale list, which means the system language; any
                    // other index selects that entry of DataUtil.getLanguageCodeList(), so 3 uses
                    // the fourth tag, and the index must be inside that list.
                    dialog.onLanguageChange = { language ->
                        val app = if (language == 0) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(DataUtil.getLanguageCodeList()[language])
                        AppCompatDelegate.setApplicationLocales(app)
                    }

                    val bundle = Bundle()
                    bundle.putInt("type", it)
                    // The dialog opens on the setting's current value from the adapter, or on 0 if
                    // the adapter is null.
                    bundle.putInt("value", adapter?.getValue(it) ?: 0)
                    dialog.arguments = bundle

                    dialog.show(supportFragmentManager, "SETTING_PICKER")
                }
                SettingAdapter.PASSCODE -> {
                    val intent = Intent(this, PasscodeActivity::class.java)
                    // The action is ACTION_SETTING when a passcode is already set and ACTION_CREATE
                    // when none exists.
                    startActivity(intent.putExtra("action", if (viewModel.isPasswordSet()) PasscodeActivity.ACTION_SETTING else PasscodeActivity.ACTION_CREATE ))

                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
                SettingAdapter.UPDATE_RATE -> {
                    // The loading dialog cannot be cancelled, so it blocks the screen until the
                    // getExchangeRate callback dismisses it.
                    val view = LayoutInflater.from(this@SettingActivity).inflate(R.layout.dialog_loading, null)
                    val label = view.findViewById<TextView>(R.id.label)!!
                    val builder = AlertDialog.Builder(this@SettingActivity)
                    builder.setView(view)
                    builder.setCancelable(false)
                    val dialog = builder.show()

                    label.text = getString(R.string.updating)

                    viewModel.getExchangeRate {
                        dialog.dismiss()
                    }
                }

                SettingAdapter.SYNC_DB -> {
                    // With no signed-in user the tap does nothing and no dialog appears.
                    val user = Firebase.auth.currentUser
                    user?.let {
                        val workManager = WorkManager.getInstance(applicationContext)

                        // Queued background uploads tagged UPLOAD_WORKER are cancelled before the
                        // manual sync starts.
                        workManager.cancelAllWorkByTag("UPLOAD_WORKER")

                        val view = LayoutInflater.from(this@SettingActivity).inflate(R.layout.dialog_loading, null)
                        val label = view.findViewById<TextView>(R.id.label)!!
                        val builder = AlertDialog.Builder(this@SettingActivity)
                        builder.setView(view)
                        builder.setCancelable(false)
                        val dialog = builder.show()

                        label.text = getString(R.string.syncing)

                        // Passing true forces a server refresh of the token. A deleted account is
                        // detected here, before any sync is tried.
                        it.getIdToken(true).addOnCompleteListener { task ->
                            task.exception?.let { e ->

                                dialog.dismiss()

                                // Only a FirebaseAuthException with code ERROR_USER_NOT_FOUND
                                // signs the user out. Any other auth code shows unknown_error, and
                                // every non-auth exception shows network_error.
                                if(e is FirebaseAuthException) {
                                    val code = e.errorCode
                                    if (code == "ERROR_USER_NOT_FOUND") {
                                        // The steps run in order inside this coroutine: all local
                                        // tables are cleared first, then each login is ended,
                                        // defaults are restored, and finally the sign-in screen
                                        // opens.
                                        CoroutineScope(Dispatchers.Main).launch {

                                            val db = AppDatabase.getInstance(applicationContext)
                                            val dao = db.syncDao()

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

                                            authViewModel.logoutFacebook()
                                            authViewModel.logoutGoogle()
                                            Firebase.auth.signOut()
                                            Purchases.sharedInstance.logOut()
                                            // Restores the default settings only after all
                                            // sign-outs have run.
                                            authViewModel.setupDefaultSetting()

                                            val intent = Intent(this@SettingActivity, SignInActivity::class.java)
                                            startActivity(intent)
                                            // finishAffinity closes this activity and the ones
                                            // below it in the task, so back cannot return to the
                                            // settings of the removed account.
                                            finishAffinity()
                                            overridePendingTransition(0, 0)
                                        }

                                        // Leaves only the completion listener, which skips the
                                        // sync below; the coroutine keeps running on its own.
                                        return@addOnCompleteListener
                                    }
                                    else {
                                        Toast.makeText(this@SettingActivity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                                        return@addOnCompleteListener
                                    }
                                }

                                Toast.makeText(this@SettingActivity, R.string.network_error, Toast.LENGTH_SHORT).show()

                                return@addOnCompleteListener
                            }

                            // Reached only when the token refresh finished without an exception.
                            val uid = it.uid
                            // The callback's exception is not used. A failure shows sync_error;
                            // success with isComplete true shows sync_complete, and success with
                            // isComplete false shows unknown_error.
                            syncViewmodel.syncIfOver(15, uid) { isSuccess, isComplete, exception ->
                                dialog.dismiss()

                                if (!isSuccess)
                                    Toast.makeText(this, R.string.sync_error, Toast.LENGTH_SHORT).show()
                                else {
                                    if (isComplete)
                                        Toast.makeText(this, R.string.sync_complete, Toast.LENGTH_SHORT).show()
                                    else
                                        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }

                }

                else -> {}
            }
        }

        // Switch types: SHOW_SUBCATEGORY, SOUND_EFFECT and CARRY_OVER; anything else is show currency
        adapter?.onSwitchChanged = { type, value ->
            when (type) {
                // Each switch case sets the adapter field without notifying it and then persists
                // the value through the view model; if the matching LiveData then emits, its
                // observer above rebinds the list.
                SettingAdapter.SOUND_EFFECT -> {
                    adapter?.sound = value
                    viewModel.toggleSoundEffect(value)
                }
                SettingAdapter.SHOW_SUBCATEGORY -> {
                    adapter?.showSubcategory = value
                    viewModel.toggleShowSubcategory(value)
                }
                SettingAdapter.CARRY_OVER -> {
                    adapter?.carryOver = value
                    viewModel.toggleCarryOver(value)
                }
                else -> {
                    adapter?.showCurrency = value
                    viewModel.toggleShowCurrency(value)
                }
            }
        }

        // Insets are handled only from API 35 on, where apps targeting it are drawn edge to edge.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                // Pads the root by the larger of cutout and system bar insets on each side, so the
                // toolbar and list stay clear of them.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                // Returning the insets unconsumed lets child views still receive them.
                windowInsets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the current Firebase user on every resume, so a sign-in or sign-out done on
        // another screen shows up when this one returns.
        adapter?.userInfo = FirebaseAuth.getInstance().currentUser
        adapter?.notifyDataSetChanged()
    }

    /**
     * Matches the back handler's finish and animation; returning true marks the Up action as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
