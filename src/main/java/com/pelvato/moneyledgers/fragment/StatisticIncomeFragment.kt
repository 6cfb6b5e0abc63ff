/*
 * Shows income totals per category in a list fed by LiveData from the activity-scoped
 * HomeViewModel, where each observer copies its value into the StatisticAdapter and redraws it.
 * Tapping a row opens StatisticSubcategoryActivity with that category and the current date mode
 * and range taken from viewModel.data. Pull-to-refresh first forces a Firebase ID token refresh,
 * then asks SyncViewModel to sync. The refresh gesture is enabled only for a signed-in user whose
 * list is scrolled to the top. A SwitchLedgerEvent from EventBus hides the list and scrolls it
 * back to the top until the next non-null income statistics arrive.
 */
package com.pelvato.moneyledgers.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager

import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.StatisticSubcategoryActivity
import com.pelvato.moneyledgers.adapter.StatisticAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentStatisticIncomeBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StatisticIncomeFragment : Fragment() {

    lateinit var binding: FragmentStatisticIncomeBinding
    var adapter: StatisticAdapter? = null
    private lateinit var llm: LinearLayoutManager
    private lateinit var viewModel: HomeViewModel
    private lateinit var syncViewModel: SyncViewModel
    private var toast: Toast? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStatisticIncomeBinding.inflate(inflater)
        // The check is needed because onCreateView can run again for the same fragment instance
        // when its view is recreated, and EventBus throws if an already registered subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setUpLayout()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is re-checked on every resume because the refresh gesture needs a signed-in user.
        binding.refreshView.isEnabled = Firebase.auth.currentUser != null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setUpLayout() {
        // Setup runs only while attached to an activity. Both view models are requested from the
        // activity, so every caller using this activity gets the same instances.
        activity?.let { activity ->
            syncViewModel = ViewModelProvider(activity)[SyncViewModel::class.java]
            viewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
            adapter = StatisticAdapter(activity, DataUtil.RecordType.INCOME).apply {
                // i is the adapter position of the tapped row and is looked up in the adapter's
                // current list.
                onItemClick = { i ->
                    val statistic = this@StatisticIncomeFragment.adapter?.list?.get(i)
                    startActivity(
                        Intent(activity, StatisticSubcategoryActivity::class.java)
                            .putExtra("id", statistic?.categoryId)
                            .putExtra("type", 1)
                            .putExtra(
                                "name",
                                if (statistic != null && statistic.categoryId != null && statistic.categoryId?.length == 0) {
                                    resources.getString(R.string.transfer_in)
                                } else {
                                    statistic?.getCategoryName(activity)
                                }
                            )
                            .putExtra("mode", (viewModel.data.value?.second ?: DataUtil.DateMode.MONTH).value)
                            .putExtra("date", (viewModel.data.value?.third ?: DateUtil.getDate()).time)
                            .putExtra("startDate", (viewModel.data.value?.fourth ?: DateUtil.getDate()).time)
                            .putExtra("endDate", (viewModel.data.value?.fifth ?: DateUtil.getDate()).time)
                    )
                    this@StatisticIncomeFragment.activity?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                }
            }
            llm = LinearLayoutManager(activity)
            binding.recyclerView.layoutManager = llm
            binding.recyclerView.adapter = adapter
            binding.refreshView.setOnRefreshListener {
                // Pending work tagged UPLOAD_WORKER is cancelled before the sync starts.
                WorkManager.getInstance(activity).cancelAllWorkByTag("UPLOAD_WORKER")
                Firebase.auth.currentUser?.apply {
                    // getIdToken(true) forces a fresh token from the server. Any failure ends the
                    // refresh here, so no sync is attempted.
                    getIdToken(true).addOnCompleteListener {
                        it.exception?.apply {
                            binding.refreshView.isRefreshing = false
                            // A FirebaseAuthException is shown as unknown_error, and any other
                            // exception as network_error.
                            if (this is FirebaseAuthException) {
                                showToast(R.string.unknown_error)
                            } else {
                                showToast(R.string.network_error)
                            }
                            return@addOnCompleteListener
                        }
                        // The spinner is stopped in every callback, but a toast appears only when
                        // b is true and success is false.
                        syncViewModel.syncIfOver(15, this.uid) { b, success, _ ->
                            binding.refreshView.isRefreshing = false
                            if (b && !success) {
                                showToast(R.string.unknown_error)
                            }
                        }
                    }
                }
            }
            // These observers use the fragment's view lifecycle owner, so they follow the view's
            // lifecycle, not the activity's.
            viewModel.incomeStatistic.observe(viewLifecycleOwner) {
                // Null values are ignored. The first non-null list makes the list visible again
                // after onLedgerChanges has hidden it.
                it?.apply {
                    binding.refreshView.visibility = View.VISIBLE
                    adapter?.list = it
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.incomeGraphStat.observe(viewLifecycleOwner) {
                it?.apply {
                    adapter?.drawGraph = true
                    adapter?.statList = it
                    // Copies the date mode, date, first day of week and day of month from
                    // viewModel.data. The defaults are MONTH, now, Sunday and 0.
                    viewModel.data.value?.let { triple ->
                        adapter?.mode = triple.second ?: DataUtil.DateMode.MONTH
                        adapter?.date = triple.third ?: Date()
                        adapter?.dayOfWeek = triple.sixth ?: Calendar.SUNDAY
                        adapter?.dayOfMonth = triple.seventh ?: 0
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.bookColor.observe(viewLifecycleOwner) {
                it?.apply {
                    adapter?.color = it
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.bookCurrency.observe(viewLifecycleOwner) {
                it?.apply {
                    adapter?.currency = it
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.symbol.observe(viewLifecycleOwner) {
                // Unlike the other observers, this one passes a null value straight to the
                // adapter.
                adapter?.symbol = it
                adapter?.notifyDataSetChanged()
            }
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (Firebase.auth.currentUser != null) {
                        // canScrollVertically(-1) is true while content lies above, so refresh is
                        // enabled only at the top and when not scrolling down. For example, at the
                        // top with dy = 0 it is enabled, but with dy = 5 it is not.
                        val canScrollVertically = recyclerView.canScrollVertically(-1)
                        binding.refreshView.isEnabled = !canScrollVertically && dy <= 0
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showToast(res: Int) {
        // Cancelling the previous toast stops repeated errors from queuing up one after another.
        toast?.cancel()
        // When the fragment is detached, no toast is shown.
        val activity = activity ?: return
        Toast.makeText(activity, res, Toast.LENGTH_SHORT).apply {
            show()
            toast = this
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onLedgerChanges(event: SwitchLedgerEvent) {
        // The list stays hidden until the incomeStatistic observer delivers data for the new
        // ledger.
        binding.refreshView.visibility = View.GONE
        binding.recyclerView.scrollToPosition(0)
    }

}
