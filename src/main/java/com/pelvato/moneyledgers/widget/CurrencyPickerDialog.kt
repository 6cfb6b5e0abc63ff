/*
 * Presents a bottom-sheet currency picker and reports the tapped currency through onDoneClick. Its
 * search text, currency list, accent color and current currency come from an activity-scoped view
 * model. That model's LiveData feeds the adapter, and the adapter redraws fully on each change.
 * The caller sets onDoneClick and passes "currencyId" and "showRate" arguments before the sheet is
 * shown.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.CurrencyAdapter
import com.pelvato.moneyledgers.databinding.DialogCurrencyPickerBinding
import com.pelvato.moneyledgers.viewmodel.CurrencyDialogPickerViewModel

class CurrencyPickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogCurrencyPickerBinding
    private lateinit var viewModel: CurrencyDialogPickerViewModel
    private var adapter: CurrencyAdapter? = null
    /**
     * Receives the tapped currency's id and exchange rate; it is not called when the sheet closes
     * through the done or cancel buttons.
     */
    var onDoneClick: ((Int, Float) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance closes at once; onDoneClick is a plain property and would be null
        // after recreation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = CurrencyAdapter(requireContext())
        val i = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers))
        binding = DialogCurrencyPickerBinding.inflate(i, container, false)
        // Scoped to the activity, so the model and its query outlive this dialog; the query is
        // cleared so a new sheet does not open pre-filtered.
        viewModel = ViewModelProvider(requireActivity())[CurrencyDialogPickerViewModel::class.java]
        viewModel.setQuery("")
        // Missing arguments fall back to currency id 0 and showing rates.
        val currencyId = this.arguments?.getInt("currencyId", 0) ?: 0
        val bool = this.arguments?.getBoolean("showRate", true) ?: true
        viewModel.setCurrencyEntity(currencyId)
        adapter?.showRate = bool

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            // A full-screen minimum height lets the expanded sheet fill the display even when the
            // filtered list is short.
            recyclerView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

            // Forwards the selection and then closes, so each sheet reports at most one pick.
            adapter?.onItemClick = { id, exchangeRate ->
                onDoneClick?.invoke(id, exchangeRate)
                dismiss()
            }

            doneView.setOnClickListener {
                dismiss()
            }

            cancelView.setOnClickListener {
                dismiss()
            }

        }

        // Each observer swaps one adapter field and redraws every row, whichever of the three
        // sources changed.
        viewModel.filterList.observe(viewLifecycleOwner) {
            adapter?.list = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.color.observe(viewLifecycleOwner) {
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.currencyEntity.observe(viewLifecycleOwner) {
            adapter?.currencyEntity = it
            adapter?.notifyDataSetChanged()
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every keystroke re-filters through the view model, which then pushes the new
                // list back through filterList.
                viewModel.setQuery(s.toString())
            }
        })
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet opens fully expanded, and the peek height is set to the view's laid-out
        // height.
        dialog.setOnShowListener {
            val behavior = (this@CurrencyPickerDialog.dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = requireView().height
        }
        return dialog
    }

}
