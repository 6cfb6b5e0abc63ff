/*
 * Shows a bottom sheet holding a calendar date picker, preset from the long "date" argument or the
 * current time, and optionally bounded below by "minDate". onCreateView inflates the themed
 * layout, wires Done and Cancel, then fills the picker. onCreateDialog expands the sheet once it
 * is shown. Done builds a Date from the picker, passes it to onDoneClick and dismisses.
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
import com.pelvato.moneyledgers.databinding.DialogDatePickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.util.Calendar
import java.util.Date

class DatePickerDialog: BottomSheetDialogFragment() {

    private lateinit var binding: DialogDatePickerBinding

    var onDoneClick: ((date: Date) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onDoneClick is a plain property and is not restored, so a recreated dialog closes rather
        // than showing without a callback.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = ContextThemeWrapper(
            requireContext(),
            R.style.Theme_MoneyLedgers
        )
        binding = DialogDatePickerBinding.inflate(
            inflater.cloneInContext(themedContext),
            container,
            false
        )

        // Setup view
        binding.doneView.setOnClickListener {
            // Return selected date
            onDoneClick?.invoke(getDateFromDatePicker())

            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        // Apply dividers tint
        context?.let {
            ViewUtil.setDividerTint(
                binding.datePicker,
                ConvertUtil.toColor(R.attr.colorTertiaryText, it)
            )
        }

        // Get args to set default date
        val dateArg =
            arguments?.getLong("date", Date().time)?.let {
                ConvertUtil.toDate(it)
            } ?: Date()
        // containsKey is checked first because getLong without a default returns 0 for a missing
        // key, which would otherwise become a minimum date.
        val minDateArg =
            arguments?.takeIf { it.containsKey("minDate") }?.getLong("minDate")?.let {
                ConvertUtil.toDate(it)
            }

        // Splits dateArg into year, month and day fields, which updateDate takes separately.
        val calendar = Calendar.getInstance()

        // Set to default date
        calendar.time = dateArg

        // Set min date
        if (minDateArg != null) {
            // The bound is only set when the argument was present; otherwise the picker keeps its
            // own lower bound.
            binding.datePicker.minDate = minDateArg.time
        }

        // Set to dialog date
        binding.datePicker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply {

            setOnShowListener {
                val dialog = this@DatePickerDialog.dialog as BottomSheetDialog
                val behaviour = dialog.behavior

                // Sets behavior state expanded and peek height
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // The height is measured after layout, so the collapsed height matches the content
                // and the sheet opens fully.
                behaviour.peekHeight = requireView().height
            }
        }
    }

    private fun getDateFromDatePicker() : Date {
        val datePicker = binding.datePicker
        // Calendar.getInstance starts at the current moment, and set replaces only the year, month
        // and day. The result therefore carries the time of day of the Done press: picking the 5th
        // at 14:30 yields the 5th at 14:30.
        val calendar = Calendar.getInstance().apply {
            set(
                datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth
            )
        }
        return calendar.time
    }

}
