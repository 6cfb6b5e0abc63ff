/*
 * Drives a screen that lists the selected ledger's transactions for one period, rendering them
 * through a HomeTransactionAdapter fed by LiveData from the activity-scoped HomeViewModel.
 * onCreateView wires everything: the three view models come from the hosting activity so their
 * state is shared with it, adapter callbacks open detail, edit and balance activities, and each
 * observer pushes one piece of state into the adapter. Updates to records, summary, carry-over and
 * pending count are merged by a single Handler runnable that rebuilds the adapter list once.
 * Period navigation and the date pickers in onClick write back to HomeViewModel, whose data
 * observer then redraws the header. EventBus events for ledger switches and newly added records
 * arrive through the @Subscribe methods, registered in onCreateView and unregistered in onDestroy.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.AddTransferActivity
import com.pelvato.moneyledgers.activity.BalanceActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.LedgerPickerActivity
import com.pelvato.moneyledgers.activity.PendingTransactionActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.activity.TransferActivity
import com.pelvato.moneyledgers.adapter.HomeTransactionAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentHomeTransactionBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.dpToPx
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.showDestructiveDialog
import com.pelvato.moneyledgers.util.ViewUtil.Companion.showPopupMenu
import com.pelvato.moneyledgers.viewmodel.HomeTransactionViewModel
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import com.pelvato.moneyledgers.widget.DateModePickerDialog
import com.pelvato.moneyledgers.widget.DateMonthPickerDialog
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.DateYearPickerDialog

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Handles its own clicks through View.OnClickListener: each clickable header view registers this
 * fragment, and onClick dispatches on the view id.
 */
class HomeTransactionFragment : Fragment(), View.OnClickListener {

    /**
     * Replaced on every onCreateView; onResume and the EventBus handlers read it, so they rely on
     * a view having been created first.
     */
    private lateinit var binding: FragmentHomeTransactionBinding

    /**
     * All three are assigned only inside the attached-activity block of onCreateView and are
     * scoped to that activity, so every other member assumes onCreateView ran with an activity
     * present.
     */
    private lateinit var viewModel: HomeTransactionViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var syncViewModel: SyncViewModel

    /**
     * Created once per onCreateView; it holds the display settings and the data pieces that the
     * delayed runnable combines through generateList.
     */
    var adapter: HomeTransactionAdapter? = null

    /**
     * Last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private var toast: Toast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, ): View {
        binding = FragmentHomeTransactionBinding.inflate(inflater)

        // The guard is needed because onCreateView can run again for a new view while the fragment
        // lives on until onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        activity?.also { activity ->
            viewModel = ViewModelProvider(activity)[HomeTransactionViewModel::class.java]
            homeViewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
            syncViewModel = ViewModelProvider(activity)[SyncViewModel::class.java]

            adapter = HomeTransactionAdapter(activity)

            binding.backupView.setOnClickListener(this)
            binding.ledgerView.setOnClickListener(this)
            binding.dateModeView.setOnClickListener(this)
            binding.customStartLabel.setOnClickListener(this)
            binding.customEndLabel.setOnClickListener(this)
            binding.refreshView.setOnRefreshListener {
                // Work tagged UPLOAD_WORKER is cancelled before the manual sync starts.
                WorkManager.getInstance(activity).cancelAllWorkByTag("UPLOAD_WORKER")

                // With no signed-in user nothing runs here; onResume and the scroll listener keep
                // refreshView disabled for signed-out users.
                Firebase.auth.currentUser?.let { user ->
                    user.getIdToken(true).addOnCompleteListener { task ->
                        task.exception?.let { exception ->
                            binding.refreshView.isRefreshing = false

                            // The forced token refresh checks the session before syncing; an auth
                            // error maps to unknown_error and any other failure, such as no
                            // connection, to network_error, with the spinner stopped in both
                            // cases.
                            if (exception is FirebaseAuthException) {
                                showToast(R.string.unknown_error)
                            }
                            else {
                                showToast(R.string.network_error)
                            }

                            // Returning here skips the sync whenever the token refresh failed.
                            return@addOnCompleteListener
                        }

                        val uid: String = user.uid

                        // The spinner stops on every callback; a toast appears only when data
                        // changed but the sync did not succeed.
                        syncViewModel.syncIfOver(15, uid) { dataChanged, success, _ ->
                            binding.refreshView.isRefreshing = false

                            if (dataChanged && !success) {
                                showToast(R.string.unknown_error)
                            }
                        }
                    }
                }
            }

            // Builds the date extra for BalanceActivity from the current period: the period date
            // for most modes, the custom start in CUSTOM mode and today in ALL mode. For example,
            // in CUSTOM mode with a start on the 3rd, the extra is the 3rd whatever the period
            // date is. MONTH is assumed when no data exists yet.
            adapter?.onBalanceClick = {
                getActivity()?.also { activity ->
                    val mode: DataUtil.DateMode = homeViewModel.data.value?.second ?: DataUtil.DateMode.MONTH

                    var date: Long = homeViewModel.data.value?.third?.time ?: DateUtil.getDate().time

                    if (mode.value == DataUtil.DateMode.CUSTOM.value) {
                        date = homeViewModel.data.value?.fourth?.time ?: DateUtil.getDate().time
                    }
                    else if (mode.value == DataUtil.DateMode.ALL.value) {
                        date = DateUtil.getDate().time
                    }

                    startActivity(
                        Intent(activity, BalanceActivity::class.java)
                            .putExtra("date", date)
                    )
                    activity.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }

            // Hands the view model's current start and end dates to the pending screen as extras.
            adapter?.onPendingClick = {
                startActivity(
                    Intent(getActivity(), PendingTransactionActivity::class.java)
                        .putExtra("startDate", homeViewModel.startDate.time)
                        .putExtra("endDate", homeViewModel.endDate.time)
                )
                getActivity()?.also { activity ->
                    activity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                }
            }

            // Transfers and ordinary records open different screens, both keyed by the same id
            // extra.
            adapter?.onItemClick = { id, isTransfer ->
                if (isTransfer) {
                    startActivity(
                        Intent(activity, TransferActivity::class.java)
                            .putExtra("id", id)
                    )
                }
                else {
                    startActivity(
                        Intent(activity, DetailActivity::class.java)
                            .putExtra("id", id)
                    )
                }

                getActivity()?.also {
                    it.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }

            // The popup resource depends on the bookmark state, so only the matching bookmark or
            // unbookmark entry is offered.
            adapter?.onItemLongClick = { id, isBookmarked, isTransfer, view ->
                showPopupMenu(activity,
                    if (isBookmarked) R.menu.menu_popup_bookmark
                    else R.menu.menu_popup,
                    view
                ) { itemId ->
                    when (itemId) {
                        // Edit passes the record id under id, while duplicate below passes the
                        // same id under duplicateId instead.
                        R.id.menu_edit -> {
                            if (isTransfer) {
                                startActivity(
                                    Intent(activity, AddTransferActivity::class.java)
                                        .putExtra("id", id)
                                )
                            }
                            else {
                                startActivity(
                                    Intent(activity, AddRecordActivity::class.java)
                                        .putExtra("id", id)
                                )
                            }

                            getActivity()?.also {
                                it.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            }
                        }

                        R.id.menu_duplicate -> {
                            if (isTransfer) {
                                startActivity(
                                    Intent(activity, AddTransferActivity::class.java)
                                        .putExtra("duplicateId", id)
                                )
                            }
                            else {
                                startActivity(
                                    Intent(activity, AddRecordActivity::class.java)
                                        .putExtra("duplicateId", id)
                                )
                            }

                            getActivity()?.also {
                                it.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                            }
                        }

                        // Both entries call the same view model method with just the record id.
                        R.id.menu_bookmark, R.id.menu_unbookmark -> {
                            viewModel.bookmarkRecord(id)
                        }

                        // Deletion runs only when the confirmation callback reports true; a false
                        // result leaves the record untouched.
                        R.id.menu_delete -> {
                            showDestructiveDialog(activity,
                                R.string.confirm_deletion,
                                R.string.delete_record,
                                R.string.confirm
                            ) {
                                if (it) {
                                    viewModel.deleteRecord(id, isTransfer)
                                }
                            }
                        }
                    }
                }
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = adapter

            // A null source leaves the ledger header unchanged. Type 0 shows the tinted background
            // image and a ledger icon taken by style; any other type hides the background and
            // looks the group icon up by id, falling back to ic_group_unknown.
            homeViewModel.bookSource.observe(viewLifecycleOwner) { source ->
                source?.let {
                    binding.ledgerView.visibility = View.VISIBLE

                    binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
                    binding.ledgerImageView.setBackgroundTint(DataUtil.COLORS[source.color].toColor(activity, 0.35))
                    binding.ledgerBgImageView.setImageTint(DataUtil.COLORS[source.color].toColor(activity))
                    binding.ledgerBgImageView.visibility =
                        if (source.type != 0) View.GONE
                        else View.VISIBLE
                    // LEDGERS_ICON is read with a non-null assertion, so a type 0 source needs an
                    // entry for its style.
                    binding.ledgerFgImageView.setImageResource(
                        if (source.type != 0) DataUtil.GROUP_ICON.find { icon -> icon.id == source.style }?.resource ?: R.drawable.ic_group_unknown
                        else DataUtil.LEDGERS_ICON[source.style]!!
                    )
                }
            }

            // The ledger color tints the period icon and is copied into the adapter, then the list
            // is redrawn so rows already bound pick it up.
            homeViewModel.bookColor.observe(viewLifecycleOwner) { colorIndex ->
                colorIndex?.also {
                    // colorIndex indexes COLORS and must be in range.
                    binding.dateModeBgImageView.setImageTint(DataUtil.COLORS[colorIndex].toColor(activity))

                    adapter?.color = colorIndex
                    adapter?.notifyDataSetChanged()
                }
            }

            // Each display setting below is copied into the adapter followed by a full
            // notifyDataSetChanged, since any bound row may render it.
            homeViewModel.symbol.observe(viewLifecycleOwner) { symbol ->
                adapter?.symbol = symbol
                adapter?.notifyDataSetChanged()
            }

            homeViewModel.amountStyle.observe(viewLifecycleOwner) { style ->
                adapter?.amountStyle = DataUtil.AmountStyle.getByValue(style)
                adapter?.notifyDataSetChanged()
            }

            // showCurrency and showSubcategory arrive as integers where only 1 means on; showBook
            // is passed through unchanged.
            homeViewModel.showCurrency.observe(viewLifecycleOwner) { status ->
                adapter?.showCurrency = status == 1

                adapter?.notifyDataSetChanged()
            }

            homeViewModel.showBook.observe(viewLifecycleOwner) {
                adapter?.showBook = it

                adapter?.notifyDataSetChanged()
            }

            homeViewModel.showSubcategory.observe(viewLifecycleOwner) { status ->
                adapter?.showSubcategory = status == 1

                adapter?.notifyDataSetChanged()
            }

            // Redraws the period header from the combined tuple: second is the date mode, third
            // the period date, fourth and fifth the custom start and end, and sixth and seventh
            // are passed into every DateUtil call.
            homeViewModel.data.observe(viewLifecycleOwner) { data ->
                data.also {
                    // first must be non-null even though the header never reads it; until every
                    // required element is present the header keeps its previous state.
                    if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) { return@also }

                    binding.dateLabel.text = DateUtil.formatModeDate(activity,  it.third!!, it.second!!, it.sixth!!, it.seventh!!)
                    // ALL mode has no adjacent period, so previous, next and the date label are
                    // dimmed to 0.25 alpha and their listeners removed, which keeps those ids out
                    // of onClick.
                    binding.datePreviousView.alpha = if (it.second == DataUtil.DateMode.ALL) 0.25f else 1f
                    binding.dateNextView.alpha = if (it.second == DataUtil.DateMode.ALL) 0.25f else 1f
                    binding.datePreviousView.setOnClickListener(if (it.second == DataUtil.DateMode.ALL) null else this)
                    binding.dateNextView.setOnClickListener(if (it.second == DataUtil.DateMode.ALL) null else this)
                    binding.dateLabel.setOnClickListener(if (it.second == DataUtil.DateMode.ALL) null else this)
                    // CUSTOM mode swaps the single date row for the start and end labels.
                    binding.dateView.visibility = if (it.second == DataUtil.DateMode.CUSTOM) View.GONE else View.VISIBLE
                    binding.customDateView.visibility = if (it.second == DataUtil.DateMode.CUSTOM) View.VISIBLE else View.GONE
                    // Without custom dates the labels show the current month: the start from
                    // getStartDate for MONTH, the end one day before what getEndDate returns for
                    // MONTH.
                    binding.customStartLabel.text = DateUtil.formatDate(it.fourth ?: DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third!!, it.sixth!!, it.seventh!!), "dd/MM/yy")
                    binding.customEndLabel.text = DateUtil.formatDate(it.fifth ?: DateUtil.incrementDate(DateUtil.getEndDate(DataUtil.DateMode.MONTH, it.third!!, it.sixth!!, it.seventh!!), -1, DataUtil.DateMode.DAY), "dd/MM/yy")
                    binding.dateModeBgImageView.setImageResource(if (it.second == DataUtil.DateMode.CUSTOM) R.drawable.ic_date_mode_custom_bg else R.drawable.ic_calendar_bg)
                    binding.dateModeFgImageView.setImageResource(
                        when (it.second) {
                            DataUtil.DateMode.DAY -> R.drawable.ic_date_mode_daily
                            DataUtil.DateMode.WEEK -> R.drawable.ic_date_mode_weekly
                            DataUtil.DateMode.MONTH -> R.drawable.ic_date_mode_monthly
                            DataUtil.DateMode.YEAR -> R.drawable.ic_date_mode_yearly
                            DataUtil.DateMode.CUSTOM -> R.drawable.ic_date_mode_custom
                            else -> R.drawable.ic_date_mode_all
                        }
                    )
                    // Made visible only after a complete tuple has been drawn.
                    binding.dateModeView.visibility = View.VISIBLE
                }
            }

            // Rebuilds the list once after a burst of data updates
            val handler: Handler = Handler(Looper.myLooper()!!)
            // Runs on the main looper once the observers below have been quiet for 100 ms: it
            // shows the content, rebuilds the list through generateList (an empty list on null)
            // and uses colorPrimary for the background when recordList is empty, colorSecondary
            // otherwise.
            val runnable = Runnable {
                binding.contentView.visibility = View.VISIBLE

                adapter?.apply {
                    this.list = generateList() ?: emptyList()
                }
                adapter?.notifyDataSetChanged()

                binding.recyclerView.setBackgroundColor(if (adapter?.recordList?.isEmpty() == true) R.attr.colorPrimary.toColor(activity) else R.attr.colorSecondary.toColor(activity))
            }

            // Each of these observers stores its value in the adapter, then cancels and reposts
            // the same runnable, so a burst of updates gives one rebuild. For example, records at
            // 0 ms, summary at 40 ms and carry-over at 70 ms give a single rebuild at 170 ms.
            homeViewModel.isCarryOver.observe(viewLifecycleOwner) { status ->
                status?.also {
                    adapter?.isCarryOver = it

                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100L)
                }
            }

            homeViewModel.carryOverAmount.observe(viewLifecycleOwner) { amount ->
                amount?.also {
                    adapter?.carryOver = it

                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100L)
                }
            }

            homeViewModel.recordSummary.observe(viewLifecycleOwner) { summary ->
                summary?.also {
                    adapter?.summary = it

                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100L)
                }
            }

            homeViewModel.record.observe(viewLifecycleOwner) { recordList ->
                recordList?.also {
                    adapter?.recordList = it

                    // The 32 dp bottom padding is added only when records exist and removed for an
                    // empty list.
                    binding.recyclerView.setPadding(
                        binding.recyclerView.paddingLeft,
                        binding.recyclerView.paddingTop,
                        binding.recyclerView.paddingRight,
                        if (it.isEmpty()) 0 else dpToPx(32f, activity).toInt()
                    )

                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100L)
                }
            }

            homeViewModel.numberOfPendingTransaction.observe(viewLifecycleOwner) { numberOfPendingTransaction ->
                numberOfPendingTransaction?.also {
                    adapter?.numberOfPendingTransaction = it

                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 100L)
                }
            }

            // Both arrow icons share the tint_image color state list, so their tint can follow
            // view state.
            val colorStateList = ContextCompat.getColorStateList(activity, R.color.tint_image)

            ContextCompat.getDrawable(activity, R.drawable.ic_back)?.let {
                DrawableCompat.setTintList(it, colorStateList)
                binding.datePreviousImageView.setImageDrawable(it)
            }
            ContextCompat.getDrawable(activity, R.drawable.ic_next)?.let {
                DrawableCompat.setTintList(it, colorStateList)
                binding.dateNextImageView.setImageDrawable(it)
            }

            // Requested once each time the view is created.
            viewModel.getExchangeRate()

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    Firebase.auth.currentUser?.let {
                        // Pull-to-refresh is enabled only for a signed-in user, only while the
                        // list cannot scroll further up and the last scroll delta was not toward
                        // the end.
                        binding.refreshView.isEnabled = !recyclerView.canScrollVertically(-1) && dy <= 0
                    }
                }
            })

            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = binding.recyclerView.height
                    // Every layout pass reports here, so it returns early unless the height is
                    // positive and differs from the adapter's; without this check each
                    // notifyDataSetChanged could set off another layout pass and another redraw.
                    if (height <= 0 || height == adapter?.recyclerViewHeight == true) { return }

                    adapter?.recyclerViewHeight = height
                    adapter?.notifyDataSetChanged()
                }
            })
        }

        // The root is returned even without an activity, in which case nothing above was wired.
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume because the user may have signed in or out in another screen,
        // such as SignInActivity opened from backupView.
        binding.backupView.visibility = if (Firebase.auth.currentUser == null) View.VISIBLE else View.GONE
        binding.refreshView.isEnabled = Firebase.auth.currentUser != null
    }

    @Subscribe
    fun onLedgerChanges(event: SwitchLedgerEvent) {
        // A ledger switch hides the content until the next delayed rebuild makes it visible again,
        // and scrolls back to the top.
        binding.contentView.visibility = View.GONE

        resetScrollPosition()
    }

    /**
     * Moves the period to a newly added record's date only when both the start and the end of that
     * date's period differ from the current ones; in MONTH mode a record in the next month moves
     * the view there, while one in the current month leaves it as it is.
     */
    @Subscribe
    fun onAddRecord(date: Date) {
        homeViewModel.data.value?.also {
            if (it.second == null || it.third == null || it.sixth == null || it.seventh == null) { return@also }

            val oldStartDate = DateUtil.getStartDate(it.second!!, it.third!!, it.sixth!!, it.seventh!!).time
            val oldEndDate = DateUtil.getEndDate(it.second!!, it.third!!, it.sixth!!, it.seventh!!).time
            val newStartDate = DateUtil.getStartDate(it.second!!, date, it.sixth!!, it.seventh!!).time
            val newEndDate = DateUtil.getEndDate(it.second!!, date, it.sixth!!, it.seventh!!).time

            if (!DateUtil.compareSameDate(oldStartDate, newStartDate) && !DateUtil.compareSameDate(oldEndDate, newEndDate)) {
                // Content is hidden only outside CUSTOM and ALL; those modes still take the new
                // date but keep showing the content.
                if (it.second != DataUtil.DateMode.CUSTOM && it.second != DataUtil.DateMode.ALL)
                    binding.contentView.visibility = View.GONE

                homeViewModel.date = date
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backupView -> {
                // Sign-in opens only while no user is signed in.
                if (FirebaseAuth.getInstance().currentUser == null) {
                    startActivity(
                        Intent(requireContext(), SignInActivity::class.java)
                    )

                    activity?.also { activity ->
                        activity.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
            }

            R.id.ledgerView -> {
                activity?.also { activity ->
                    startActivity(
                        Intent(activity, LedgerPickerActivity::class.java)
                    )

                    activity.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }

            R.id.dateNextView -> {
                // Next and previous shift the period by one step of the current mode and return
                // the list to its top.
                homeViewModel.incrementDate(1)
                resetScrollPosition()
            }

            R.id.datePreviousView -> {
                homeViewModel.incrementDate(-1)
                resetScrollPosition()
            }

            R.id.dateModeView -> {
                // The dialog opens on the current mode, MONTH when no data exists yet, and the
                // scroll resets only when a different mode is chosen.
                DateModePickerDialog().also { dialog ->
                    dialog.arguments = Bundle().apply {
                        val mode: Int = homeViewModel.data.value?.second?.value ?: DataUtil.DateMode.MONTH.value
                        putInt("mode", mode)
                    }
                    dialog.onItemClick = {
                        if (homeViewModel.mode != it) {
                            homeViewModel.mode = it
                            resetScrollPosition()
                        }
                    }
                    dialog.show(parentFragmentManager, "DATE_MODE_PICKER")
                }
            }

            R.id.customStartLabel -> {
                DatePickerDialog().also { dialog ->
                    dialog.onDoneClick = { date ->
                        homeViewModel.startDate = date

                        val endDate: Date = homeViewModel.data.value?.fifth ?: DateUtil.getDate()

                        if (!DateUtil.compareSameDate(date.time, endDate.time)) {
                            // A start after the current end, on a different day, pulls the end up
                            // to the new start, so the range never ends before it begins. For
                            // example, with the end on the 10th, picking a start on the 15th makes
                            // both the 15th. Today stands in for a missing end.
                            if (date.after(endDate)) {
                                homeViewModel.endDate = date
                            }
                        }

                        resetScrollPosition()
                    }
                    dialog.arguments = Bundle().apply {
                        val date = homeViewModel.data.value?.fourth ?: DateUtil.getDate()
                        putLong("date", date.time)
                    }
                    dialog.show(parentFragmentManager, "DATE_PICKER")
                }
            }

            R.id.customEndLabel -> {
                DatePickerDialog().also { dialog ->
                    dialog.onDoneClick = { date ->
                        homeViewModel.endDate = date

                        resetScrollPosition()
                    }
                    dialog.arguments = Bundle().apply {
                        val endDate = homeViewModel.data.value?.fifth ?: DateUtil.getDate()
                        val minDate = homeViewModel.data.value?.fourth ?: DateUtil.getDate()
                        putLong("date", endDate.time)
                        // The end picker gets the current start as minDate; its own callback does
                        // not compare the two dates.
                        putLong("minDate", minDate.time)
                    }
                    dialog.show(parentFragmentManager, "DATE_PICKER")
                }
            }

            R.id.dateLabel -> {
                // DAY and WEEK pick a full date, MONTH a year and month, YEAR only a year, and
                // other modes open nothing; each callback updates the view model and resets the
                // scroll only when the value actually changed.
                when (homeViewModel.mode) {
                    DataUtil.DateMode.DAY, DataUtil.DateMode.WEEK -> {
                        DatePickerDialog().also { dialog ->
                            dialog.onDoneClick = { date ->
                                if (date != homeViewModel.date) {
                                    homeViewModel.date = date

                                    resetScrollPosition()
                                }
                            }
                            dialog.arguments = Bundle().apply {
                                putLong("date", homeViewModel.date.time)
                            }
                            dialog.show(parentFragmentManager, "DATE_PICKER")
                        }
                    }
                    DataUtil.DateMode.MONTH -> {
                        DateMonthPickerDialog().also { dialog ->
                            dialog.onDoneClick = { year, month ->
                                if (homeViewModel.year != year || homeViewModel.month != month) {
                                    homeViewModel.setYearMonth(year, month)

                                    resetScrollPosition()
                                }
                            }
                            dialog.arguments = Bundle().apply {
                                putInt("year", homeViewModel.year)
                                putInt("month", homeViewModel.month)
                            }
                            dialog.show(parentFragmentManager, "YEAR_MONTH_PICKER")
                        }
                    }
                    DataUtil.DateMode.YEAR -> {
                        DateYearPickerDialog().also { dialog ->
                            dialog.onDoneClick = { year ->
                                if (homeViewModel.year != year) {
                                    homeViewModel.year = year

                                    resetScrollPosition()
                                }
                            }
                            dialog.arguments = Bundle().apply {
                                putInt("year", homeViewModel.year)
                            }
                            dialog.show(parentFragmentManager, "YEAR_PICKER")
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shared by every period, mode and ledger change so new data starts from its first row.
     */
    private fun resetScrollPosition() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Cancelling the previous toast first stops repeated errors from queueing; nothing is shown
     * while detached from an activity.
     */
    private fun showToast(res: Int) {
        toast?.cancel()

        activity?.also { activity ->
            toast = Toast.makeText(activity, res, Toast.LENGTH_SHORT).also { it.show() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Paired with the register call in onCreateView; doing it in onDestroy rather than
        // onDestroyView keeps the subscription across view recreation, and the handlers then use
        // the latest binding.
        EventBus.getDefault().unregister(this)
    }

}
