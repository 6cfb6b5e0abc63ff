/*
 * Shows a bottom sheet of date modes with the current mode marked, and hands the tapped mode to
 * onItemClick. The starting mode is read from the "mode" argument. Row color follows the
 * "BOOK_COLOR" preference, which is read as a flow and observed as LiveData. The caller sets
 * onItemClick before the sheet is shown, because a recreated instance dismisses itself.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.DateModePickerAdapter
import com.pelvato.moneyledgers.databinding.DialogDateModePickerBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil

class DateModePickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogDateModePickerBinding
    private var adapter: DateModePickerAdapter? = null
    var onItemClick: ((DataUtil.DateMode) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // getInt defaults to 0 when the key is missing. If there are no arguments, or the lookup
        // yields null, MONTH is used instead.
        val mode = this.arguments?.let { DataUtil.DateMode.getByValue(it.getInt("mode")) }
            ?: DataUtil.DateMode.MONTH

        adapter = DateModePickerAdapter(requireContext(), mode)

        // Closes after forwarding the choice; onItemClick may be null, in which case the tap only
        // dismisses.
        adapter?.onItemClick = { m ->
            onItemClick?.invoke(m)
            dismiss()
        }

        // Inflates through the app theme, so the layout styles resolve even if the sheet's own
        // theme differs.
        val i = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                R.style.Theme_MoneyLedgers
            )
        )

        binding = DialogDateModePickerBinding.inflate(i, container, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        PrefUtil.getInstance(requireContext()).getIntFlow(
            "BOOK_COLOR"
        )
            .asLiveData().observe(this) {
                // An unset preference becomes color 0, and all rows are redrawn with it.
                adapter?.color = it ?: 0
                adapter?.notifyDataSetChanged()
            }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is forced fully expanded, with its peek height equal to the view's laid-out
        // height.
        dialog.setOnShowListener {
            val behavior = (this@DateModePickerDialog.dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = requireView().height
        }
        return dialog
    }

}
