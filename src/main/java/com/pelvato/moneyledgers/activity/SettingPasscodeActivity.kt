/*
 * Shows the passcode settings as a list drawn by SettingPasscodeAdapter and keeps that list in
 * step with PasscodeViewModel. The view model's color and useFingerprint LiveData are copied into
 * the adapter, and each change redraws the whole list. The adapter reports user actions back
 * through callbacks. The fingerprint switch goes to the view model, "change" opens
 * PasscodeActivity, and "remove" asks for confirmation before clearing the password. Back, the
 * toolbar up arrow and a confirmed removal all close the screen with the same slide-right
 * animation.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SettingPasscodeAdapter
import com.pelvato.moneyledgers.databinding.ActivitySettingPasscodeBinding
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.PasscodeViewModel

class SettingPasscodeActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingPasscodeBinding
    private lateinit var viewModel: PasscodeViewModel
    private var adapter: SettingPasscodeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingPasscodeBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[PasscodeViewModel::class.java]
        setUpLayout()
        setContentView(binding.root)
        setUpBackPressed()
    }

    private fun setUpBackPressed(){
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout() {
        val context = this@SettingPasscodeActivity
        // The adapter must exist before the observers and callbacks below are attached. Every
        // access uses a safe call, so a null adapter would silently skip them.
        adapter = SettingPasscodeAdapter(context)

        viewModel.color.observe(this) {
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.useFingerprint.observe(this) {
            adapter?.useFingerprint = it
            adapter?.notifyDataSetChanged()
        }

        // The adapter's flag is set at once so any redraw shows the new switch state before the
        // view model answers. If the view model then emits useFingerprint, the observer above
        // redraws the list again.
        adapter?.onSwitchChanged = { isChecked ->
            adapter?.useFingerprint = isChecked
            viewModel.toggleUseFingerprint(isChecked)
        }

        adapter?.onChangeClick = {
            startActivity(
                Intent(this, PasscodeActivity::class.java)
                    .putExtra("action", PasscodeActivity.ACTION_CHANGE))
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }

        adapter?.onRemoveClick = {
            ViewUtil.showDestructiveDialog(
                this,
                R.string.remove_password,
                R.string.confirm_remove_password,
                R.string.confirm){
                // Only a true result clears the password and leaves the screen. Any other answer
                // keeps the user here with the password untouched.
                if(it){
                    viewModel.clearPassword()
                    finish()
                    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }
            }
        }
            setSupportActionBar(binding.toolbar)
            supportActionBar?.title = resources.getString(R.string.setting_passcode)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter

            // On API 35 and above, the root is padded by the combined system-bar and
            // display-cutout insets so content is not drawn under them. On older versions no
            // listener is set. The insets are returned unconsumed, so child views still receive
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                    insets
                }
            }
    }

    /**
     * The toolbar's up arrow closes the screen exactly like the back callback. Returning true
     * reports that the navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
