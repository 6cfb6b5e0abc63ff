/*
 * Acts as the launch router behind the splash screen. It tags Crashlytics with the signed-in user,
 * cancels work tagged "SYNC_WORKER", and applies the stored theme. It then asks SyncViewModel
 * whether the ledger is empty. An empty ledger opens sign-in or the walk-through. Otherwise it
 * stacks Home, any screens requested by the launch intent's action or extras, and a passcode
 * screen when a passcode is stored. Each branch ends with finishAffinity. The ViewModel's
 * isLaunched flag is shared with onDestroy, so only one live instance does the routing.
 */
package com.pelvato.moneyledgers.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.AppEngine
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Date

class MainActivity : AppCompatActivity() {
    private lateinit var viewModel: SyncViewModel
    @SuppressLint("UseKtx")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Crashlytics user id is set only when a signed-in Firebase user with a uid exists.
        Firebase.auth.currentUser?.uid?.let {
            FirebaseCrashlytics.getInstance().setUserId(
                it
            )
        }
        val splashScreen = installSplashScreen()
        // The splash stays until this activity finishes and the next screen opens
        splashScreen.setKeepOnScreenCondition { true }
        viewModel = ViewModelProvider(this).get(SyncViewModel::class.java)
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("SYNC_WORKER")
        // The theme is read asynchronously, and first() takes the currently stored value rather
        // than following later changes.
        CoroutineScope(Dispatchers.Main).launch {
            val theme = PrefUtil.getInstance(applicationContext)
                .getIntFlow("THEME")
                .first()
            // Stored 0 follows the system, 1 forces light, and any other value, for example 2,
            // forces dark.
            val mode = when (theme) {
                0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_YES
            }
            AppCompatDelegate.setDefaultNightMode(mode)
        }
        // The flag lives in the ViewModel, so it survives recreation, for example after the
        // portrait lock below. Routing therefore runs once, unless the instance is recreated
        // before routing has finished.
        if (!viewModel.isLaunched) {
            viewModel.isLaunched = true
            // The callback's Boolean is true when the ledger is empty, and either branch waits for
            // a preference before starting anything.
            viewModel.isLedgerEmpty {
                if (it) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val walkThrough = PrefUtil.getInstance(this@MainActivity)
                            .getIntFlow("WALK_THROUGH")
                            .first()
                        // The instance may have been destroyed, for example recreated by the
                        // portrait lock, while the preference was loading. In that case this stale
                        // instance starts nothing and the new instance routes instead.
                        if (isDestroyed) return@launch
                        // A stored value of 1 goes to sign-in, and any other value, including a
                        // missing or default one, goes to the walk-through.
                        if (walkThrough == 1) {
                            startActivity(Intent(this@MainActivity, SignInActivity::class.java))
                        } else {
                            startActivity(Intent(this@MainActivity, WalkThroughActivity::class.java))
                        }
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back cannot return to the router.
                        finishAffinity()
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        val passcode = PrefUtil.getInstance(this@MainActivity)
                            .getStringFlow("PASSCODE")
                            .first()
                        if (isDestroyed) return@launch
                        val intent = Intent(this@MainActivity, HomeActivity::class.java)
                        // Home is started first, so every screen started after it in this block
                        // stacks on top of it in call order.
                        if (this@MainActivity.intent.action == "INITIAL") intent.action = "INITIAL"
                        startActivity(intent)
                        if (this@MainActivity.intent.action == "ADD_RECORD") {
                            startActivity(
                                Intent(
                                    this@MainActivity.applicationContext,
                                    AddRecordActivity::class.java
                                )
                            )
                        }
                        // A budgetId with a categoryId opens the budget detail dated now. A
                        // budgetId alone opens the budget screen with that id.
                        if (this@MainActivity.intent.hasExtra("budgetId")) {
                            if (this@MainActivity.intent.hasExtra("categoryId")) {
                                val budgetDetailIntent = Intent(
                                    this@MainActivity,
                                    BudgetDetailActivity::class.java
                                )
                                budgetDetailIntent.putExtra(
                                    "categoryId",
                                    this@MainActivity.intent.getStringExtra("categoryId")
                                )
                                budgetDetailIntent.putExtra(
                                    "id",
                                    this@MainActivity.intent.getStringExtra("budgetId")
                                )
                                budgetDetailIntent.putExtra("date", Date().time)
                                startActivity(budgetDetailIntent)
                            } else {
                                val budgetIntent = Intent(this@MainActivity, BudgetActivity::class.java)
                                budgetIntent.putExtra(
                                    "id",
                                    this@MainActivity.intent.getStringExtra("budgetId")
                                )
                                startActivity(budgetIntent)
                            }
                        }
                        if (this@MainActivity.intent.hasExtra("widget")) {
                            val action = this@MainActivity.intent.getStringExtra("widget")
                            // A widget value of "income" or "expense" opens the add-record screen
                            // with that type, and any other value opens the report screen.
                            if (action == "income" || action == "expense") {
                                val intent = Intent(
                                    this@MainActivity,
                                    AddRecordActivity::class.java
                                )
                                intent.putExtra("type", action)
                                startActivity(intent)
                            } else {
                                startActivity(
                                    Intent(
                                        this@MainActivity,
                                        ReportActivity::class.java
                                    )
                                )
                            }
                        }
                        // An empty string means no passcode. Otherwise the app is marked as
                        // backgrounded and the passcode screen is started last without animation,
                        // so it sits above all the screens started before it.
                        if (passcode.isNotEmpty()) {
                            (application as AppEngine).isAppBackground = true
                            val intent =
                                Intent(applicationContext, PasscodeActivity::class.java)
                            intent.putExtra("action", PasscodeActivity.ACTION_ACCESS)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                        }
                        this@MainActivity.finishAffinity()
                    }
                }
            }
            // The lock is requested only inside the first-launch block. Applying it can recreate
            // the activity, and that is the case the isDestroyed checks above handle.
            if (!isTablet(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onDestroy() {
        // Clearing the flag only for a configuration-change destroy lets the recreated instance
        // route again, while the old instance's pending coroutine stops at its isDestroyed check.
        if (isChangingConfigurations) viewModel.isLaunched = false
        super.onDestroy()
    }

    private fun isTablet(context: Context): Boolean {
        // The infix and binds tighter than >=, so the masked size class is compared. LARGE and
        // XLARGE count as tablets, and NORMAL does not.
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
