/*
 * Builds the home screen's profile tab as a RecyclerView driven by HomeProfileAdapter. The
 * adapter's click callbacks are wired here to start activities, open a ledger picker, or share,
 * mail and view links. Data flows one way from the activity-scoped HomeViewModel and
 * HomeProfileViewModel, through LiveData observers, into adapter fields, and each change is
 * followed by a full notifyDataSetChanged. onResume asks RevenueCat for the active entitlement and
 * refreshes the signed-in Firebase user. An EventBus subscription clears ledger-specific data
 * whenever a SwitchLedgerEvent is posted, including the one this fragment posts before it changes
 * the selected ledger.
 */
package com.pelvato.moneyledgers.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AccountActivity
import com.pelvato.moneyledgers.activity.AddBudgetActivity
import com.pelvato.moneyledgers.activity.BookmarkActivity
import com.pelvato.moneyledgers.activity.BudgetActivity
import com.pelvato.moneyledgers.activity.CategoryActivity
import com.pelvato.moneyledgers.activity.ExportActivity
import com.pelvato.moneyledgers.activity.PhotoActivity
import com.pelvato.moneyledgers.activity.PremiumActivity
import com.pelvato.moneyledgers.activity.RecurringActivity
import com.pelvato.moneyledgers.activity.ReportActivity
import com.pelvato.moneyledgers.activity.SearchActivity
import com.pelvato.moneyledgers.activity.SettingActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.adapter.HomeProfileAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentHomeProfileBinding
import com.pelvato.moneyledgers.util.DataUtil.ProfileManage as HomeProfileType
import com.pelvato.moneyledgers.viewmodel.HomeProfileViewModel
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds no list data of its own; every row the adapter draws comes from view-model values that the
 * observers below, or onResume, copy onto the adapter.
 */
class HomeProfileFragment : Fragment() {

    /**
     * Inflated anew in each onCreateView, so it always refers to the current view hierarchy.
     */
    private lateinit var binding: FragmentHomeProfileBinding
    /**
     * Both view models come from ViewModelProvider(activity), so they are scoped to the host
     * activity and live as long as the activity, not as long as this fragment's view.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var viewModel: HomeProfileViewModel

    /**
     * Nullable because it is created only when an activity is attached; every later use goes
     * through adapter?, so a missing adapter just skips the update.
     */
    private var adapter: HomeProfileAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registration is guarded because onCreateView can run again while the fragment instance
        // stays alive, and EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = FragmentHomeProfileBinding.inflate(inflater)
        setUpLayout()
        return binding.root
    }

    private fun setUpLayout() {
        // All setup runs only when an activity is attached; otherwise the view is returned with no
        // adapter and no observers.
        activity?.let { activity ->
            homeViewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
            viewModel = ViewModelProvider(activity).get(HomeProfileViewModel::class.java)

            adapter = HomeProfileAdapter(activity).also { adapter ->

                // setOnManageItemClicked
                adapter.onManageItemClicked = { type ->
                    when (type) {
                        // Each branch starts its screen and then calls overridePendingTransition,
                        // which must follow startActivity to replace the default animation;
                        // settings uses the sideways slide and the others slide up from the
                        // bottom.
                        HomeProfileType.SETTING -> {
                            startActivity(Intent(activity, SettingActivity::class.java))
                            getActivity()?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                        }
                        HomeProfileType.CATEGORY -> {
                            // Passes the current ledger colour, falling back to 0 while bookColor
                            // has no value yet.
                            startActivity(
                                Intent(activity, CategoryActivity::class.java)
                                    .putExtra("color", homeViewModel.bookColor.value ?: 0)
                            )
                            getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                        HomeProfileType.BOOKMARK -> {
                            startActivity(Intent(activity, BookmarkActivity::class.java))
                            getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                        HomeProfileType.SEARCH -> {
                            startActivity(Intent(activity, SearchActivity::class.java))
                            getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                        HomeProfileType.RECURRING -> {
                            startActivity(Intent(activity, RecurringActivity::class.java))
                            getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    }
                }
                // setOnSignInClick
                adapter.onSignInClick = {
                    startActivity(Intent(activity, SignInActivity::class.java))
                    getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }

                // setOnReportClick
                adapter.onReportClick = {
                    startActivity(Intent(activity, ReportActivity::class.java))
                    getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }

                // setOnCheckInClick
                adapter.onCheckInClick = {
                    viewModel.checkInNow()
                }

                // setOnBudgetClick
                adapter.onBudgetClick = {
                    startActivity(Intent(activity, BudgetActivity::class.java))
                    getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
                // setOnBudgetLedgerClick
                adapter.onBudgetLedgerClick = {
                    getActivity()?.let {
                        // A new dialog is built for each click, so its callbacks always read the
                        // current bookId when they fire.
                        val picker = LedgerPickerDialog()
                        // Switches only when the picked id differs from bookId: with bookId "A",
                        // picking "B" makes equals false, so the event is posted and "B" is
                        // stored, while picking "A" does nothing. If bookId is null, the safe call
                        // yields null rather than false, so nothing happens then either.
                        picker.onItemClick = { ledgerId ->
                            if (homeViewModel.bookId.value?.equals(ledgerId) == false) {
                                // Posted before the preference changes; because the subscriber
                                // uses EventBus's default posting mode, onLedgerChanges clears the
                                // adapter fields synchronously before setBookInPref runs.
                                EventBus.getDefault().post(SwitchLedgerEvent())
                                homeViewModel.setBookInPref(ledgerId)
                            }
                        }
                        // Same guard and ordering as the ledger branch, but the chosen group id is
                        // compared against bookId and stored with setGroupInPref.
                        picker.onGroupClick = { groupId ->
                            if (homeViewModel.bookId.value?.equals(groupId) == false) {
                                EventBus.getDefault().post(SwitchLedgerEvent())
                                homeViewModel.setGroupInPref(groupId)
                            }
                        }

                        // The picker opens only when a current id exists; it receives that id
                        // under "ids" with canShowAds set to true, and the fixed tag names the
                        // dialog in the activity's fragment manager.
                        val ledgerId = homeViewModel.bookId.value
                        if (ledgerId != null) {
                            val bundle = Bundle()
                            bundle.putString("ids", ledgerId)
                            bundle.putBoolean("canShowAds", true)
                            picker.arguments = bundle
                            picker.show(it.supportFragmentManager, "LEDGER_PICKER")
                        }
                    }
                }

                // setOnBudgetAddClick
                adapter.onBudgetAddClick = {
                    homeViewModel.bookId.value?.let { ledgerId ->
                        if (ledgerId.isNotEmpty()) {
                            // Creation requires a non-null, non-empty bookId; the intent carries
                            // that id, the colour (default 0) and the action "CREATION".
                            startActivity(
                                Intent(activity, AddBudgetActivity::class.java)
                                    .putExtra("color", homeViewModel.bookColor.value ?: 0)
                                    .putExtra("id", ledgerId)
                                    .setAction("CREATION")
                            )
                            getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    }
                }

                // setOnProfileClick
                adapter.onProfileClick = {
                    startActivity(Intent(activity, AccountActivity::class.java))
                    getActivity()?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                }

                // setOnVipClick
                adapter.onVipClick = {
                    if (Firebase.auth.currentUser == null) {
                        // Premium is gated on sign-in: with no Firebase user, the sign-in screen
                        // opens instead of PremiumActivity.
                        startActivity(Intent(activity, SignInActivity::class.java))
                        getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    } else {
                        startActivity(Intent(activity, PremiumActivity::class.java))
                        getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }

                // setOnItemClicked
                adapter.onItemClicked = { position ->
                    when (position.toInt()) {
                        // Positions 0 and 1 share a three-step gate. A missing user leads to
                        // sign-in, and a user with isVipValue false leads to PremiumActivity. Only
                        // a VIP user reaches the target screen, with the sideways slide.
                        0 -> {
                            if (Firebase.auth.currentUser == null) {
                                startActivity(Intent(activity, SignInActivity::class.java))
                                getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            } else {
                                if (!viewModel.isVipValue) {
                                    startActivity(Intent(activity, PremiumActivity::class.java))
                                    getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                                } else {
                                    startActivity(Intent(activity, PhotoActivity::class.java))
                                    getActivity()?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                                }
                            }
                        }
                        // Same gate as position 0, ending at ExportActivity.
                        1 -> {
                            if (Firebase.auth.currentUser == null) {
                                startActivity(Intent(activity, SignInActivity::class.java))
                                getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            } else {
                                if (!viewModel.isVipValue) {
                                    startActivity(Intent(activity, PremiumActivity::class.java))
                                    getActivity()?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                                } else {
                                    startActivity(Intent(activity, ExportActivity::class.java))
                                    getActivity()?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                                }
                            }
                        }
                        // Opens the app's store listing, built from the package name; the catch
                        // keeps a missing handler from crashing the fragment.
                        2 -> {
                            try {
                                val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (anfe: ActivityNotFoundException) {
                                // No app can open the store link; ignore
                            }
                        }
                        // Shares the same store link as plain text through a chooser, so the user
                        // picks the target app on every share.
                        3 -> {
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + activity.packageName
                            )
                            intent.type = "text/plain"
                            startActivity(Intent.createChooser(intent, null))
                        }
                        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the
                        // subject is the app name.
                        4 -> {
                            val intent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "contact@mailbox.example", null)
                            )
                            intent.putExtra(Intent.EXTRA_EMAIL, "contact@mailbox.example")
                            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                            startActivity(Intent.createChooser(intent, null))
                        }
                        5 -> {
                            val uri = Uri.parse("https://privacy-host.example/privacy.html")
                            val i = Intent(Intent.ACTION_VIEW, uri)

                            // Unlike position 2, a missing handler is detected up front with
                            // resolveActivity, and the click is then silently ignored.
                            if (i.resolveActivity(activity.packageManager) != null) {
                                startActivity(i)
                            }
                        }
                    }
                }
            }

            // Observers
            viewModel.isVip.observe(viewLifecycleOwner) { isVip ->
                adapter?.isVip = isVip
                // Each observer copies one value onto the adapter and redraws the whole list;
                // LiveData delivers only while the view is at least started, and the observers are
                // dropped when the view is destroyed.
                adapter?.notifyDataSetChanged()
            }

            homeViewModel.bookSource.observe(viewLifecycleOwner) { bookSource ->
                adapter?.bookSource = bookSource
                adapter?.notifyDataSetChanged()
            }

            // Null summaries are ignored, so after onLedgerChanges sets reportSummary to null, the
            // adapter keeps that null until a non-null summary is emitted.
            homeViewModel.reportSummary.observe(viewLifecycleOwner) { summary ->
                if (summary != null) {
                    adapter?.reportSummary = summary
                    adapter?.notifyDataSetChanged()
                }
            }

            homeViewModel.budget.observe(viewLifecycleOwner) { budget ->
                adapter?.budget = budget
                adapter?.notifyDataSetChanged()
            }

            homeViewModel.isBudgetCreated.observe(viewLifecycleOwner) { isBudgetCreated ->
                adapter?.isBudgetCreated = isBudgetCreated
                adapter?.notifyDataSetChanged()
            }

            homeViewModel.spent.observe(viewLifecycleOwner) { spent ->
                adapter?.spent = spent
                adapter?.notifyDataSetChanged()
            }

            homeViewModel.symbol.observe(viewLifecycleOwner) { symbol ->
                adapter?.symbol = symbol
                adapter?.notifyDataSetChanged()
            }

            viewModel.totalRecord.observe(viewLifecycleOwner) { count ->
                adapter?.totalRecord = count
                adapter?.notifyDataSetChanged()
            }

            viewModel.checkInList.observe(viewLifecycleOwner) { checkList ->
                adapter?.checkInList = checkList
                adapter?.notifyDataSetChanged()
            }

            // The adapter only gets a flag: a count of 0 marks today as not checked in, and 1 or
            // more marks it as checked in.
            viewModel.todayCheckInCount.observe(viewLifecycleOwner) { count ->
                adapter?.isCheckIn = count > 0
                adapter?.notifyDataSetChanged()
            }

            // The adapter is attached only after all its callbacks and observers are in place.
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()

        // The customer-info request is asynchronous; its callback reads the "vip_pass" entitlement
        // and passes isActive to setVip, or false when that entitlement is absent.
        Purchases.sharedInstance.getCustomerInfoWith {
            val entitlement = it.entitlements["vip_pass"]
            viewModel.setVip(entitlement?.isActive ?: false)
        }

        // Re-read on every resume, so the row reflects sign-in or sign-out done in screens started
        // from here.
        adapter?.userInfo = FirebaseAuth.getInstance().currentUser
        adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun onLedgerChanges(event: SwitchLedgerEvent) {
        Log.d("HomeProfileFragment", "SwitchLedgerEvent")
        // Clearing these three fields stops the previous ledger's budget and report rows from
        // being drawn until the observers receive values again.
        adapter?.isBudgetCreated = null
        adapter?.budget = null
        adapter?.reportSummary = null
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration waits for onDestroy, so the subscription outlives view recreation;
        // onLedgerChanges touches only the nullable adapter, so it stays harmless while no view
        // exists.
        EventBus.getDefault().unregister(this)
    }
}
