/*
 * Shows a bottom-sheet NumberPicker for a count from 1 to 100, shown as plain numbers. Done
 * reports the picked number to onDoneClick and dismisses; Cancel dismisses silently. A restored
 * instance dismisses itself in onCreate, onCreateView themes, fills and wires the picker, and the
 * show listener opens the sheet fully expanded.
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
import com.pelvato.moneyledgers.databinding.DialogRecurringNumberPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

/**
 * Bottom sheet picking a number of payments, 1 to 100. The "value" argument preselects one and
 * onDoneClick receives the chosen number.
 */
class RecurringNumberPickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogRecurringNumberPickerBinding

    /**
     * Receives the number itself rather than an index, because minValue is 1.
     */
    var onDoneClick: ((value: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not restore the dialog after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheetInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogRecurringNumberPickerBinding.inflate(bottomSheetInflater, container, false)

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.minValue = 1
        binding.picker.maxValue = 100
        binding.picker.wrapSelectorWheel = false
        // Wrapping is already off, so a stored value outside 1..100 is clamped. A missing key or
        // missing arguments both give 1.
        binding.picker.value = arguments?.getInt("value", 1) ?: 1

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
                // The peek height equals the content height, so the sheet opens at full size, and
                // a drag down does not stop halfway.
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
