/*
 * Shows a bottom-sheet picker of ledgers (books) and book groups and reports the chosen ids back
 * to the host through the public callback properties. Arguments passed in the fragment's Bundle
 * set the preselected ids, an id to leave out of the list, and whether picking is single-choice
 * and which rows are hidden. Selection state lives in a view model scoped to the activity, and the
 * adapter is refreshed whenever its colour, data or selected ids change. In single-choice mode a
 * tap reports and closes at once; otherwise taps toggle selection and Done reports the whole list.
 * Ads are loaded on resume and shown on the activity after the sheet is dismissed.
 */
package com.pelvato.moneyledgers.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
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
import com.pelvato.moneyledgers.activity.AddLedgerActivity
import com.pelvato.moneyledgers.activity.LedgerActivity
import com.pelvato.moneyledgers.adapter.LedgerDialogPickerAdapter
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.databinding.DialogLedgerPickerBinding
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.LedgerDialogPickerViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class LedgerPickerDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogLedgerPickerBinding
    private lateinit var viewModel: LedgerDialogPickerViewModel
    private lateinit var adsViewModel: AdsViewModel
    private var adapter: LedgerDialogPickerAdapter? = null

    /**
     * Called with a book id only in single-choice mode, just before the sheet closes.
     */
    var onItemClick: ((String) -> Unit)? = null
    /**
     * Called with every selected id when Done is pressed, but only in multi-choice mode.
     */
    var onDoneClick: ((List<String>) -> Unit)? = null
    var onGroupClick: ((String) -> Unit)? = null

    /**
     * Set once the list has scrolled to a preselected row, so later data emissions leave the
     * scroll position alone.
     */
    var initialScroll = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated picker is closed right away
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // A missing or inactive "vip_pass" entitlement counts as not VIP, and ads load only if the
        // "canShowAds" argument is true. This relies on onCreateView having already set
        // adsViewModel.
        Purchases.sharedInstance.getCustomerInfoWith {
            adsViewModel.isVip = it.entitlements["vip_pass"]?.isActive ?: false
            adsViewModel.loadAds(arguments?.getBoolean("canShowAds") ?: false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A comma-separated string such as "a,b" gives ["a", "b"]; a missing or empty string gives
        // an empty list.
        val ids = arguments?.getString("ids") ?: ""
        val filterId = arguments?.getString("filterId")
        // With no arguments at all the picker is single-choice, hides the all-ledger row and shows
        // groups.
        val singleChoice = arguments?.getBoolean("singleChoice", true) ?: true
        val hideAllLedger = arguments?.getBoolean("hideAllLedger", true) ?: true
        val hideGroup = arguments?.getBoolean("hideGroup", false) ?: false
        val initialIds = if (ids.isNotEmpty()) { ids.split(",").toMutableList() } else { mutableListOf() }


        // Inflates the layout under the app theme, whatever theme the host uses.
        val context = ContextThemeWrapper(requireContext(), R.style.Theme_MoneyLedgers)

        binding = DialogLedgerPickerBinding.inflate(inflater.cloneInContext(context), container, false)
        adapter = LedgerDialogPickerAdapter(requireContext(), hideAllLedger, hideGroup)

        // Both view models belong to the activity, so the selection set here replaces any left
        // over from an earlier picker.
        viewModel = ViewModelProvider(requireActivity())[LedgerDialogPickerViewModel::class.java]
        adsViewModel = ViewModelProvider(requireActivity())[AdsViewModel::class.java]


        viewModel.setSelectedIds(initialIds)
        viewModel.singleChoice = singleChoice

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Makes the list at least one screen tall, so the sheet opens at full height.
        binding.recyclerView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels


        // Order: callback, then dismiss, then the view-model toggle, which runs in both modes.
        adapter?.onItemClick = { book ->
            if(singleChoice) {
                onItemClick?.invoke(book.id)
                dismiss()
            }

            viewModel.selectOrDeselectId(book.id)
        }

        adapter?.onGroupClick = { group ->
            if(singleChoice) {
                onGroupClick?.invoke(group.id)
                dismiss()
            }

            viewModel.selectOrDeselectId(group.id, true)
        }

        adapter?.onManageClick = {
            val intent = Intent(requireContext(), LedgerActivity::class.java)
            startActivity(intent)

            activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }

        adapter?.onCreateClick = {
            val intent = Intent(requireContext(), AddLedgerActivity::class.java)
            startActivity(intent)

            activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }


        viewModel.color.observe(this) {
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }

        // Waits until both books and groups have loaded, then removes every book whose id equals
        // filterId before rebuilding the adapter's flat list.
        viewModel.combineData.observe(this) { (books, groups) ->
            if(books == null || groups == null) { return@observe }

            val list = books.toMutableList()

            filterId?.let {
                list.removeAll { item -> item.id == filterId }
            }

            adapter?.books = list
            adapter?.groups = groups
            adapter?.generateList()
            adapter?.notifyDataSetChanged()

            // Scroll once to the first preselected item
            if (!initialScroll && adapter?.list != null) {
                // Looks for the first book or group row whose id was preselected. If none is
                // found, the flag stays false and the next emission tries again.
                val index = adapter?.list!!.indexOfFirst {
                    (it is Book && initialIds.contains(it.id)) || (it is BookGroup && initialIds.contains(it.id))
                }

                if (index != -1) {
                    initialScroll = true

                    binding.recyclerView.scrollToPosition(index)
                }
            }
        }

        viewModel.selectedIds.observe(this) {
            adapter?.selectedIds = it
            adapter?.notifyDataSetChanged()
        }


        // In single-choice mode Done only closes the sheet.
        binding.doneView.setOnClickListener {
            if(!singleChoice) {
                onDoneClick?.invoke(viewModel.getSelectedIds())
            }

            dismiss()
        }

        binding.cancelView.setOnClickListener {
            dismiss()
        }


        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs after the view is laid out. It opens the sheet fully and sets the peek height to
        // the view's height, so the collapsed state matches the full one.
        dialog.setOnShowListener {
            val bottomSheetDialog = this.dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = requireView().height
        }

        return dialog
    }

    /**
     * Shows an ad on the activity only while the fragment is still attached to one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity)?.let { requireActivity ->
            adsViewModel.getAds {
                it.show(requireActivity)
            }
        }
    }
}
