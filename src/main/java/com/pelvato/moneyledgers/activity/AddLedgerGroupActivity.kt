/*
 * Shows a form for a ledger group's name, color, icon, currency and member ledgers, backed by an
 * AddLedgerGroupViewModel built from the optional "id" intent extra. State flows one way: LiveData
 * observers copy view model values into the views. User actions in the adapters, the picker
 * dialogs and the icon picker result call view model setters, and those setters emit new values
 * back through the observers. Saving trims the name, requires an icon style above zero, calls
 * saveGroup and finishes with a slide-down animation. RESULT_OK is reported only when the activity
 * was started without an "id" extra.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.AddLedgerColorAdapter
import com.pelvato.moneyledgers.adapter.AddLedgerGroupAdapter
import com.pelvato.moneyledgers.databinding.ActivityAddLedgerGroupBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddLedgerGroupViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.CurrencyPickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import java.util.Currency
import java.util.Locale

class AddLedgerGroupActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: AddLedgerGroupViewModel
    private lateinit var binding: ActivityAddLedgerGroupBinding
    /**
     * Both adapters are created in onCreate before setUpLayout wires their callbacks, so they are
     * non-null whenever the observers run.
     */
    private var colorAdapter: AddLedgerColorAdapter? = null
    private var ledgerAdapter: AddLedgerGroupAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "id" extra may be absent, in which case the factory receives null.
        val viewModelFactory = ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, viewModelFactory)[AddLedgerGroupViewModel::class.java]
        binding = ActivityAddLedgerGroupBinding.inflate(layoutInflater)
        colorAdapter = AddLedgerColorAdapter(this)
        ledgerAdapter = AddLedgerGroupAdapter(this)

        setContentView(binding.root)
        setUpLayout()

        // After recreation, the flag makes the next colorIndex emission scroll the color list to
        // the selected swatch. Setting it after the observers are registered still works because
        // LiveData delivers to a lifecycle owner only once it is started.
        if (savedInstanceState != null) viewModel.shouldScrollColor = true
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Back presses finish with the same top-to-bottom transition used by up navigation and by
        // saving, so every exit animates alike.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                }
            },
        )
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.add_group)

        colorAdapter?.onItemClick = { viewModel.setColor(it) }
        // A ledger is removed only after the destructive dialog reports confirm as true;
        // cancelling leaves the list unchanged.
        ledgerAdapter?.onRemoveBook = { group ->
            ViewUtil.showDestructiveDialog(
                this,
                R.string.remove_photo,
                R.string.delete_group_book,
                R.string.confirm,
            ) { confirm -> if (confirm) viewModel.removeLedgerId(group.id) }
        }
        // Opens a multi-choice picker preloaded with the current ledger ids joined by commas, for
        // example "a,b". The picker's done callback replaces the whole set through setLedgerIds.
        ledgerAdapter?.onManageBook = {
            val ledgerPicker = LedgerPickerDialog()
            ledgerPicker.onDoneClick = { viewModel.setLedgerIds(it) }
            val bundle =
                Bundle().apply {
                    putString("ids", viewModel.getLedgerIds().joinToString(","))
                    putBoolean("singleChoice", false)
                    putBoolean("hideGroup", true)
                }
            ledgerPicker.arguments = bundle
            ledgerPicker.show(supportFragmentManager, "LEDGER_PICKER")
        }

        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        binding.ledgerRecyclerView.adapter = ledgerAdapter
        binding.ledgerRecyclerView.layoutManager = LinearLayoutManager(applicationContext)

        binding.currencyEditText.setOnClickListener(this)
        binding.saveLabel.setOnClickListener(this)
        binding.editIconLabel.setOnClickListener(this)

        // setText here also fires the TextWatcher below, so the save button's enabled state
        // follows a name loaded from the view model.
        viewModel.name.observe(this) { binding.nameEditText.setText(it) }
        viewModel.colorIndex.observe(this) { index ->
            if (viewModel.shouldScrollColor) {
                binding.colorRecyclerView.layoutManager?.scrollToPosition(index)
                viewModel.shouldScrollColor = false
            }
            colorAdapter?.index = index
            binding.editIconLabel.setTextColor(ConvertUtil.toColor(DataUtil.COLORS[index], this))
            // The icon background uses the same COLORS entry as the label, passed with an extra
            // 0.35 argument to toColor.
            ViewUtil.setBackgroundTint(binding.iconView, ConvertUtil.toColor(DataUtil.COLORS[index], this, 0.35))
            colorAdapter?.notifyDataSetChanged()
        }
        viewModel.styleIndex.observe(this) { style ->
            val resId = DataUtil.GROUP_ICON.firstOrNull { it.id == style }?.resource ?: R.drawable.ic_group_unknown
            binding.iconImageView.setImageResource(resId)
        }
        viewModel.ledger.observe(this) {
            ledgerAdapter?.list = it
            ledgerAdapter?.notifyDataSetChanged()
        }
        viewModel.currencyIndex.observe(this) { index ->
            binding.currencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[index])
            // Uses the first per-app locale if one is set, otherwise the device default.
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            val currency = DataUtil.currenciesList[index]
            // Currency.getInstance throws for codes that are not valid ISO 4217 currencies, so the
            // stored name is shown instead. For example, a valid code displays as "USD - US
            // Dollar".
            val currencyName = try {
                Currency.getInstance(currency.code).getDisplayName(locale)
            } catch (_: Exception) {
                currency.name
            }
            binding.currencySymbolLabel.text = "${currency.code} - $currencyName"
        }

        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Save is enabled only for a name with non-whitespace text; "  " disables it and "
                // Home " enables it.
                binding.saveLabel.isEnabled = s.toString().trim().isNotEmpty()
            }
        })

        // On API 35 and later the root is padded by the cutout, system bar and keyboard insets, so
        // the content stays clear of them and the form remains above the keyboard.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val innerPadding = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime(),
                )
                view.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                insets
            }
        }
    }

    /**
     * Registering as a property initializer happens before the activity is started, which the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result without data, or without an "icon" extra, sets style 1.
            if (it.resultCode == RESULT_OK) viewModel.setStyle(it.data?.getIntExtra("icon", 1) ?: 1)
        }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.saveLabel -> {
                val trimmedText = binding.nameEditText.text.toString().trim()
                if (trimmedText.isNotEmpty()) {
                    // A style of 0 or below means no icon has been chosen, so an error dialog is
                    // shown and the screen stays open.
                    if (viewModel.getStyle() <= 0) {
                        ViewUtil.showMessageDialog(
                            this,
                            R.string.error,
                            R.string.group_icon_error_hint,
                            R.string.ok,
                            null,
                        ) { }
                        return
                    }
                    // With no "id" extra the caller receives RESULT_OK; with an id the result is
                    // left unset.
                    if (!intent.hasExtra("id")) setResult(RESULT_OK)
                    // saveGroup runs before finish so the trimmed name reaches the view model
                    // while the activity is still alive.
                    viewModel.saveGroup(trimmedText)
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                }
            }

            R.id.currencyEditText -> {
                val currencyPicker = CurrencyPickerDialog()
                currencyPicker.onDoneClick = { index, _ ->
                    viewModel.setCurrency(index)
                    if (currentFocus != null) {
                        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard is hidden only when a view holds focus. The focused view's
                        // window token is used so the keyboard of that window is hidden.
                        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                }
                val bundle =
                    Bundle().apply {
                        // Preselects the current currency index, or 0 if the view model holds no
                        // value yet.
                        putInt("currencyId", viewModel.currencyIndex.value ?: 0)
                        putBoolean("showRate", false)
                    }
                currencyPicker.arguments = bundle
                currencyPicker.show(supportFragmentManager, "CURRENCY_PICKER")
            }

            R.id.editIconLabel -> {
                // The current icon and color are passed so the picker can show the existing
                // choice; its result returns through resultLauncher.
                val intent = Intent(this, GroupIconPickerActivity::class.java)
                intent.putExtra("icon", viewModel.getStyle())
                intent.putExtra("color", viewModel.getColor())
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
        }
    }
}
