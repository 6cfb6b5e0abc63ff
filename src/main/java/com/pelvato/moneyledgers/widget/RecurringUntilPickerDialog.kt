/*
 * Shows a bottom sheet with one picker wheel of three fixed labels and hands the chosen index to
 * the caller. The "type" argument sets the first selection. Tapping done passes the wheel's index
 * to onDoneClick and closes the sheet, and cancel just closes it. When the sheet is shown it is
 * expanded fully. onDoneClick is a plain field, and onCreate dismisses any instance rebuilt from
 * saved state.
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
import com.pelvato.moneyledgers.databinding.DialogRecurringUntilPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

class RecurringUntilPickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogRecurringUntilPickerBinding

    /**
     * Gets the wheel index, 0..2, in the order of the label list in onCreateView. If it is null
     * when done is tapped, the choice is dropped.
     */
    var onDoneClick: ((type: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not restore the dialog after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with the app theme makes the layout's theme attributes resolve
        // against Theme_MoneyLedgers instead of the dialog's own context.
        val bottomSheetInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogRecurringUntilPickerBinding.inflate(bottomSheetInflater, container, false)

        val data = listOf(
            resources.getString(R.string.i_cancel),
            resources.getString(R.string.a_date),
            resources.getString(R.string.number_of_payment)
        )

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.displayedValues = data.toTypedArray()
        // With minValue left at its default of 0, three labels give the range 0..2, one index per
        // label.
        binding.picker.maxValue = data.size - 1
        binding.picker.wrapSelectorWheel = false
        // A missing bundle or key falls back to 0, the first label.
        binding.picker.value = arguments?.getInt("type", 0) ?: 0

        binding.doneView.setOnClickListener {
            onDoneClick?.invoke(binding.picker.value)
            dismiss()
        }

        binding.cancelView.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                view?.let {
                    (getDialog() as BottomSheetDialog).behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // Setting the peek height to the sheet's measured height makes the
                        // collapsed state show the whole sheet.
                        peekHeight = it.height
                    }
                }
            }
        }
    }
}
