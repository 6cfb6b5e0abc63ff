/*
 * Shows the current ledger's expense statistics as a list, with an optional graph. The data comes
 * from the HomeViewModel and SyncViewModel, both shared with the host activity. onCreateView
 * inflates the binding, registers with EventBus and calls setUpLayout. setUpLayout wires the
 * adapter, row-click navigation, pull-to-refresh sync and the LiveData observers, which push the
 * list, graph, colour, currency and symbol into the adapter and redraw it. Pull-to-refresh works
 * only while a user is signed in, and a ledger switch hides the list until fresh statistics
 * arrive.
 */
package com.pelvato.moneyledgers.fragment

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
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.StatisticSubcategoryActivity
import com.pelvato.moneyledgers.adapter.StatisticAdapter
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.FragmentStatisticExpenseBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.viewmodel.SyncViewModel

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StatisticExpenseFragment : Fragment() {
    /**
     * Nullable because it is created only in setUpLayout when an activity is attached, so every
     * observer reaches it through safe calls.
     */
    var adapter: StatisticAdapter? = null
    private var llm: LinearLayoutManager? = null
    /**
     * Holds the last toast so showToast can cancel it first, keeping at most one on screen.
     */
    private var toast: Toast? = null
    /**
     * Both are set in setUpLayout from the activity's ViewModelProvider, so they are the same
     * instances the activity holds; reading them before that throws.
     */
    private lateinit var viewModel: HomeViewModel
    private lateinit var syncViewModel: SyncViewModel
    lateinit var binding: FragmentStatisticExpenseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStatisticExpenseBinding.inflate(inflater)
        // The isRegistered check stops a second registration when the view is recreated while this
        // fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setUpLayout()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume because sign-in state can change while the fragment is hidden;
        // with no user, pull-to-refresh stays off.
        binding.refreshView.isEnabled = Firebase.auth.currentUser != null
    }

    private fun setUpLayout() {
        // Everything here needs the host activity; when detached, nothing is wired and the
        // lateinit view models stay unset.
        activity?.let {
            syncViewModel = ViewModelProvider(it).get(SyncViewModel::class.java)
            viewModel = ViewModelProvider(it).get(HomeViewModel::class.java)
            adapter = StatisticAdapter(it, DataUtil.RecordType.EXPENSE)
            llm = LinearLayoutManager(it)
            // Opens the subcategory screen for the tapped row with the view model's date mode,
            // date and range, falling back to month mode or DateUtil.date while data has no value.
            adapter?.onItemClick = { p: Int ->
                val statistic = adapter?.list?.get(p)
                // An empty category id marks a transfer out
                var name = if (statistic?.categoryId?.isEmpty() == true) resources.getString(R.string.transfer_out) else statistic?.getCategoryName(it)
                startActivity(Intent(it, StatisticSubcategoryActivity::class.java)
                    .putExtra("id", statistic?.categoryId)
                    .putExtra("type", 0)
                    .putExtra("name", name)
                    .putExtra("mode", viewModel.data.value?.second?.value?: DataUtil.DateMode.MONTH.value)
                    .putExtra("date", viewModel.data.value?.third?.time?: DateUtil.date.time)
                    .putExtra("startDate", viewModel.data.value?.fourth?.time?: DateUtil.date.time)
                    .putExtra("endDate", viewModel.data.value?.fifth?.time?: DateUtil.date.time))
                activity?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            binding.recyclerView.adapter = adapter
            // Pending uploads tagged UPLOAD_WORKER are cancelled, then the ID token is
            // force-refreshed; only a successful refresh goes on to sync.
            binding.refreshView.setOnRefreshListener {
                WorkManager.getInstance(it).cancelAllWorkByTag("UPLOAD_WORKER")
                Firebase.auth.currentUser?.let { firebaseUser: FirebaseUser ->
                    firebaseUser.getIdToken(true).addOnCompleteListener {
                        if (it.exception != null) {
                            binding.refreshView.isRefreshing = false
                            // Auth exceptions show the generic error; any other exception is
                            // reported as a network error.
                            if (it.exception is FirebaseAuthException) {
                                showToast(R.string.unknown_error)
                            } else showToast(R.string.network_error)
                            return@addOnCompleteListener
                        }
                        // Passes 15 and the user's uid to syncIfOver; the spinner is stopped in
                        // the callback whatever the outcome.
                        syncViewModel.syncIfOver(15, firebaseUser.uid) { successful, empty, _ ->
                            binding.refreshView.isRefreshing = false
                            if (successful && !empty) showToast(R.string.unknown_error)
                        }
                    }
                }
            }
            // Null lists are ignored; the first non-null list makes the refresh view visible again
            // after onLedgerChanges hid it.
            viewModel.expenseStatistic.observe(viewLifecycleOwner) { list: List<Statistic>? ->
                if (list != null) {
                    binding.refreshView.visibility = View.VISIBLE
                    adapter?.list = list
                    adapter?.notifyDataSetChanged()
                }
            }
            // Graph settings are copied from data only when graph stats arrive, with fallbacks of
            // month mode, now, day of week 1 and day of month 0, so a change to data alone does
            // not redraw the graph.
            viewModel.expenseGraphStat.observe(viewLifecycleOwner) { stats: List<StatisticDate>? ->
                if (stats != null) {
                    adapter?.drawGraph = true
                    adapter?.statList = stats
                    viewModel.data.value?.let { data ->
                        adapter?.mode = data.second?: DataUtil.DateMode.MONTH
                        adapter?.date = data.third?: Date()
                        adapter?.dayOfWeek = data.sixth?: 1
                        adapter?.dayOfMonth = data.seventh?: 0
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.bookColor.observe(viewLifecycleOwner){ color: Int? ->
                if (color != null) {
                    adapter?.color = color
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.bookCurrency.observe(viewLifecycleOwner){ currency: Int? ->
                if (currency != null) {
                    adapter?.currency = currency
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.symbol.observe(viewLifecycleOwner) { symbol ->
                adapter?.symbol = symbol!!
                adapter?.notifyDataSetChanged()
            }
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Refresh is enabled only when the list cannot scroll further up and the last
                    // scroll was not downward; at the top with dy = 12 it is disabled. When signed
                    // out, the onResume state is left alone.
                    if(Firebase.auth.currentUser!=null){
                        val canScrollVertically = recyclerView.canScrollVertically(-1)
                        binding.refreshView.isEnabled = !canScrollVertically && dy<=0
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView, so the subscription spans the fragment's
        // whole life across view recreations.
        EventBus.getDefault().unregister(this)
    }

    private fun showToast(res: Int) {
        toast?.cancel()
        // With no activity there is no context, so the old toast is still cancelled but no new one
        // is shown.
        val activity = activity ?: return
        toast = Toast.makeText(activity, res, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Hides the list and scrolls to the top so the previous ledger's figures are not seen; the
     * expense statistic observer shows it again.
     */
    @Subscribe
    fun onLedgerChanges(event: SwitchLedgerEvent) {
        binding.refreshView.visibility = View.GONE
        binding.recyclerView.scrollToPosition(0)
    }
}
