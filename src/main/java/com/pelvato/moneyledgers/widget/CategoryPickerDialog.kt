/*
 * Shows a bottom sheet for picking several categories. The selection lives in a
 * `CategoryDialogPickerViewModel` scoped to the host activity, seeded from the constructor's ids
 * and book id. Three LiveData observers push the colour, the category list and the selected ids
 * into the adapter. Tapping an item toggles its id in the view model, and the change comes back
 * through the `selectedIds` observer to redraw the list. Done hands the view model's current ids
 * to `onDoneClick` and dismisses. Tapping the null item opens `CategoryActivity` instead.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.CategoryActivity
import com.pelvato.moneyledgers.adapter.CategoryDialogPickerAdapter
import com.pelvato.moneyledgers.databinding.DialogCategoryPickerBinding
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.viewmodel.CategoryDialogPickerViewModel

/**
 * `categoryIds` is the starting selection; `bookId` is passed to the view model unchanged.
 */
class CategoryPickerDialog(private val categoryIds: List<String> = emptyList(),
                           val bookId: String = "") : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCategoryPickerBinding
    private var adapter: CategoryDialogPickerAdapter? = null
    private lateinit var viewModel: CategoryDialogPickerViewModel

    var onDoneClick: ((List<String>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogCategoryPickerBinding.inflate(newInflater, container, false)

        adapter = CategoryDialogPickerAdapter(requireContext())
        // The view model belongs to the activity, so its state outlives this dialog and is shared
        // with anything else in that activity that asks for the same class. The two setters below
        // overwrite that state every time the view is created.
        viewModel = ViewModelProvider(requireActivity())[CategoryDialogPickerViewModel::class.java]
        // `toMutableList` gives the view model a fresh copy, so toggling selections never changes
        // the constructor list.
        viewModel.setSelectedIds(categoryIds.toMutableList())
        viewModel.setBookId(bookId)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The minimum height is the full physical screen height from the system resources, not the
        // window height.
        binding.recyclerView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        adapter?.onItemClick = { category ->
            activity?.let { SoundHelper.getInstance(it).playTap() }
            // A null category opens the category screen
            if (category == null) {
                startActivity(Intent(requireContext(), CategoryActivity::class.java))
            }
            else {
                // The toggle is not applied to the adapter directly; the redraw comes from the
                // `selectedIds` observer below.
                viewModel.selectOrDeselectId(category.id)
            }
        }

        // A null colour is ignored, which keeps the adapter's previous colour. Each non-null
        // update redraws the whole list.
        viewModel.color.observe(this@CategoryPickerDialog) { color ->
            color?.let {
                adapter?.color = it
                adapter?.notifyDataSetChanged()
            }
        }
        // The fragment itself is the lifecycle owner for these observers. Each new categories list
        // replaces the adapter's list and redraws every row.
        viewModel.categories.observe(this@CategoryPickerDialog) { categories ->
            adapter?.list = categories
            adapter?.notifyDataSetChanged()
        }
        viewModel.selectedIds.observe(this@CategoryPickerDialog) { list ->
            adapter?.selectedIds = list
            adapter?.notifyDataSetChanged()
        }

        binding.doneView.setOnClickListener {
            context?.let { SoundHelper.getInstance(it).playTap() }
            // The ids are read straight from the view model when Done is tapped, not taken from
            // the adapter's last copy.
            onDoneClick?.invoke(viewModel.currentSelectedIds())
            dismiss()
        }
        binding.cancelView.setOnClickListener {
            context?.let { SoundHelper.getInstance(it).playTap() }
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The cast assumes `super.onCreateDialog` returned a `BottomSheetDialog`. Setting the
            // peek height to the view's height makes the sheet open fully expanded.
            val bottomSheetDialog = this@CategoryPickerDialog.dialog as BottomSheetDialog
            val behavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior
            behavior.state =  BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = requireView().height
        }
        return dialog
    }


}
