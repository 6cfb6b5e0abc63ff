/*
 * Shows a month calendar grid for the current ledger, with an income, expense and balance summary
 * and controls to switch ledger or month. onCreateView registers with the default EventBus and
 * calls setUpLayout, which gets two activity-scoped view models and observes HomeViewModel's live
 * data; each observer pushes values into HomeCalendarAdapter or the labels. Clicks call back into
 * HomeViewModel or open a dialog or activity, and the changed live data then re-renders the
 * screen. Pull-to-refresh renews the signed-in user's token before asking SyncViewModel to sync,
 * and a SwitchLedgerEvent clears the grid and summary until new data arrives.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.LedgerPickerActivity
import com.pelvato.moneyledgers.adapter.HomeCalendarAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentHomeCalendarBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel
import com.pelvato.moneyledgers.widget.CalendarDialog
import com.pelvato.moneyledgers.widget.DateMonthPickerDialog
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeCalendarFragment : Fragment(), View.OnClickListener {
    /**
     * Nullable because setUpLayout returns before creating it when the fragment has no activity.
     */
    private var adapter: HomeCalendarAdapter? = null
    private lateinit var binding: FragmentHomeCalendarBinding
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var syncViewModel: SyncViewModel
    /**
     * Holds the last toast so showToast can cancel it before showing the next.
     */
    private var toast: Toast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentHomeCalendarBinding.inflate(inflater).also {
        binding = it
        // onCreateView can run again on the same instance when the view is recreated, while
        // unregistering happens only in onDestroy; EventBus throws if an already registered
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        setUpLayout()
    }.root

    override fun onResume() {
        super.onResume()
        // Pull-to-refresh only makes sense for a signed-in user, and sign-in can change while the
        // fragment is away, so this is checked on every resume.
        binding.refreshView.isEnabled = Firebase.auth.currentUser != null
    }

    fun setUpLayout() {
        val activity = activity ?: return
        syncViewModel = ViewModelProvider(activity).get(SyncViewModel::class.java)
        homeViewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
        val context: Context = activity
        val data = homeViewModel.data.value
        // Starts the adapter on the view model's current date if one is loaded, otherwise on
        // DateUtil's date; the calendar observer below overwrites it later.
        val date: Date = data?.third ?: DateUtil.getDate()
        val fragment = this
        adapter = HomeCalendarAdapter(context, date).apply {
            // A tapped day opens CalendarDialog, passing that day as epoch milliseconds under the
            // "date" key.
            onItemClick = {
                CalendarDialog().apply {
                    arguments = Bundle().apply {
                        putLong("date", it.time)
                    }
                }.show(fragment.parentFragmentManager, "CALENDAR")
            }
        }
        binding.recyclerView.apply {
            // Seven columns, one per weekday.
            layoutManager = GridLayoutManager(context, 7)
            adapter = this@HomeCalendarFragment.adapter
        }

        // Both arrow drawables share this one tint list.
        ContextCompat.getColorStateList(context, R.color.tint_image).also {
            val drawableBack = ContextCompat.getDrawable(context, R.drawable.ic_back)?.also { drawable ->
                DrawableCompat.setTintList(drawable, it)
            }
            if (drawableBack != null)
                binding.datePreviousImageView.setImageDrawable(drawableBack)

            val drawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next)?.also { drawable ->
                DrawableCompat.setTintList(drawable, it)
            }
            if (drawableNext != null)
                binding.dateNextImageView.setImageDrawable(drawableNext)
        }

        binding.ledgerView.setOnClickListener(this)
        binding.dateNextView.setOnClickListener(this)
        binding.datePreviousView.setOnClickListener(this)
        binding.dateLabel.setOnClickListener(this)

        // These view models are scoped to the activity; the observers are scoped to this fragment's view.
        homeViewModel.bookSource.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.ledgerView.visibility = View.VISIBLE
            binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
            binding.ledgerImageView.also { view ->
                ViewUtil.setBackgroundTint(view, ConvertUtil.toColor(DataUtil.COLORS[it.color], context, 0.35))
            }
            ViewUtil.setImageTint(binding.ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[it.color], context))
            // Type 0 shows the background image and indexes LEDGERS_ICON by style; any other type
            // hides it and looks up the GROUP_ICON entry whose id equals style, falling back to
            // ic_group_unknown.
            binding.ledgerBgImageView.visibility = if (it.type == 0) View.VISIBLE else View.GONE
            binding.ledgerFgImageView.setImageResource(when (it.type) {
                0 -> DataUtil.LEDGERS_ICON[it.style]
                else -> DataUtil.GROUP_ICON.firstOrNull { icon ->
                    icon.id == it.style
                }?.resource ?: R.drawable.ic_group_unknown
            })
        }

        homeViewModel.bookColor.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }

        homeViewModel.data.observe(viewLifecycleOwner) {
            // The label needs the date plus the sixth and seventh values, which the calendar
            // observer below passes to the adapter as first day of week and first day of month;
            // without all of them the label stays unchanged.
            if (it.first == null || it.third == null || it.sixth == null || it.seventh == null) return@observe
            val calendar = DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third, it.sixth, it.seventh)
            binding.dateLabel.text = DateUtil.formatDate(calendar, "MMM yyyy")
            binding.dateView.visibility = View.VISIBLE
        }

        homeViewModel.isCalendarCarryOver.observe(viewLifecycleOwner) {
            adapter?.isCarryOver = it
            adapter?.notifyDataSetChanged()
        }

        homeViewModel.calendarCarryOver.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            adapter?.carryOver = it
            adapter?.notifyDataSetChanged()
        }

        homeViewModel.calendar.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.recyclerView.visibility = View.VISIBLE
            binding.summaryView.visibility = View.VISIBLE
            adapter?.list = it
            // These settings are read from whatever data holds when the calendar list arrives;
            // missing values fall back to now, 1 and 0.
            homeViewModel.data.value?.run {
                adapter?.date = third ?: Date()
                adapter?.firstDayOfWeek = sixth ?: 1
                adapter?.firstDayOfMonth = seventh ?: 0
            }
            adapter?.notifyDataSetChanged()
        }

        homeViewModel.calendarSummary.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            var income = it.first.income
            var expense = it.first.expense
            var balance = it.first.total
            // Include the carried-over amount when carry-over is enabled
            if (it.fourth) {
                income += if (it.third > 0) it.third else 0
                expense += if (it.third < 0) -it.third else 0
                balance += it.third
            }
            binding.summaryIncomeLabel.text = ConvertUtil.toAmount(income, it.second)
            // Expense alone is formatted with the extra true flag.
            binding.summaryExpenseLabel.text = ConvertUtil.toAmount(expense, it.second, true)
            binding.summaryBalanceLabel.text = ConvertUtil.toAmount(balance, it.second)
            binding.summaryIncomeLabel.requestLayout()
            binding.summaryIncomeLabel.invalidate()
            binding.summaryExpenseLabel.requestLayout()
            binding.summaryExpenseLabel.invalidate()
            binding.summaryBalanceLabel.requestLayout()
            binding.summaryBalanceLabel.invalidate()
        }

        binding.refreshView.setOnRefreshListener {
            // Pending work tagged UPLOAD_WORKER is cancelled first, so it does not run alongside
            // the sync started below.
            WorkManager.getInstance(activity).cancelAllWorkByTag("UPLOAD_WORKER")
            Firebase.auth.currentUser?.also {
                // Passing true makes Firebase fetch a fresh ID token. On failure the spinner
                // stops, and a FirebaseAuthException shows the unknown-error toast while any other
                // exception shows the network-error toast.
                it.getIdToken(true).addOnCompleteListener { task ->
                    if (task.exception != null) {
                        binding.refreshView.isRefreshing = false
                        when (task.exception) {
                            is FirebaseAuthException -> showToast(R.string.unknown_error)
                            else -> showToast(R.string.network_error)
                        }
                    } else {
                        // The callback always stops the spinner but shows an error only when the
                        // sync was forced and failed.
                        syncViewModel.syncIfOver(15, it.uid) { isForce, isSuccess, _ ->
                            binding.refreshView.isRefreshing = false
                            if (isForce && !isSuccess)
                                showToast(R.string.unknown_error)
                        }
                    }
                }
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Firebase.auth.currentUser != null)
                    // While signed in, refresh is enabled only when the list is already at the top
                    // and the scroll moved upward (dy below zero), so the swipe gesture does not
                    // steal ordinary list scrolling.
                    binding.refreshView.isEnabled = !recyclerView.canScrollVertically(-1) && dy < 0
            }
        })
    }


    override fun onClick(v: View?) {
        // Next and previous move the calendar by one step in HomeViewModel; the data observers
        // above then redraw the label and grid.
        when (v?.id) {
            R.id.ledgerView -> {
                activity?.apply {
                    startActivity(Intent(this, LedgerPickerActivity::class.java))
                    // Gives the ledger picker a bottom-to-top slide instead of the default
                    // transition.
                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }
            R.id.dateNextView -> {
                homeViewModel.incrementCalendarDate(1)
            }
            R.id.datePreviousView -> {
                homeViewModel.incrementCalendarDate(-1)
            }
            R.id.dateLabel -> {
                // The picker opens on the view model's current year and month, and its result goes
                // back through setYearMonth.
                DateMonthPickerDialog().apply {
                    onDoneClick = { year, month ->
                        homeViewModel.setYearMonth(year, month)
                    }
                    arguments = Bundle().apply {
                        putInt("year", homeViewModel.year)
                        putInt("month", homeViewModel.month)
                    }
                }.show(parentFragmentManager, "YEAR_MONTH_PICKER")
            }
        }
    }

    private fun showToast(res: Int) {
        // The previous toast is cancelled even when the fragment has no activity and no new toast
        // is shown.
        toast?.cancel()
        val activity = activity ?: return
        toast = Toast.makeText(activity, res, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    /**
     * Declared with no thread mode, so greenrobot EventBus uses its default and calls this on the
     * posting thread.
     */
    @Subscribe
    fun onLedgerChanges(event: SwitchLedgerEvent) {
        // Clears the old ledger's carry-over, days and totals so they are not shown under the new
        // ledger before its data arrives.
        adapter?.also {
            it.carryOver = 0L
            it.list = listOf()
            it.notifyDataSetChanged()
        }
        binding.summaryIncomeLabel.text = ""
        binding.summaryExpenseLabel.text = ""
        binding.summaryBalanceLabel.text = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView, so the subscription lasts as long as the
        // fragment instance, not just its view.
        EventBus.getDefault().unregister(this)
    }

}
