/*
 * Shows a bottom sheet with one wheel picker listing the years 1970 to 2100, preset from the
 * "year" argument or the current year. onCreateView inflates the themed layout, fills the picker
 * and wires Done and Cancel. onCreateDialog expands the sheet once it is shown. The picker holds
 * an offset from 1970, which Done adds back before passing the year to onDoneClick and dismissing.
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
import com.pelvato.moneyledgers.databinding.DialogDateYearPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.util.Calendar

class DateYearPickerDialog: BottomSheetDialogFragment() {

    private lateinit var binding: DialogDateYearPickerBinding

    var onDoneClick: ((year: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance has lost onDoneClick, which is not saved, so it closes at once.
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
        binding = DialogDateYearPickerBinding.inflate(
            inflater.cloneInContext(themedContext),
            container,
            false
        )

        // Get args to set default values
        val year =
            arguments?.getInt("year", Calendar.getInstance().get(Calendar.YEAR))
                ?: Calendar.getInstance().get(Calendar.YEAR)

        // Apply dividers tint
        context?.let {
            ViewUtil.setDividerTint(
                binding.picker,
                ConvertUtil.toColor(R.attr.colorTertiaryText, it)
            )
        }

        // Setup number picker
        binding.picker.apply {

            // Get displayed values
            val minYear = 1970
            val maxYear = 2100

            val values = mutableListOf<String>()

            // Fill values with every year in range
            values.addAll((minYear..maxYear).map { it.toString() })

            displayedValues = values.toTypedArray()
            // The 131 years give positions 0 to 130.
            this.maxValue = values.size - 1
            // This keeps the wheel from jumping from 2100 back to 1970.
            wrapSelectorWheel = false
            // For example, the year 2024 becomes position 54.
            value = year - minYear
        }

        // Setup view
        binding.doneView.setOnClickListener {
            // Return selected year
            val selectedYear = 1970 + binding.picker.value

            // The 1970 added above must equal minYear in the picker setup, so position 54 returns
            // 2024.
            onDoneClick?.invoke(selectedYear)

            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val dialog = this@DateYearPickerDialog.dialog as BottomSheetDialog
                val behaviour = dialog.behavior

                // Sets behavior state expanded and peek height
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // This is read in the show listener, once layout has measured the view, so the
                // collapsed height covers the whole sheet.
                behaviour.peekHeight = requireView().height
            }
        }
    }

}
