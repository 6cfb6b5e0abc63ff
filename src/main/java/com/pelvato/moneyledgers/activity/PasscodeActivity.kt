/*
 * A passcode screen that serves four modes, chosen by the "action" intent extra: unlocking the
 * app, gating the settings screen, and creating or changing a passcode. Keypad clicks pass digits
 * to PasscodeViewModel, and its LiveData values (color, state, fingerprintState, pinCode) drive
 * the hint text, the bullet tints and the fingerprint button. Once pinCode holds four characters,
 * the activity asks the view model to validate it; on a true result it acts according to the mode
 * and finishes. In access mode, fingerprint auth starts in onStart, and the success and failure
 * callbacks set in setUpLayout share one main-thread handler that clears the failure feedback. The
 * view model must exist before setUpLayout runs, because the observers and click listeners read
 * it.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.AppEngine
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityPasscodeBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.FingerprintUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.PasscodeViewModel

class PasscodeActivity : AppCompatActivity(), View.OnClickListener {
    // VIEWMODEL
    private lateinit var viewModel: PasscodeViewModel

    // BINDING
    private lateinit var binding: ActivityPasscodeBinding

    // UTILITY
    private lateinit var fingerprintUtil: FingerprintUtil

    // OTHER
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending reset-to-IDLE task posted by onFailed, so that a later failure or a
     * success can cancel it before it fires.
     */
    private var runnable: Runnable? = null
    /**
     * Only the latest toast is kept, so a new message cancels the previous one instead of queueing
     * behind it.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UTILITY
        fingerprintUtil = FingerprintUtil(this)

        // VIEWMODEL
        viewModel = ViewModelProvider(this)[PasscodeViewModel::class.java]
        // A missing extra defaults to access mode, where back is ignored and cancel closes the
        // whole task.
        viewModel.action = intent.getIntExtra("action", ACTION_ACCESS)

        // BINDING
        binding = ActivityPasscodeBinding.inflate(layoutInflater)

        // EVENT
        setUpLayout()

        setContentView(binding.root)

        // OTHER
        setUpBackPressed()
        // Phones are locked to portrait, while large and xlarge screens keep rotating.
        if (!isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } // fun

    /**
     * Masks screenLayout down to its size bits; SCREENLAYOUT_SIZE_LARGE and
     * SCREENLAYOUT_SIZE_XLARGE pass the >= check, and SCREENLAYOUT_SIZE_NORMAL and
     * SCREENLAYOUT_SIZE_SMALL do not.
     */
    private fun isTablet(context: Context): Boolean {
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    } // fun

    override fun onStart() {
        super.onStart()
        // Fingerprint is offered only when unlocking, and the button is shown only if startAuth
        // reports true to its callback.
        if (viewModel.action == ACTION_ACCESS) {
            fingerprintUtil.startAuth { status ->
                binding.fingerprintView.visibility = if (status) View.VISIBLE else View.GONE
            }
        }
    } // fun

    // EVENT
    private fun setUpLayout() {
        binding.escView.setOnClickListener(this)
        binding.cancelView.setOnClickListener(this)
        binding.key0View.setOnClickListener(this)
        binding.key1View.setOnClickListener(this)
        binding.key2View.setOnClickListener(this)
        binding.key3View.setOnClickListener(this)
        binding.key4View.setOnClickListener(this)
        binding.key5View.setOnClickListener(this)
        binding.key6View.setOnClickListener(this)
        binding.key7View.setOnClickListener(this)
        binding.key8View.setOnClickListener(this)
        binding.key9View.setOnClickListener(this)

        // The color value is an index into DataUtil.COLORS, and the same entry tints both the
        // cancel and the fingerprint buttons.
        viewModel.color.observe(this) { it ->
            ViewUtil.setBackgroundTint(binding.cancelView, ConvertUtil.toColor(DataUtil.COLORS[it], this))
            ViewUtil.setBackgroundTint(binding.fingerprintView, ConvertUtil.toColor(DataUtil.COLORS[it], this))
        } // observe

        // Only ERROR turns the hint orange-red; every state other than ENTER, ERROR or CONFIRM,
        // CONFIRM_ERROR included, shows the choose-password text.
        viewModel.state.observe(this) { state ->
            binding.hintLabel.setTextColor(
                if (state == DataUtil.PasswordState.ERROR) ConvertUtil.toColor("#FF4500")
                else ConvertUtil.toColor(R.attr.colorPrimaryText, this)
            ) // setTextColor
            binding.hintLabel.text = when (state) {
                DataUtil.PasswordState.ENTER -> resources.getString(R.string.enter_password)
                DataUtil.PasswordState.ERROR -> resources.getString(R.string.wrong_password)
                DataUtil.PasswordState.CONFIRM -> resources.getString(R.string.confirm_password)
                else -> resources.getString(R.string.choose_password)
            } // when

            // A mismatched confirmation gets a long toast, while a wrong password shakes the hint
            // instead.
            if (state == DataUtil.PasswordState.CONFIRM_ERROR) {
                toast?.cancel()
                toast = Toast.makeText(this, R.string.not_match_password, Toast.LENGTH_LONG)
                toast?.show()
            } else if (state == DataUtil.PasswordState.ERROR) {
                val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
                binding.hintLabel.startAnimation(shakeAnimation)
            } // else
        } // observe

        // IDLE restores the theme tint and uses index 0 if color has no value yet; FAIL and
        // SUCCESS use fixed error and success attributes.
        viewModel.fingerprintState.observe(this) { state ->
            when(state) {
                DataUtil.FingerprintState.IDLE -> {
                    ViewUtil.setBackgroundTint(
                        binding.fingerprintView,
                        ConvertUtil.toColor(DataUtil.COLORS[viewModel.color.value ?: 0], this)
                    ) // setBackgroundTint
                    binding.fingerprintImageView.setImageResource(R.drawable.ic_fingerprint)
                } // when: IDLE

                DataUtil.FingerprintState.FAIL -> {
                    ViewUtil.setBackgroundTint(binding.fingerprintView, ConvertUtil.toColor(R.attr.colorError, this))
                    binding.fingerprintImageView.setImageResource(R.drawable.ic_fingerprint_error)
                } // when: FAIL

                DataUtil.FingerprintState.SUCCESS -> {
                    ViewUtil.setBackgroundTint(binding.fingerprintView, ConvertUtil.toColor(R.attr.colorSuccess, this))
                    binding.fingerprintImageView.setImageResource(R.drawable.ic_done)
                } // when: SUCCESS
            } // when
        } // observe

        // All four bullets are reset to neutral first, then the first n are filled; for example
        // "12" fills bullets 1 and 2, and four or more characters fill all four.
        viewModel.pinCode.observe(this) { it ->
            val neutralTint = ConvertUtil.toColor(R.attr.colorSecondary, this)
            val primaryTint = ConvertUtil.toColor(DataUtil.COLORS[viewModel.color.value ?: 0], this)

            ViewUtil.setBackgroundTint(binding.bulletView1, neutralTint)
            ViewUtil.setBackgroundTint(binding.bulletView2, neutralTint)
            ViewUtil.setBackgroundTint(binding.bulletView3, neutralTint)
            ViewUtil.setBackgroundTint(binding.bulletView4, neutralTint)

            if (it.isNotEmpty()) {
                ViewUtil.setBackgroundTint(binding.bulletView1, primaryTint)
            } // if

            if (it.length > 1) {
                ViewUtil.setBackgroundTint(binding.bulletView2, primaryTint)
            } // if

            if (it.length > 2) {
                ViewUtil.setBackgroundTint(binding.bulletView3, primaryTint)
            } // if

            if (it.length > 3) {
                ViewUtil.setBackgroundTint(binding.bulletView4, primaryTint)
            } // if

            // Validation runs only once at least four characters are entered; shorter input only
            // updates the bullets.
            if (it.length < 4) return@observe

            // VALIDATE PASSWORD
            viewModel.validatePassword(it) { result ->
                if (result) {
                    // A false result does nothing here. On success, access mode clears the
                    // background flag and stops the fingerprint listener, settings mode opens
                    // SettingPasscodeActivity, and change or create mode confirms with a toast.
                    when (viewModel.action) {
                        ACTION_ACCESS -> {
                            val app = application as AppEngine
                            app.isAppBackground = false
                            fingerprintUtil.stopAuth()
                        } // when: ACTION_ACCESS

                        ACTION_SETTING -> {
                            val intent = Intent(this, SettingPasscodeActivity::class.java).apply {}
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                        } // when: ACTION_SETTING

                        ACTION_CHANGE, ACTION_CREATE -> {
                            toast?.cancel()
                            toast = Toast.makeText(this, R.string.password_update, Toast.LENGTH_SHORT)
                            toast?.show()
                        } // when: ACTION_CHANGE, ACTION_CREATE

                        else -> {}
                    } // when

                    // Every successful result finishes this screen; settings mode keeps the
                    // slide-left transition it set when starting the next activity, so the
                    // top-to-bottom one is skipped there.
                    finish()
                    if (viewModel.action != ACTION_SETTING) {
                        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                    } // if

                } // if
            } // validatePassword
        } // observe

        // FINGERPRINT
        fingerprintUtil.onSuccess = {
            val bulletTint = ConvertUtil.toColor(DataUtil.COLORS[viewModel.color.value ?: 0], this)
            ViewUtil.setBackgroundTint(binding.bulletView1, bulletTint)
            ViewUtil.setBackgroundTint(binding.bulletView2, bulletTint)
            ViewUtil.setBackgroundTint(binding.bulletView3, bulletTint)
            ViewUtil.setBackgroundTint(binding.bulletView4, bulletTint)

            viewModel.setFingerprintState(DataUtil.FingerprintState.SUCCESS)

            runnable?.let { handler.removeCallbacks(it) }

            Handler(Looper.getMainLooper()).postDelayed({
                // Finishing is delayed by 500 ms so the success tint and check icon stay visible,
                // and the pending IDLE reset was removed first so it cannot overwrite SUCCESS
                // during that wait. The background flag is cleared at once, before the delay ends.
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }, 500L)

            val app = application as AppEngine
            app.isAppBackground = false
        } // setOnSuccess

        // Each failure shows FAIL and restarts a 1500 ms timer back to IDLE; removing the old
        // runnable first means rapid failures keep FAIL until 1.5 s after the last one.
        fingerprintUtil.onFailed = {
            viewModel.setFingerprintState(DataUtil.FingerprintState.FAIL)
            runnable?.let { handler.removeCallbacks(it) }

            val newRunnable = Runnable {
                viewModel.setFingerprintState(DataUtil.FingerprintState.IDLE)
            }

            handler.postDelayed(newRunnable, 1500L)

            runnable = newRunnable

        } // setOnFailed

        // WINDOW INSETS
        if (Build.VERSION.SDK_INT >= 35) {
            // On API 35 and up, pads the root by the combined display-cutout and system-bar insets
            // so the keypad stays clear of them, and returns the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                ) // systemBars

                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

                return@setOnApplyWindowInsetsListener insets
            } // setOnApplyWindowInsetsListener
        } // if
    } // fun

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In access mode, back is swallowed so the lock screen can only be left with the
                // passcode, the fingerprint or the cancel button.
                if (viewModel.action != ACTION_ACCESS) {
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                } // if
            } // handleOnBackPressed
        }) // addCallback
    } // fun

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel in access mode marks the app as backgrounded and uses finishAffinity to close
            // this activity and those below it in the task; other modes just close this screen.
            R.id.cancelView -> {
                if (viewModel.action == ACTION_ACCESS) {
                    val app = application as AppEngine
                    app.isAppBackground = true
                    finishAffinity()
                } else {
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                } // else
            }

            R.id.escView -> {
                viewModel.escapeDigit()
            }

            else -> {
                // Any other clicked view is a digit key, and its tag supplies the digit text
                // passed to the view model.
                viewModel.appendDigit(v?.tag.toString())
            }
        } // when
    } // fun

    /**
     * Values of the "action" extra that onCreate reads; ACTION_ACCESS is also the default.
     */
    companion object {
        const val ACTION_CHANGE = 1
        const val ACTION_ACCESS = 2
        const val ACTION_CREATE = 3
        const val ACTION_SETTING = 4
    } // companion
} // Class
