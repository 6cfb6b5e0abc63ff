/*
 * Shows one day's records for the current book in a bottom sheet. The user can step to the next or
 * previous day, open, edit, duplicate, bookmark or delete a record, and add a new one.
 * onCreateView builds the adapter, gets two activity-scoped view models, feeds preference flows
 * into CalendarDialogViewModel and observes its LiveData to refresh the labels and list. onResume
 * reads the RevenueCat "vip_pass" entitlement, stores it in both view models and loads ads;
 * onDismiss then asks AdsViewModel for an ad to show. Adding a record requires a signed-in
 * Firebase user and then that VIP flag.
 */
package com.pelvato.moneyledgers.widget

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.AddTransferActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.PremiumActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.activity.TransferActivity
import com.pelvato.moneyledgers.adapter.CalendarDialogAdapter
import com.pelvato.moneyledgers.databinding.DialogCalendarBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.CalendarDialogViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.util.Date

/**
 * Acts as its own click listener, so the back, next and add buttons all go through onClick, which
 * dispatches on the view id.
 */
class CalendarDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; touching it earlier throws.
     */
    private lateinit var binding: DialogCalendarBinding
    /**
     * Created in onCreateView; the safe calls below skip work while it is still null.
     */
    private var adapter: CalendarDialogAdapter? = null
    /**
     * Activity-scoped, so the selected date and settings live in the host activity's store and
     * outlast this fragment instance.
     */
    private lateinit var viewModel: CalendarDialogViewModel
    /**
     * Shared with the host activity, which can see the same ad and VIP state.
     */
    private lateinit var adsViewModel: AdsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Relies on onCreateView having set both lateinit view models; onCreateView runs before
        // onResume, so they are assigned when the callback fires.
        Purchases.sharedInstance.getCustomerInfoWith { it ->
            val isVip = it.entitlements["vip_pass"]?.isActive ?: false
            // The entitlement lookup uses false when "vip_pass" is absent, so a missing
            // entitlement counts as not VIP.
            viewModel.setVip(isVip)
            adsViewModel.isVip = isVip
            adsViewModel.loadAds(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "today" fallback applies only when arguments is null; otherwise the stored Long is
        // converted by ConvertUtil.toDate.
        val date = arguments?.getLong("date")?.let { ConvertUtil.toDate(it) } ?: Date()
        val ctx = requireContext()
        // Inflating through a ContextThemeWrapper applies Theme_MoneyLedgers to the layout,
        // whatever theme the dialog window carries.
        binding = DialogCalendarBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(ctx, R.style.Theme_MoneyLedgers)), container, false)
        adapter = CalendarDialogAdapter(ctx)
        adsViewModel = ViewModelProvider(requireActivity()).get(AdsViewModel::class.java)
        // Both lookups use requireActivity(), so they return the same instances the host activity
        // gets.
        viewModel = ViewModelProvider(requireActivity()).get(CalendarDialogViewModel::class.java).also {
            // The date is pushed only on a fresh start, so a date already held by the view model
            // is not overwritten from a saved state.
            if (savedInstanceState == null) it.setDate(date)
        }
        activity?.let { fragmentActivity ->
            binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
            binding.recyclerView.adapter = adapter
            // Transfers open TransferActivity and other records open DetailActivity. canShowAds is
            // true only when adsViewModel reports that ads are not still loading.
            adapter?.onItemClick = { id, isTransfer ->
                if (isTransfer) {
                    startActivity(Intent(fragmentActivity, TransferActivity::class.java).putExtra("id", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                    activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                } else {
                    startActivity(Intent(fragmentActivity, DetailActivity::class.java).putExtra("id", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                    activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }
            // A bookmarked row gets the bookmark popup menu. The chosen item id, the record id and
            // isTransfer select the action below.
            adapter?.onItemLongClick = { id, isBookmark, view, isTransfer ->
                ViewUtil.showPopupMenu(fragmentActivity, if (isBookmark) R.menu.menu_popup_bookmark else R.menu.menu_popup, view) {
                    when (it) {
                        // Deletion waits for the confirmation dialog; isTransfer is passed so the
                        // view model knows which kind of record to remove.
                        R.id.menu_delete -> ViewUtil.showDestructiveDialog(fragmentActivity, R.string.confirm_deletion, R.string.delete_record, R.string.confirm) { isOk ->
                            if (isOk) viewModel.deleteRecord(id, isTransfer)
                        }
                        // Edit passes the record under "id", so the add screen loads the existing
                        // record.
                        R.id.menu_edit -> {
                            if (isTransfer) {
                                startActivity(Intent(fragmentActivity, AddTransferActivity::class.java).putExtra("id", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            } else {
                                startActivity(Intent(fragmentActivity, AddRecordActivity::class.java).putExtra("id", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            }
                        }
                        // Duplicate passes it under "duplicateId" instead, which keeps it apart
                        // from the edit case.
                        R.id.menu_duplicate -> {
                            if (isTransfer) {
                                startActivity(Intent(fragmentActivity, AddTransferActivity::class.java).putExtra("duplicateId", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            } else {
                                startActivity(Intent(fragmentActivity, AddRecordActivity::class.java).putExtra("duplicateId", id).putExtra("canShowAds", adsViewModel.isAdsLoading.not()))
                                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            }
                        }
                        // Both menu items make the same call, so whether the record becomes
                        // bookmarked or unbookmarked is decided in the view model.
                        R.id.menu_unbookmark, R.id.menu_bookmark -> viewModel.bookmarkRecord(id)
                    }
                }
            }
            // bookColor is an index into DataUtil.COLORS. Any exception, such as one from an index
            // outside COLORS, is swallowed, and the previous tint and adapter color stay.
            viewModel.bookColor.observe(viewLifecycleOwner) {
                it ?: return@observe
                try {
                    ViewUtil.setBackgroundTint(binding.addButton, ConvertUtil.toColor(DataUtil.COLORS[it], requireContext()))
                    adapter?.color = it
                    adapter?.notifyDataSetChanged()
                } catch (_: Exception) {
                }
            }
            // BALANCE shows only the total label; every other style hides it and shows the
            // separate income and expense labels.
            viewModel.amountStyle.observe(viewLifecycleOwner) {
                binding.totalLabel.visibility = if (DataUtil.AmountStyle.getByValue(it) == DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
                binding.incomeLabel.visibility = if (DataUtil.AmountStyle.getByValue(it) == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
                binding.expenseLabel.visibility = if (DataUtil.AmountStyle.getByValue(it) == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
            }
            // The setting arrives as an Int; only 1 turns subcategories on, so 0 or any other
            // value hides them.
            viewModel.showSubcategory.observe(viewLifecycleOwner) {
                adapter?.showSubcategory = it == 1
                adapter?.notifyDataSetChanged()
            }
            viewModel.showCurrency.observe(viewLifecycleOwner) {
                adapter?.showCurrency = it == 1
                adapter?.notifyDataSetChanged()
            }
            viewModel.showBook.observe(viewLifecycleOwner) {
                adapter?.showBook = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.symbol.observe(viewLifecycleOwner) {
                it ?: return@observe
                adapter?.symbol = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.formattedDate.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.dateLabel.text = it
            }
            viewModel.income.observe(viewLifecycleOwner) {
                binding.incomeLabel.text = it
            }
            viewModel.expense.observe(viewLifecycleOwner) {
                binding.expenseLabel.text = it
            }
            viewModel.total.observe(viewLifecycleOwner) {
                binding.totalLabel.text = it
            }
            // A null list is ignored. An empty list swaps the RecyclerView for the empty label
            // before the adapter gets the new list.
            viewModel.record.observe(viewLifecycleOwner) {
                it ?: return@observe
                binding.emptyLabel.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                adapter?.list = it
                adapter?.notifyDataSetChanged()
            }
            // Both arrow drawables get the tint_image color state list, so their color follows the
            // view state instead of being fixed.
            ContextCompat.getColorStateList(ctx, R.color.tint_image).let {
                ContextCompat.getDrawable(ctx, R.drawable.ic_back)?.apply { DrawableCompat.setTintList(this, it) }?.also { binding.backImageView.setImageDrawable(it) }
                ContextCompat.getDrawable(ctx, R.drawable.ic_next)?.apply { DrawableCompat.setTintList(this, it) }?.also { binding.nextImageView.setImageDrawable(it) }
            }
            // Each preference flow becomes LiveData tied to the view lifecycle. Every emitted
            // value, including the first, is copied into the view model, which recomputes the date
            // label, totals and records.
            PrefUtil.getInstance(ctx).getStringFlow("BOOK_ID").asLiveData().observe(viewLifecycleOwner) { viewModel.setBookId(it) }
            PrefUtil.getInstance(ctx).getIntFlow("SHOW_CURRENCY").asLiveData().observe(viewLifecycleOwner) { viewModel.setShowCurrency(it) }
            PrefUtil.getInstance(ctx).getIntFlow("SHOW_SUBCATEGORY").asLiveData().observe(viewLifecycleOwner) { viewModel.setShowSubcategory(it) }
            PrefUtil.getInstance(ctx).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData().observe(viewLifecycleOwner) { viewModel.setAmountStyle(it) }
            PrefUtil.getInstance(ctx).getIntFlow("DAY_OF_WEEK").asLiveData().observe(viewLifecycleOwner) { viewModel.setDayOfWeek(it) }
            PrefUtil.getInstance(ctx).getIntFlow("DAY_OF_MONTH").asLiveData().observe(viewLifecycleOwner) { viewModel.setDayOfMonth(it) }
            PrefUtil.getInstance(ctx).getIntFlow("CARRY_OVER").asLiveData().observe(viewLifecycleOwner) { viewModel.setCarryOver(it) }
            // All three buttons route to onClick on this fragment.
            binding.nextImageView.setOnClickListener(this)
            binding.backImageView.setOnClickListener(this)
            binding.addButton.setOnClickListener(this)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also {
        // The size is set in the show listener because only then is the view laid out and its
        // height known.
        it.setOnShowListener { _ ->
            (this@CalendarDialog.dialog as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height equal to the full view height means dragging down skips any
                // half-open stop.
                peekHeight = requireView().height
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An ad is requested only while the fragment is still attached to an activity, which is
        // also used to show it.
        activity?.let { adsViewModel.getAds { ad -> ad.show(it) } }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextImageView -> {
                // Steps the view model's date forward by one and scrolls to the top, so the new
                // day starts at its first record.
                viewModel.incrementDate(1)
                binding.recyclerView.scrollToPosition(0)
            }
            R.id.backImageView -> {
                // Same as next, with a step of -1.
                viewModel.incrementDate(-1)
                binding.recyclerView.scrollToPosition(0)
            }
            R.id.addButton -> {
                // A signed-out user sees the VIP prompt; accepting leads to SignInActivity first
                // rather than PremiumActivity.
                if (Firebase.auth.currentUser == null) ViewUtil.showMessageDialog(requireContext(), R.string.wait_sec, R.string.vip_description, R.string.buy_vip, R.string.no_thanks) {
                    if (it) {
                        startActivity(Intent(requireContext(), SignInActivity::class.java))
                        activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
                else if (viewModel.isVip().not()) ViewUtil.showMessageDialog(requireContext(), R.string.wait_sec, R.string.vip_description, R.string.buy_vip, R.string.no_thanks) {
                    // A signed-in user without VIP is sent to PremiumActivity if they accept the
                    // prompt.
                    if (it) {
                        startActivity(Intent(requireContext(), PremiumActivity::class.java))
                        activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
                else {
                    // The new record starts at the dialog's current date, passed as epoch
                    // milliseconds from Date.time.
                    startActivity(Intent(requireContext(), AddRecordActivity::class.java).putExtra("date", viewModel.getDate().time))
                    activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }
        }
    }
}
