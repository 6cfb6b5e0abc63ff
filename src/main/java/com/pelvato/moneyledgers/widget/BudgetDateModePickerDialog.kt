/*
 * Shows a bottom sheet with a wheel for choosing a weekly, monthly or yearly budget period,
 * starting on the `mode` passed in. On Done it maps the wheel index back to a
 * `DataUtil.BudgetDateMode`, passes it to `onDoneClick`, plays a tap sound and dismisses. Cancel
 * only plays the tap and dismisses. `onDoneClick` must be set before the user taps Done, or the
 * choice is dropped. When the dialog is shown, the sheet is forced fully open.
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
import com.pelvato.moneyledgers.databinding.DialogBudgetDateModePickerBinding
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.DataUtil

/**
 * `mode` only sets where the wheel starts; the choice is reported through `onDoneClick`, not
 * written back here.
 */
class BudgetDateModePickerDialog(val mode: DataUtil.BudgetDateMode = DataUtil.BudgetDateMode.MONTH): BottomSheetDialogFragment() {

    private lateinit var binding: DialogBudgetDateModePickerBinding

    /**
     * If this is null, Done still plays the tap and closes the sheet, but the choice is lost.
     */
    var onDoneClick: ((DataUtil.BudgetDateMode) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with the app theme makes the layout inflate in that theme, whatever
        // theme the bottom sheet dialog has.
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogBudgetDateModePickerBinding.inflate(newInflater, container, false)
        // The order of these labels fixes the index mapping used below and in the Done handler: 0
        // is week, 1 is month, 2 is year.
        val modes = listOf(resources.getString(R.string.weekly_date), resources.getString(R.string.monthly_date), resources.getString(R.string.yearly_date))

        binding.picker.displayedValues = modes.toTypedArray()
        // With three labels, `maxValue` is 2, the last index.
        binding.picker.maxValue = modes.size - 1
        binding.picker.wrapSelectorWheel = false
        binding.picker.value = when(mode) {
            DataUtil.BudgetDateMode.WEEK -> 0
            // Any mode other than `WEEK` or `YEAR` lands on index 1, the month entry.
            DataUtil.BudgetDateMode.YEAR -> 2
            else -> 1//Month
        }

        binding.doneView.setOnClickListener {
            onDoneClick?.invoke(
                when (binding.picker.value) {
                    0 -> DataUtil.BudgetDateMode.WEEK
                    1 -> DataUtil.BudgetDateMode.MONTH
                    else -> DataUtil.BudgetDateMode.YEAR
                }
            )
            context?.let { SoundHelper.getInstance(it).playTap() }
            super@BudgetDateModePickerDialog.dismiss()
        }
        binding.cancelView.setOnClickListener {
            context?.let { SoundHelper.getInstance(it).playTap() }
            super@BudgetDateModePickerDialog.dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When the sheet appears, it is expanded, and its peek height is set to the content's
        // measured height. If the view was never created, this is skipped.
        dialog.setOnShowListener {
            if(view != null) {
                val bottomSheetDialog = this@BudgetDateModePickerDialog.dialog as BottomSheetDialog
                val behavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior
                behavior.state =  BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = requireView().height
            }
        }
        return dialog
    }
}
