/*
 * Lets the user pick the app currency. The selection is held as an index in
 * SetupCurrencyViewModel. An observer turns that index into an icon, a symbol and a "CODE - name"
 * label. Tapping the currency field opens CurrencyPickerDialog on the current index, and its
 * result goes to setCurrency. Continue persists the choice with saveCurrency before closing; back
 * closes without saving. Both use the same top-to-bottom animation. Phones are locked to portrait.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivitySetupCurrencyBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.viewmodel.SetupCurrencyViewModel
import com.pelvato.moneyledgers.widget.CurrencyPickerDialog
import java.util.Currency
import java.util.Locale

class SetupCurrencyActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySetupCurrencyBinding
    private lateinit var viewModel: SetupCurrencyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupCurrencyBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SetupCurrencyViewModel::class.java]
        setContentView(binding.root)
        setUpLayout()
        setUpViewModel()
        setUpBackPressed()

        // Orientation is locked only when the screen is not large, so tablets keep free rotation.
        if(!isTablet(this)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun isTablet(context: Context): Boolean {
        // Masking screenLayout isolates the size bits. A phone reporting SCREENLAYOUT_SIZE_NORMAL
        // (2) is below SIZE_LARGE (3) and gives false, while large and xlarge screens give true.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private fun setUpBackPressed(){
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        binding.currencyEditText.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    private fun setUpViewModel() {
        // The same index reads both CURRENCIES_ICON and currenciesList, so the two lists must
        // share order and length. An index outside either list throws here.
        viewModel.currencyIndex.observe(this) { index ->
            binding.currencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[index])
            // This takes the first per-app locale and falls back to the device default when the
            // app locale list is empty.
            val actualLocale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            val currency = DataUtil.currenciesList[index]
            // Currency.getInstance throws for codes it does not recognise. In that case the label
            // falls back to the list entry's own name. For example, code "USD" under an English
            // locale renders "USD - US Dollar".
            val displayName = try {
                Currency.getInstance(currency.code).getDisplayName(actualLocale)
            } catch (e: Exception) { currency.name }
            binding.iconLabel.text = DataUtil.currenciesList[index].symbol
            binding.currencySymbolLabel.text = "${currency.code} - $displayName"
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.continueButton) {
            viewModel.saveCurrency()
            // The currency is saved before finishing so the choice is stored by the time the
            // screen closes.
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        } else if (v?.id == R.id.currencyEditText) {
            val dialog = CurrencyPickerDialog()
            // Only the first value, the chosen currency, is used; the second callback argument is
            // ignored.
            dialog.onDoneClick = { newValue, _ ->
                viewModel.setCurrency(newValue)
                // Hides the soft keyboard through the focused view's window, but only while this
                // activity has a focused view.
                if (currentFocus != null) {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                }
            }
            val arguments = Bundle()
            // This seeds the dialog with the current selection, or 0 when the view model has not
            // produced an index yet. showRate is false, so no exchange rate input is requested
            // here.
            arguments.putInt("currencyId", viewModel.currencyIndex.value ?: 0)
            arguments.putBoolean("showRate", false)
            dialog.arguments = arguments
            dialog.show(supportFragmentManager, "CURRENCY_PICKER")
        }
    }
}
