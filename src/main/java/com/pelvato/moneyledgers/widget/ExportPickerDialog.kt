/*
 * Shows a bottom sheet with a single-choice wheel for one export setting: the type, the time range
 * or the file format, chosen by the "type" argument. The "value" argument gives the preselected
 * index. Done passes the wheel's current index to onDoneClick, and cancel closes without a result.
 * As in the column picker, a sheet restored from saved state dismisses itself, and the sheet opens
 * fully expanded when shown.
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
import com.pelvato.moneyledgers.databinding.DialogExportPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ViewUtil

class ExportPickerDialog : BottomSheetDialogFragment() {

    var onDoneClick: ((Int) -> Unit)? = null

    private var binding: DialogExportPickerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Closing a recreated instance keeps the sheet from reappearing after a restore without
        // its onDoneClick callback.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper =
            ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val binding = DialogExportPickerBinding.inflate(localInflater, container, false)
        this.binding = binding

        // 1 = export type, 2 = time range, anything else = file format
        val type = arguments?.getInt("type", 1) ?: 0
        // A missing "type" key defaults to 1, but with no arguments bundle at all type is 0 and
        // the format branch is taken; "value" defaults to index 0.
        val value = arguments?.getInt("value", 0) ?: 0

        binding.titleLabel.text = when (type) {
            1 -> resources.getString(R.string.type)
            2 -> resources.getString(R.string.time_range)
            else -> resources.getString(R.string.format)
        }

        // The list order sets the index that is returned: for the time range, picking Month yields
        // 2, and for the format, .xls yields 1.
        val displayedValues = when (type) {
            1 -> listOf(
                resources.getString(R.string.record),
                resources.getString(R.string.report),
                resources.getString(R.string.by_category),
                resources.getString(R.string.by_ledger),
            )

            2 -> listOf(
                resources.getString(R.string.day),
                resources.getString(R.string.week),
                resources.getString(R.string.month),
                resources.getString(R.string.year),
            )

            else -> listOf(".csv", ".xls")
        }

        // The divider tint uses the theme's tertiary text colour and is applied only while a
        // context is attached.
        context?.let {
            ViewUtil.setDividerTint(
                binding.picker,
                ConvertUtil.toColor(R.attr.colorTertiaryText, it),
            )
        }
        binding.picker.displayedValues = displayedValues.toTypedArray()
        // The range runs from 0 to size − 1, so four labels give 0..3 and the two formats give
        // 0..1; the value is set after the labels and the range so that it indexes the new list.
        binding.picker.maxValue = displayedValues.size - 1
        binding.picker.wrapSelectorWheel = false
        binding.picker.value = value

        binding.doneView.setOnClickListener {
            onDoneClick?.invoke(binding.picker.value)
            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = this.dialog as BottomSheetDialog
            bottomSheetDialog.behavior.also {
                it.state = BottomSheetBehavior.STATE_EXPANDED
                it.peekHeight = requireView().height
            }
        }
        return dialog
    }

}
