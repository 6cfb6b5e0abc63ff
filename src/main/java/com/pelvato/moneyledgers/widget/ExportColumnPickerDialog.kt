/*
 * Shows a bottom sheet listing export columns, where the user switches any number of them on or
 * off. The starting selection comes from the "selectedIndex" int array in the arguments and is
 * kept in a mutable list that the adapter renders. Each row click edits that list through the
 * adapter's onItemClick and then redraws the rows. Done hands the current list to onDoneClick and
 * closes the sheet, cancel only closes it, and the sheet opens fully expanded.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.ExportColumnDialogPickerAdapter
import com.pelvato.moneyledgers.databinding.DialogExportColumnPickerBinding
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ExportColumnPickerDialog : BottomSheetDialogFragment() {

    var onItemClick: ((Int) -> Unit)? = null
    var onDoneClick: ((List<Int>) -> Unit)? = null

    private var binding: DialogExportColumnPickerBinding? = null
    private var adapter: ExportColumnDialogPickerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment recreated from saved state closes itself at once, so a restored sheet never
        // appears with its callback fields unset.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper =
            ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val binding = DialogExportColumnPickerBinding.inflate(localInflater, container, false)
        this.binding = binding

        // The indices are copied into a new mutable list, so toggling never writes back into the
        // arguments array; a missing array starts with nothing selected.
        val selectedIndex = mutableListOf<Int>()
        selectedIndex.addAll(arguments?.getIntArray("selectedIndex")?.toList() ?: emptyList())

        adapter = ExportColumnDialogPickerAdapter(requireContext(), selectedIndex)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        // Reads only the first BOOK_COLOR value and then redraws every row with it; the context
        // check skips this if the fragment is no longer attached.
        CoroutineScope(Dispatchers.Main).launch {
            context?.let {
                adapter?.color = PrefUtil.getInstance(it).getIntFlow("BOOK_COLOR").first()
                adapter?.notifyDataSetChanged()
            }
        }

        // Toggle example: with [2, 5] selected, clicking 5 gives [2] and clicking 3 gives [2, 3],
        // so new picks are appended in click order.
        adapter?.onItemClick = {
            adapter?.selectedIndex?.let { indexList ->
                // Toggle the clicked column in the selection
                if (indexList.contains(it)) {
                    // The iterator removes only the first matching entry; because an index is
                    // added only when it is absent, clicking never creates duplicates.
                    val iter = indexList.iterator()
                    for (num in iter) {
                        if (it == num) {
                            iter.remove()
                            break
                        }
                    }
                } else {
                    indexList.add(it)
                }

                adapter?.selectedIndex = indexList

                adapter?.notifyDataSetChanged()
            }
        }

        binding.doneView.setOnClickListener {
            // If the adapter is gone, an empty list is delivered instead of skipping the callback.
            onDoneClick?.invoke(adapter?.selectedIndex ?: mutableListOf())
            dismiss()
        }

        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // This runs once the sheet is shown and the view has been measured, so
            // requireView().height is a real value for the peek height.
            val bottomSheetDialog = this.dialog as BottomSheetDialog
            bottomSheetDialog.behavior.also {
                it.state = BottomSheetBehavior.STATE_EXPANDED
                it.peekHeight = requireView().height
            }
        }
        return dialog
    }

}
