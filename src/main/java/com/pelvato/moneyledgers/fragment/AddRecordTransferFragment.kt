/*
 * Runs the transfer page of the add-record screen, where the user picks a source and a target
 * ledger and can open an exchange-rate screen for the converted amount. It shares one
 * AddRecordViewModel with the hosting AddRecordActivity. onCreate must set the view model before
 * onCreateView registers observers on it. LiveData observers copy the chosen ledgers, the colour,
 * the rate row's visibility and the converted amount into the views. Clicks go through onClick to
 * the picker dialogs or the keyboard. A rate chosen on ExchangeRateActivity comes back through the
 * result launcher into setTransferRate.
 */
package com.pelvato.moneyledgers.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.ExchangeRateActivity
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentAddRecordTransferBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.showMessageDialog
import com.pelvato.moneyledgers.viewmodel.AddRecordViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.LedgerGroupPickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import java.math.BigDecimal
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class AddRecordTransferFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentAddRecordTransferBinding
    private lateinit var viewModel: AddRecordViewModel

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback acts only on RESULT_OK with non-null
     * data, so a cancelled exchange-rate screen leaves the current rate unchanged.
     */
    private val exchangeRateResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A result that lacks the "rate" extra falls back to 1f.
                val rate = it.getFloatExtra("rate", 1f)
                viewModel.setTransferRate(rate)
            }
        }
    }

    @Suppress("RedundantNullableReturnType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AddRecordActivity)?.apply {
            // The provider is scoped to the activity, so this fragment gets the same view model
            // instance the activity and its other pages use. The factory receives the activity's
            // "id" extra, which may be null. The cast is safe-called: a host other than
            // AddRecordActivity leaves the lateinit viewModel unassigned, and later reads of it
            // throw.
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory(application, this.intent.getStringExtra("id"))
            ).get(AddRecordViewModel::class.java)
        }
    }

    @Suppress("RedundantNullableReturnType")
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentAddRecordTransferBinding.inflate(inflater)

        // The observers below use the view's lifecycle owner, so they stay active only for this
        // view's lifetime, not the activity's.
        activity?.let { mActivity ->
            binding.rateEditLabel.setOnClickListener(this)
            // Inside apply, plain this is the binding, so the fragment must be named as the
            // listener explicitly.
            binding.apply {
                toImageView.setOnClickListener(this@AddRecordTransferFragment)
                fromImageView.setOnClickListener(this@AddRecordTransferFragment)
            }

            // The emitted value is an index into DataUtil.COLORS, so it must lie within that
            // table.
            viewModel.color.observe(viewLifecycleOwner) {
                binding.rateEditLabel.setTextColor(
                    DataUtil.COLORS[it].toColor(mActivity)
                )
            }

            // A null ledger puts the source slot back into its placeholder state: the empty
            // background is shown, the icons are hidden, the label reads "select ledger" and the
            // tint is the theme's colorSecondary.
            viewModel.fromBook.observe(viewLifecycleOwner) { book ->
                book?.let {
                    // The ledger's color, style and currency fields are indexes into
                    // DataUtil.COLORS, LEDGERS_ICON and CURRENCIES_ICON, and each must fall within
                    // its table.
                    val color = DataUtil.COLORS[it.color]
                    binding.fromEmptyBgImageView.visibility = View.GONE
                    binding.fromFgImageView.visibility = View.VISIBLE
                    binding.fromBgImageView.visibility = View.VISIBLE
                    binding.fromCurrencyImageView.visibility = View.VISIBLE

                    binding.fromImageView.setBackgroundTint(color.toColor(mActivity, 0.35))
                    binding.fromBgImageView.setImageTint(color.toColor(mActivity))
                    binding.fromFgImageView.setImageResource(DataUtil.LEDGERS_ICON[it.style])
                    binding.fromNameLabel.text = it.name
                    binding.fromCurrencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[it.currency])
                } ?: run {
                    binding.fromEmptyBgImageView.visibility = View.VISIBLE
                    binding.fromBgImageView.visibility = View.GONE
                    binding.fromFgImageView.visibility = View.GONE
                    binding.fromNameLabel.text = resources.getString(R.string.select_ledger)
                    binding.fromImageView.setBackgroundTint(
                        R.attr.colorSecondary.toColor(mActivity)
                    )
                    binding.fromCurrencyImageView.visibility = View.GONE
                }
            }

            // Same as the source observer, applied to the target slot's views.
            viewModel.toBook.observe(viewLifecycleOwner) { book ->
                book?.let {
                    val color = DataUtil.COLORS[it.color]
                    binding.toEmptyBgImageView.visibility = View.GONE
                    binding.toFgImageView.visibility = View.VISIBLE
                    binding.toBgImageView.visibility = View.VISIBLE
                    binding.toCurrencyImageView.visibility = View.VISIBLE

                    binding.toImageView.setBackgroundTint(color.toColor(mActivity, 0.35))
                    binding.toBgImageView.setImageTint(color.toColor(mActivity))
                    binding.toFgImageView.setImageResource(DataUtil.LEDGERS_ICON[it.style])
                    binding.toNameLabel.text = it.name
                    binding.toCurrencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[it.currency])
                } ?: run {
                    binding.toEmptyBgImageView.visibility = View.VISIBLE
                    binding.toBgImageView.visibility = View.GONE
                    binding.toFgImageView.visibility = View.GONE
                    binding.toNameLabel.text = resources.getString(R.string.select_ledger)
                    binding.toImageView.setBackgroundTint(
                        R.attr.colorSecondary.toColor(mActivity)
                    )
                    binding.toCurrencyImageView.visibility = View.GONE
                }
            }

            // The rate row, including the label that opens the exchange-rate screen, is shown only
            // while canShowTransferRate is true.
            viewModel.canShowTransferRate.observe(viewLifecycleOwner) {
                binding.rateView.visibility = if (it) View.VISIBLE else View.GONE
            }

            // Each new default rate is written through setTransferRate. It therefore replaces any
            // rate set earlier from the exchange-rate result.
            viewModel.defaultTransferRate.observe(viewLifecycleOwner) {
                viewModel.setTransferRate(it)
            }

            // The emitted amount fills the converted_amount format string shown under the rate.
            viewModel.transferAmount.observe(viewLifecycleOwner) {
                binding.rateLabel.text = resources.getString(
                    R.string.converted_amount,
                    it
                )
            }
        }

        return binding.root
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.fromImageView) {
            // A picker opens only while the keyboard is showing or no target ledger is set yet.
            // For example, with the keyboard hidden and a target already chosen, tapping the
            // source only shows the keyboard again.
            if (viewModel.isKeyboardShow || viewModel.toBookId.isEmpty()) {
                // A bookType of 0 opens the single-ledger picker; any other value opens the
                // ledger-group picker.
                if (viewModel.bookType == 0) {
                    // Show dialog select ledger
                    val ledgerSelector = LedgerPickerDialog()
                    // This callback does not write fromBookId itself. It posts SwitchLedgerEvent
                    // and stores the id through setBookInPref only when the picked id differs from
                    // the current source. Picking the same ledger just reopens the keyboard.
                    ledgerSelector.onItemClick = {
                        // Announce a ledger switch if a different ledger was selected
                        if (viewModel.fromBookId != it) {
                            EventBus.getDefault().post(SwitchLedgerEvent())
                            // Save current ledger id in preference
                            viewModel.setBookInPref(it)
                        }
                        viewModel.setShowKeyboard(true)
                    }
                    val bundle = Bundle()
                    // The current source id goes in under "ids", and hideGroup is set to true.
                    bundle.putString("ids", viewModel.fromBookId)
                    bundle.putBoolean("hideGroup", true)
                    ledgerSelector.arguments = bundle
                    ledgerSelector.show(parentFragmentManager, "LEDGER_PICKER")
                } else {
                    // Show dialog select ledger group
                    val ledgerGroupSelector = LedgerGroupPickerDialog()
                    // The group path assigns fromBookId directly and does not reopen the keyboard.
                    // Clearing toBookId when it matches the new source stops a transfer from
                    // pointing at its own ledger.
                    ledgerGroupSelector.onItemClick = {
                        viewModel.fromBookId = it
                        // Reset the target ledger if it is the same as the newly selected source
                        if (viewModel.toBookId == it) {
                            viewModel.toBookId = ""
                        }
                    }
                    val bundle = Bundle()
                    // Current ledger group id
                    bundle.putString("id", viewModel.fromBookId)
                    ledgerGroupSelector.arguments = bundle
                    ledgerGroupSelector.show(parentFragmentManager, "LEDGER_PICKER")
                }
            } else {
                // Show keyboard input amount
                viewModel.setShowKeyboard(true)
            }
        } else if (v?.id == R.id.toImageView) {
            if (viewModel.isKeyboardShow || viewModel.toBookId.isEmpty()) {
                // Show dialog pick ledger
                val ledgerSelector = LedgerPickerDialog()
                // This yields toBookId in both branches: a non-empty id is kept, and an empty one
                // stays "".
                val selectedId = if (viewModel.toBookId.isNotEmpty()) viewModel.toBookId else ""
                ledgerSelector.onItemClick = {
                    viewModel.toBookId = it
                    viewModel.setShowKeyboard(true)
                }
                val bundle = Bundle()
                bundle.putString("ids", selectedId)
                // The source ledger id is passed as "filterId" alongside the current target under
                // "ids".
                bundle.putString("filterId", viewModel.fromBookId)
                bundle.putBoolean("hideGroup", true)
                ledgerSelector.arguments = bundle
                ledgerSelector.show(parentFragmentManager, "LEDGER_PICKER")
            } else {
                // Show keyboard input amount
                viewModel.setShowKeyboard(true)
            }
        } else if (v?.id == R.id.rateEditLabel) {
            // equalAmount runs first, and only then is the amount LiveData read.
            activity?.let { mActivity ->
                viewModel.equalAmount()
                // The amount text is converted to hundredths as a non-negative Long. For example,
                // "-12.345" becomes -1234.5, toLong truncates that to -1234, and abs gives 1234. A
                // null amount counts as "0", and text BigDecimal cannot parse throws
                // NumberFormatException.
                val amountLong = abs(
                    BigDecimal(
                        viewModel.amount.value ?: "0"
                    ).multiply(BigDecimal(100)).toLong()
                )
                // Amounts under one hundredth truncate to zero, for example "0.004" gives 0.4 and
                // then 0. Such an amount gets an error dialog instead of the exchange-rate screen.
                if (amountLong == 0L) {
                    showMessageDialog(mActivity,
                        R.string.error, R.string.exchange_amount_error, R.string.ok, null
                    ) { }
                } else {
                    activity?.let {
                        val mainBook = viewModel.fromBook.value
                        val targetBook = viewModel.toBook.value
                        // Both ledgers must already be loaded; if either LiveData is still null,
                        // the tap does nothing.
                        if (mainBook != null && targetBook != null) {
                            // Open select transfer rate
                            val intent = Intent(mActivity, ExchangeRateActivity::class.java).apply {
                                // The screen receives both currency indexes, the current transfer
                                // rate and the amount in hundredths.
                                putExtra("mainCurrency", mainBook.currency)
                                putExtra("targetCurrency", targetBook.currency)
                                putExtra("rate", viewModel.transferRate)
                                putExtra("amount", amountLong)
                            }
                            // The chosen rate comes back through exchangeRateResult.
                            exchangeRateResult.launch(intent)
                            // The slide animation is applied right after launch so it covers the
                            // transition to the new activity.
                            activity?.overridePendingTransition(
                                R.anim.slide_left_enter, R.anim.slide_left_exit
                            )
                        }
                    }
                }
            }
        }
    }
}
