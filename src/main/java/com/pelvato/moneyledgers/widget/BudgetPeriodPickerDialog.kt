/*
 * Shows a bottom sheet with a wheel picker for a budget period. It starts at the index passed as
 * the "period" argument. Done reports the chosen index through onDoneClick and closes the sheet;
 * Cancel only closes it. Once shown, the sheet is fully expanded to the height of its content.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.DialogBudgetPeriodPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

class BudgetPeriodPickerDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBudgetPeriodPickerBinding

    /**
     * Receives the list index: 0 weekly, 1 fortnightly, 2 monthly, 3 yearly. It is a plain field
     * and must be set again on each new instance before it is shown.
     */
    var onDoneClick: ((index: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation onDoneClick is null again, so a restored sheet is closed at once rather
        // than left with a Done button that reports nothing.
        if(savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating through a ContextThemeWrapper makes the layout's attributes resolve against
        // Theme_MoneyLedgers, whatever theme the host uses.
        val binding = DialogBudgetPeriodPickerBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers)), container, false)

        val items = listOf(
            resources.getString(R.string.weekly_date),
            resources.getString(R.string.fortnightly),
            resources.getString(R.string.monthly_date),
            resources.getString(R.string.yearly_date),
        )

        context?.let {
            binding.picker.apply {
                ViewUtil.setDividerTint(this, ConvertUtil.toColor(R.attr.colorTertiaryText, it))
            }
        }

        binding.picker.apply {
            displayedValues = items.toTypedArray()
            maxValue = items.size - 1
            wrapSelectorWheel = false
            // The value is set after the 0..3 range; when the argument or the arguments bundle is
            // missing, monthly (2) is selected.
            value = arguments?.getInt("period", 2) ?: 2
        }
        binding.doneView.setOnClickListener {
            onDoneClick?.invoke(binding.picker.value)
            dismiss()
        }
        binding.cancelView.setOnClickListener {
            dismiss()
        }
        this@BudgetPeriodPickerDialog.binding = binding
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On show, the sheet is expanded and its peek height set to the content height, so it
        // opens fully and does not settle half-collapsed.
        dialog.setOnShowListener {
            view?.let { root ->
                val bottomSheet = (this@BudgetPeriodPickerDialog.dialog as BottomSheetDialog).behavior
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.peekHeight = root.height
            }
        }
        return dialog
    }
}
