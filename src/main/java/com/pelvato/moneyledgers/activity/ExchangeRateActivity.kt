/*
 * Lets the user type a target amount on an on-screen keypad to set the exchange rate between two
 * currencies, then returns that rate to the caller. Launch extras seed ExchangeRateViewModel once.
 * From then on the activity forwards key presses to the view model and redraws its labels from the
 * view model's LiveData. The save key is enabled by verify, and it sends currentRate back as a
 * RESULT_OK extra.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityExchangeRateBinding
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.viewmodel.ExchangeRateViewModel

/**
 * The activity is the click listener for every keypad view and the save label, so onClick tells
 * them apart by view id.
 */
class ExchangeRateActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityExchangeRateBinding
    private lateinit var viewModel: ExchangeRateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view model from ViewModelProvider outlives configuration changes, so the typed amount
        // survives rotation while the binding is recreated.
        viewModel = ViewModelProvider(this)[ExchangeRateViewModel::class.java]
        binding = ActivityExchangeRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout(savedInstanceState)
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Registered with this activity as lifecycle owner and enabled from the start, this
        // callback replaces default back handling so the slide-right exit animation plays.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolBar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // All ten digit keys share one handler; onClick reads the digit from each view's tag
        // rather than from its id.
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
        binding.dotView.setOnClickListener(this)
        binding.escView.setOnClickListener(this)
        binding.saveLabel.setOnClickListener(this)

        // Extras are applied only on first creation. After a recreation the view model already
        // holds the user's edits, and applying the extras again would overwrite them. Missing
        // extras fall back to currency index 0, a rate of 1.0 and an amount of 0.
        if (savedInstanceState == null) {
            val intent = intent
            val mainCurrency = intent.getIntExtra("mainCurrency", 0)
            val targetCurrency = intent.getIntExtra("targetCurrency", 0)
            val rate = intent.getFloatExtra("rate", 1.0f)
            val mainAmount = intent.getLongExtra("amount", 0)

            viewModel.setMainCurrency(mainCurrency)
            viewModel.setTargetCurrency(targetCurrency)
            viewModel.setRate(rate)
            viewModel.setMainAmount(mainAmount)
        }

        // Currency values are used directly as indices into CURRENCIES_ICON and currenciesList.
        viewModel.mainCurrency.observe(this) { currency ->
            binding.mainImageView.setImageResource(
                DataUtil.CURRENCIES_ICON[currency]
            )
            binding.mainLabel.text  = DataUtil.currenciesList[currency].code
        }

        viewModel.targetCurrency.observe(this) { currency: Int ->
            binding.targetImageView.setImageResource(DataUtil.CURRENCIES_ICON[currency])
            binding.targetLabel.text = DataUtil.currenciesList[currency].code
            val currencyCode = DataUtil.currenciesList[currency].code
            // For a currency with no fractional digits the dot key shows a double-zero label;
            // otherwise it shows the locale's decimal separator.
            val currencyFraction = ConvertUtil.getCurrencyFraction(currencyCode)
            binding.dotLabel.text =
                if (currencyFraction == 0) "00" else CalculatorHelper.getLocaleSeparator()
        }

        viewModel.mainAmount.observe(this) { amount ->
            binding.mainAmountLabel.text = ConvertUtil.toAmount(amount)
        }

        viewModel.amount.observe(this) { amount ->
            binding.targetAmountLabel.text = CalculatorHelper.toDisplayAmount(amount)
            // Every change to the typed amount asks the view model to recompute the rate.
            viewModel.updateRate()
        }

        viewModel.rate.observe(this) { rate: Float ->
            val mainCurrencyCode =
                DataUtil.currenciesList[viewModel.mainCurrency.value?: 0].code
            val targetCurrencyCode =
                DataUtil.currenciesList[viewModel.targetCurrency.value?: 0].code
            // The number one, formatted with the 0.00 pattern, is the left side of the rate line:
            // one unit of the main currency against the rate in the target currency.
            val oneString = ConvertUtil.toDecimalFormat("0.00").format(1L)
            binding.exchangeRateLabel.text = resources.getString(
                R.string.exchange_rate_format,
                oneString,
                mainCurrencyCode,
                ConvertUtil.toRate(rate),
                targetCurrencyCode
            )
        }

        // verify alone drives whether the save label can be tapped.
        viewModel.verify.observe(this) { aBoolean ->
            binding.saveLabel.isEnabled = aBoolean
        }

        // From API 35 the window is drawn edge to edge, so the root is padded by the combined
        // cutout and system bar insets. The insets are returned unconsumed so child views still
        // receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBars = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                )
                v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
                insets
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(
            R.anim.slide_right_enter, R.anim
                .slide_right_exit
        )
        // The activity is already finishing with the slide-right animation, so the value from
        // super is only the handled flag returned to the toolbar.
        return super.onSupportNavigateUp()
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.escView) {
            viewModel.escapeAmount()
        } else if (viewId == R.id.dotView) {
            viewModel.addAmountDot()
        } else if (viewId == R.id.saveLabel) {
            // Saving proceeds only while verify is true; otherwise the click does nothing.
            if (viewModel.verify.value == true) {
                val intent = Intent()
                intent.putExtra("rate", viewModel.currentRate)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(
                    R.anim.slide_right_enter,
                    R.anim.slide_right_exit
                )
            }
        } else {
            // Any other clicked view is a digit key, and its tag supplies the digit string.
            val keyValue = v?.tag.toString()
            viewModel.addAmountDigit(keyValue)
        }
    }
}
