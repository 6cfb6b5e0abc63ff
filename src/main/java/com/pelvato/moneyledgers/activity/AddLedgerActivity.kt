/*
 * Runs the screen for creating or editing a ledger, where the user picks a color and a style from
 * two horizontal lists, a currency from a picker dialog, and types a name. The view model holds
 * the selected indices as observable values. Adapter clicks and the picker write into it, and the
 * observers push each index back into the adapters and redraw the preview. The optional "id" extra
 * goes to the view model factory, and whether it is present decides if a result is set on save.
 */
package com.pelvato.moneyledgers.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.AddLedgerColorAdapter
import com.pelvato.moneyledgers.adapter.AddLedgerStyleAdapter
import com.pelvato.moneyledgers.databinding.ActivityAddLedgerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddLedgerViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.CurrencyPickerDialog
import java.util.Currency
import java.util.Locale

class AddLedgerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAddLedgerBinding
    private lateinit var viewModel: AddLedgerViewModel
    private var colorAdapter: AddLedgerColorAdapter? = null
    private var styleAdapter: AddLedgerStyleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "id" extra is null when the intent lacks it, and it is passed to the factory as is.
        val factory = ViewModelFactory(application, intent.getStringExtra("id"))

        viewModel = ViewModelProvider(this, factory).get(AddLedgerViewModel::class.java)
        binding = ActivityAddLedgerBinding.inflate(layoutInflater)

        colorAdapter = AddLedgerColorAdapter(this)
        styleAdapter = AddLedgerStyleAdapter(this)

        setContentView(binding.root)

        setUpLayout()

        // The "name" extra is only applied on first creation. Because the text listener is already
        // registered by setUpLayout, this setText also sets the save button's enabled state. After
        // a recreation, both scroll flags are raised so each list scrolls to its selection once.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra("name")
            binding.nameEditText.setText(name)
        } else {
            viewModel.shouldScrollColor = true
            viewModel.shouldScrollStyle = true
        }

        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // The callback is enabled from the start, so back always closes the screen with the same
        // downward transition used by up navigation and save.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.add_ledger)

        colorAdapter?.onItemClick = {
            viewModel.setColor(it)
        }

        styleAdapter?.onItemClick = {
            viewModel.setStyle(it)
        }

        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        binding.styleRecyclerView.adapter = styleAdapter
        binding.styleRecyclerView.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        binding.currencyEditText.setOnClickListener(this)
        binding.saveLabel.setOnClickListener(this)

        // The scroll flag is cleared after the first scroll, so later taps in the list do not move
        // it. The color index is also copied into the style adapter before the shared redraw.
        viewModel.colorIndex.observe(this) {
            if (viewModel.shouldScrollColor) {
                binding.colorRecyclerView.layoutManager?.scrollToPosition(it)
                viewModel.shouldScrollColor = false
            }

            styleAdapter?.colorIndex = it
            colorAdapter?.index = it
            updateLedgerView()
        }

        viewModel.styleIndex.observe(this) {
            if (viewModel.shouldScrollStyle) {
                binding.styleRecyclerView.layoutManager?.scrollToPosition(it)
                viewModel.shouldScrollStyle = false
            }
            styleAdapter?.index = it
            updateLedgerView()
        }

        // One index picks both the icon from CURRENCIES_ICON and the entry from getCurrenciesList,
        // so the two must share ordering. The display name uses the first app locale, or the
        // default locale if none is set. If Currency.getInstance rejects the code, the stored name
        // is used instead, giving a label like "USD - US Dollar".
        viewModel.currencyIndex.observe(this) {
            binding.currencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[it])

            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            val currency = DataUtil.getCurrenciesList()[it]
            val name = try {
                Currency.getInstance(currency.code).getDisplayName(locale)
            } catch (_: Exception) {
                currency.name
            }
            val signText = "${currency.code} - $name"
            binding.currencySymbolLabel.text = signText
        }

        // Save is enabled only when the trimmed name is non-empty, so a name of three spaces
        // disables it.
        binding.nameEditText.addTextChangedListener(afterTextChanged = {
            binding.saveLabel.isEnabled = it.toString().trim().isNotEmpty()
        })

        // Padding for cutout, system bars and keyboard is applied only from this API level on. The
        // insets are returned unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val inset = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout()
                            or WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.ime()
                )

                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
                insets
            }
        }
    }

    /**
     * Both adapters are redrawn in full because a single index change can alter any item. A null
     * adapter falls back to index 0. The card background takes the 0.35 variant of the color,
     * while the background image takes the plain color.
     */
    private fun updateLedgerView() {
        colorAdapter?.notifyDataSetChanged()
        styleAdapter?.notifyDataSetChanged()

        val ledgerIcon = DataUtil.LEDGERS_ICON[styleAdapter?.index ?: 0]
        val color = DataUtil.COLORS[colorAdapter?.index ?: 0]

        ViewUtil.setBackgroundTint(
            binding.ledgerView,
            ConvertUtil.toColor(color, this, 0.35)
        )
        ViewUtil.setImageTint(binding.ledgerBgImageView, ConvertUtil.toColor(color, this))
        binding.ledgerFgImageView.setImageResource(ledgerIcon)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.saveLabel -> {
                val name = binding.nameEditText.text.toString().trim()
                if (name.isNotEmpty()) {
                    // RESULT_OK is set only when there is no "id" extra, that is, when adding.
                    // Editing closes without setting a result.
                    if (!intent.hasExtra("id")) setResult(RESULT_OK)
                    viewModel.saveLedger(name)
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                }
            }

            R.id.currencyEditText -> {
                // Once a currency is chosen, the keyboard is hidden if any view has focus, so it
                // does not stay open over the form.
                val picker = CurrencyPickerDialog().apply {
                    onDoneClick = { currencyId, _ ->
                        viewModel.setCurrency(currencyId)

                        if (currentFocus != null) {
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(this@AddLedgerActivity.currentFocus?.windowToken, 0)
                        }
                    }
                }

                // The picker opens on the current index, or 0 if none has been set yet, and is
                // told not to show rates.
                val bundle = Bundle().apply {
                    putInt("currencyId", viewModel.currencyIndex.value ?: 0)
                    putBoolean("showRate", false)
                }

                picker.arguments = bundle
                picker.show(supportFragmentManager, "CURRENCY_PICKER")
            }
        }
    }

}
