/*
 * Shows a bottom sheet listing ledger groups and reports the picked group's id through onItemClick
 * before closing. Its data comes from a view model shared with the host activity. That view
 * model's books and selectedId feeds are pushed into the adapter, and the adapter redraws in full
 * on each change. An optional "id" argument preselects a group, and the adapter's manage action
 * opens AddLedgerGroupActivity with the view model's groupId. Callers must set the callback
 * properties on each new instance, since they are plain fields.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddLedgerGroupActivity
import com.pelvato.moneyledgers.adapter.LedgerGroupDialogPickerAdapter
import com.pelvato.moneyledgers.databinding.DialogLedgerPickerBinding
import com.pelvato.moneyledgers.viewmodel.LedgerGroupDialogPickerViewModel

class LedgerGroupPickerDialog: BottomSheetDialogFragment() {

    private var adapter: LedgerGroupDialogPickerAdapter? = null
    private lateinit var binding: DialogLedgerPickerBinding
    private lateinit var viewModel: LedgerGroupDialogPickerViewModel

    var onDoneClick: ((List<String>) -> Unit)? = null
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback lambdas live only in fields, so a fragment recreated from saved state would
        // have none; it closes itself instead.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument becomes empty, which the check below treats as no preselection,
        // keeping whatever the shared view model already holds.
        val selectedId = arguments?.getString("id") ?: ""
        binding = DialogLedgerPickerBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers)), container, false)

        adapter = LedgerGroupDialogPickerAdapter(requireContext())
        // The view model is scoped to the activity, so the selection and list outlive each
        // dismissal of the sheet.
        viewModel = ViewModelProvider(requireActivity()).get(LedgerGroupDialogPickerViewModel::class.java)
        if (selectedId.isNotEmpty()) viewModel.setSelectedId(selectedId)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Using the full screen height as a minimum makes the list at least as tall as the screen
        // even with few rows.
        binding.recyclerView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        // The adapter reports the whole item, but only its id goes to the caller.
        adapter?.onItemClick = { item ->
            onItemClick?.invoke(item.id)
            dismiss()
        }

        activity?.let { activity ->
            adapter?.onManageClick = {
                val intent = Intent(activity, AddLedgerGroupActivity::class.java)
                startActivity(intent.putExtra("id", viewModel.groupId))
                activity.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
        }

        // Set the observers for the data
        viewModel.books.observe(this, Observer {
            adapter?.setLedgerList(it.toMutableList())
            adapter?.notifyDataSetChanged()
        })
        viewModel.selectedId.observe(this, Observer {
            adapter?.selectedId = it
            adapter?.notifyDataSetChanged()
        })

        // Set the click events
        binding.doneView.setOnClickListener { dismiss() }
        binding.cancelView.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = this@LedgerGroupPickerDialog.dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height equals the laid-out view height, so dragging down has no shorter
            // collapsed stop to settle at.
            behavior.peekHeight = requireView().height
        }
        return dialog
    }
}
