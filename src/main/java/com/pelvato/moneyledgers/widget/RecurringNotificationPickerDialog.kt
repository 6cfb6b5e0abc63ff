/*
 * Shows a bottom sheet whose NumberPicker offers three reminder choices, and the index of the
 * picked row is the reminder code. The host sets onDoneClick and may pass a "value" argument to
 * preselect a row. onCreateView themes the inflater, fills the picker and wires Done to report the
 * index and dismiss; Cancel dismisses without a callback. onCreateDialog opens the sheet fully
 * expanded once it is shown.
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
import com.pelvato.moneyledgers.databinding.DialogRecurringNotificationPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

/**
 * Bottom sheet picking a recurring entry's reminder: 0 none, 1 on the day, 2 one day before. The
 * "value" argument preselects one and onDoneClick receives the chosen index.
 */
class RecurringNotificationPickerDialog : BottomSheetDialogFragment() {
    /**
     * lateinit, assigned in onCreateView; the click listeners read it only after that.
     */
    private lateinit var binding: DialogRecurringNotificationPickerBinding

    /**
     * This lambda lives only in memory and is not kept across recreation; a restored dialog
     * dismisses itself in onCreate.
     */
    var onDoneClick: ((value: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not restore the dialog after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with the app theme so that theme attributes in the layout resolve
        // inside the bottom sheet.
        val bottomSheetInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogRecurringNotificationPickerBinding.inflate(bottomSheetInflater, container, false)

        val data = listOf(
            resources.getString(R.string.recurring_no_reminder),
            resources.getString(R.string.recurring_same_day_reminder),
            resources.getString(R.string.recurring_before_day_reminder)
        )

        context?.let { ViewUtil.setDividerTint(binding.picker, ConvertUtil.toColor(R.attr.colorTertiaryText, it)) }
        binding.picker.displayedValues = data.toTypedArray()
        // minValue keeps its default of 0, so the indices run from 0 to 2, one per label.
        // displayedValues is set first, and its three entries cover the range once maxValue grows
        // to 2.
        binding.picker.maxValue = data.size - 1
        binding.picker.wrapSelectorWheel = false
        // Wrapping is already off, so NumberPicker clamps a stored value outside 0..2 instead of
        // wrapping it. A missing key or missing arguments both give 0.
        binding.picker.value = arguments?.getInt("value", 0) ?: 0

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
                // view is null until onCreateView has returned one. Using its laid-out height as
                // the peek height means even the collapsed state shows the whole content.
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
