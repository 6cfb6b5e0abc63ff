/*
 * Screen with an on-screen keypad for entering an amount, possibly as a sum or difference, and
 * handing it back to the caller. Launch extras seed AmountViewModel with the starting amount,
 * currency and colour. Each key tap is forwarded to the view model, and LiveData observers redraw
 * the amount, the Done label and tint, and the decimal key. Done either evaluates a pending
 * expression or, once the value is settled, returns it with RESULT_OK.
 */
package com.pelvato.moneyledgers.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityAmountBinding
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AmountViewModel

class AmountActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAmountBinding
    private lateinit var viewModel: AmountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAmountBinding.inflate(layoutInflater)
        // ViewModelProvider keeps the same view model across recreation such as rotation, which is
        // why the typed amount can be reused below instead of the launch extra.
        viewModel = ViewModelProvider(this)[AmountViewModel::class.java]
        setContentView(binding.root)

        // On a fresh start take the amount passed in, otherwise keep the view model's value
        var initValue: Long = viewModel.getAmountValue()
        if (savedInstanceState == null) initValue = intent.getLongExtra("amount", 0)
        // Currency and colour are indices into DataUtil lists, read by the observers below; a
        // missing extra gives 0, the first entry.
        val currency: Int = intent.getIntExtra("currency", 0)
        viewModel.setAmount(initValue, currency)
        viewModel.setColor(intent.getIntExtra("color", 0))

        setUpLayout()
        setUpBackPressed()

    }

    /**
     * Back finishes with the same slide-right animation as Up and Done but sets no result, so the
     * caller gets RESULT_CANCELED and no amount.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }
            }
        )
    }

    private fun setUpLayout() {

        setSupportActionBar(binding.toolbar)

        // A missing "type" extra defaults to 1 and shows the transfer fee title; any other value
        // shows the plain amount title.
        supportActionBar?.title = resources.getString(if (intent.getIntExtra("type", 1) == 1) R.string.transfer_fee else R.string.amount)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Every key shares this activity as its listener, and onClick tells them apart by view id.
        with(binding) {
            key1View.setOnClickListener(this@AmountActivity)
            key2View.setOnClickListener(this@AmountActivity)
            key3View.setOnClickListener(this@AmountActivity)
            key4View.setOnClickListener(this@AmountActivity)
            key5View.setOnClickListener(this@AmountActivity)
            key6View.setOnClickListener(this@AmountActivity)
            key7View.setOnClickListener(this@AmountActivity)
            key8View.setOnClickListener(this@AmountActivity)
            key9View.setOnClickListener(this@AmountActivity)
            key0View.setOnClickListener(this@AmountActivity)
            keyDotView.setOnClickListener(this@AmountActivity)
            keySumView.setOnClickListener(this@AmountActivity)
            keyMinusView.setOnClickListener(this@AmountActivity)
            keyDoneView.setOnClickListener(this@AmountActivity)
            keyClearView.setOnClickListener(this@AmountActivity)
            keyEscView.setOnClickListener(this@AmountActivity)
        }

        // While isEqual is true the Done key reads "=", matching onClick, where a tap then
        // evaluates rather than returns.
        viewModel.isEqual.observe(this) { equal ->
            binding.keyDoneLabel.text = if (equal) "=" else resources.getString(R.string.done)
        }

        viewModel.color.observe(this) { index ->
            val color = DataUtil.COLORS[index]
            ViewUtil.setBackgroundTint(binding.keyDoneView, ConvertUtil.toColor(color, this))
        }

        viewModel.currency.observe(this) { index ->
            val code = DataUtil.currenciesList[index].code
            val fraction = ConvertUtil.getCurrencyFraction(code)
            // A currency whose fraction is 0 has no decimal part, so the dot key becomes "00"
            // instead of the locale decimal separator.
            binding.keyDotLabel.text = if (fraction == 0) "00" else CalculatorHelper.localeSeparator

        }

        viewModel.amount.observe(this) { amount ->
            binding.amountLabel.text = CalculatorHelper.toDisplayAmount(amount)
        }
        // System bar and cutout insets are applied as root padding only from this API level up;
        // older versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }


    /**
     * The toolbar Up arrow behaves exactly like the back callback: finish with no result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }

    /**
     * Keys with their own id map to view model operations; any other view is treated as a digit
     * key and its tag string is passed as the digit.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The check is against false, so a null isEqual also evaluates instead of returning.
            R.id.keyDoneView -> if (viewModel.isEqual.value != false) viewModel.equalAmount() else {
                val intent = Intent()
                intent.putExtra("amount", viewModel.getAmountValue())
                // categoryId is echoed back unchanged so the caller can tell which category the
                // amount belongs to.
                if (this.intent.hasExtra("categoryId")) intent.putExtra("categoryId", this.intent.getStringExtra("categoryId"))
                setResult(Activity.RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
            R.id.keyEscView -> viewModel.escapeAmount()
            R.id.keyDotView -> viewModel.addAmountDot()
            R.id.keySumView -> viewModel.addAmountSymbol("+")
            R.id.keyMinusView -> viewModel.addAmountSymbol("-")
            R.id.keyClearView -> viewModel.clearAmount()

            else -> viewModel.addAmountDigit(view?.tag.toString())
        }
    }
}
