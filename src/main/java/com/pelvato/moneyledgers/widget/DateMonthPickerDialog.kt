/*
 * Shows a bottom sheet with two wheel pickers, one for the month and one for the year, preset from
 * the "month" and "year" arguments or from today's date. onCreateView inflates the themed layout,
 * fills both pickers and wires Done and Cancel. onCreateDialog expands the sheet once it is shown.
 * Done reports the year and the zero-based month index through onDoneClick, then dismisses. The
 * year picker stores an offset from 1970, so the value read back must add the same base.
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
import com.pelvato.moneyledgers.databinding.DialogDateMonthPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.util.Calendar

class DateMonthPickerDialog: BottomSheetDialogFragment() {

    private lateinit var binding: DialogDateMonthPickerBinding

    /**
     * Set by the caller after the dialog is constructed; it is not kept in saved state, so it is
     * null on a recreated fragment.
     */
    var onDoneClick: ((year: Int, monthIndex: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance has lost onDoneClick, so it closes instead of showing a picker that
        // would report nothing.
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
        binding = DialogDateMonthPickerBinding.inflate(
            inflater.cloneInContext(themedContext),
            container,
            false
        )

        // Get args to set default values
        val monthIndex =
            arguments?.getInt("month", Calendar.getInstance().get(Calendar.MONTH))
                ?: Calendar.getInstance().get(Calendar.MONTH)

        // As with monthIndex, the current year is used when arguments or the key are missing;
        // monthIndex is zero-based like Calendar.MONTH, so it maps straight to a picker position.
        val year =
            arguments?.getInt("year", Calendar.getInstance().get(Calendar.YEAR))
                ?: Calendar.getInstance().get(Calendar.YEAR)

        // Apply dividers tint
        context?.let {
            ViewUtil.setDividerTint(
                binding.monthPicker,
                ConvertUtil.toColor(R.attr.colorTertiaryText, it)
            )
            ViewUtil.setDividerTint(
                binding.yearPicker,
                ConvertUtil.toColor(R.attr.colorTertiaryText, it)
            )
        }

        // Setup number picker
        binding.yearPicker.apply {

            // Get displayed values
            val minYear = 1970
            val maxYear = 2100

            val values = mutableListOf<String>()

            // Fill values with every year in range
            values.addAll((minYear..maxYear).map { it.toString() })

            displayedValues = values.toTypedArray()
            // The range 1970..2100 gives 131 entries, so positions run from 0 to 130.
            this.maxValue = values.size - 1
            wrapSelectorWheel = false
            // The position is the offset from minYear, so 2024 becomes 54.
            value = year - minYear
        }

        binding.monthPicker.apply {

            // Get displayed values
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                // Avoid rolling over into the next month on short months
                set(Calendar.DAY_OF_MONTH, 1)
            }

            val monthNameFormat = "MMM"

            val values = mutableListOf<String>()

            // Increment calendar to fill displayed values
            for (i in 0 until 12) {
                // With the day fixed at 1, setting month 1 on the 31st stays in February instead
                // of resolving to early March.
                calendar.set(Calendar.MONTH, i)
                values.add(
                    DateUtil.formatDate(calendar.time, monthNameFormat)
                )
            }

            displayedValues = values.toTypedArray()
            this.maxValue = values.size - 1
            wrapSelectorWheel = false
            // Months 0..11 line up with picker positions, so the index needs no offset.
            value = monthIndex
        }

        // Setup view
        binding.doneView.setOnClickListener {
            // Return selected date
            val selectedYear = 1970 + binding.yearPicker.value
            // The 1970 added above must equal minYear in the year picker, so position 54 gives
            // back 2024; changing one without the other shifts every year.
            val selectedMonthIndex = binding.monthPicker.value

            onDoneClick?.invoke(selectedYear, selectedMonthIndex)

            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val dialog = this@DateMonthPickerDialog.dialog as BottomSheetDialog
                val behaviour = dialog.behavior

                // Sets behavior state expanded and peek height
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // This runs in the show listener after layout, so the view height is measured and
                // the collapsed height equals the full content.
                behaviour.peekHeight = requireView().height
            }
        }
    }

}
