/*
 * Shows a bottom sheet whose picker wheel offers four period labels. It reports the chosen index
 * through onDoneClick. The "period" argument sets the first selection, and without it the wheel
 * starts at index 2, the third label. Done invokes the callback and then dismisses, while cancel
 * only dismisses. On show the sheet is expanded, and its peek height is set to its full height.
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
import com.pelvato.moneyledgers.databinding.DialogReportDateModePickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

class ReportDateModePickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogReportDateModePickerBinding

    /**
     * Receives 0..3, following the order of the label list in onCreateView. It is not kept across
     * recreation, which onCreate avoids by dismissing.
     */
    var onDoneClick: ((updatedPeriod: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not restore the dialog after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheetInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogReportDateModePickerBinding.inflate(bottomSheetInflater, container, false)

        // The order of this list defines the integer that onDoneClick reports, so reordering it
        // changes what callers receive.
        val data = listOf(
            resources.getString(R.string.month),
            resources.getString(R.string.quarter),
            resources.getString(R.string.year),
            resources.getString(R.string.all_time)
        )

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.displayedValues = data.toTypedArray()
        // Four labels with the default minValue of 0 give the range 0..3.
        binding.picker.maxValue = data.size - 1
        binding.picker.wrapSelectorWheel = false
        // Both a missing bundle and a missing key give 2.
        binding.picker.value = arguments?.getInt("period", 2) ?: 2

        binding.doneView.setOnClickListener {
            onDoneClick?.invoke(binding.picker.value)
            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                // The view may be absent when the show listener runs, and then the sheet keeps its
                // default state.
                view?.let {
                    (getDialog() as BottomSheetDialog).behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = it.height
                    }
                }
            }
        }
    }
}
