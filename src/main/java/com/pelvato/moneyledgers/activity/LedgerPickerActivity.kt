/*
 * Lets the user browse ledgers (Book) and ledger groups (BookGroup) in a grid or single-column
 * RecyclerView, choose one as the active selection, and open create, edit, delete, archive and
 * transfer actions. onCreate builds the adapter, both view models and the binding, then
 * setUpLayout wires adapter callbacks and LiveData observers. Each combineData emission that
 * carries both lists rebuilds the adapter's mixed list, in which Book, BookGroup and Int entries
 * sit side by side. The two creation launchers only raise flags; the next rebuild consumes them to
 * scroll to Int marker 1 or 3. Choosing an entry stores it through the view model, requests an
 * interstitial ad and closes the screen.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.LedgerPickerAdapter
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.database.pojo.BookInfoSummary
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivityLedgerPickerBinding
import com.pelvato.moneyledgers.databinding.DialogGroupLedgerInfoBinding
import com.pelvato.moneyledgers.databinding.DialogLedgerInfoBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.Companion.COLORS
import com.pelvato.moneyledgers.util.DataUtil.Companion.GROUP_ICON
import com.pelvato.moneyledgers.util.DataUtil.Companion.LEDGERS_ICON
import com.pelvato.moneyledgers.util.DataUtil.Companion.currenciesList
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.showDestructiveDialog
import com.pelvato.moneyledgers.util.ViewUtil.Companion.showMessageDialog
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.LedgerPickerViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class LedgerPickerActivity : BaseActivity() {

    private lateinit var binding: ActivityLedgerPickerBinding
    private lateinit var viewModel: LedgerPickerViewModel
    private lateinit var adsViewModel: AdsViewModel

    /**
     * Created in onCreate before setUpLayout; every use goes through ?. so a missing adapter turns
     * the call into a no-op instead of a crash.
     */
    var adapter: LedgerPickerAdapter? = null
    /**
     * Assigned in setUpLayout; the span lookup, the mode observer and every scroll call assume it
     * is already set.
     */
    lateinit var layoutManager: GridLayoutManager
    /**
     * Becomes true after the first scroll to the stored selection, so later data emissions keep
     * the user's scroll position.
     */
    var initialScroll = false

    /**
     * Both flags are set only by the result launchers below and cleared once a rebuilt list has
     * been searched for the matching Int marker (1 for ledgers, 3 for groups).
     */
    private var shouldScrollToCreate = false
    private var shouldScrollToGroupCreate = false

    /**
     * Registered as a property initializer because an activity must register result callbacks
     * before it reaches STARTED; any result other than RESULT_OK, such as a cancel, leaves the
     * flag unchanged.
     */
    private val bookCreateResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            shouldScrollToCreate = true
        }
    }

    private val groupCreateResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            shouldScrollToGroupCreate = true
        }
    }

    /**
     * The adapter and view models must exist before setUpLayout, because its callbacks and
     * observers dereference them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = LedgerPickerAdapter(this)
        adsViewModel = ViewModelProvider(this)[AdsViewModel::class.java]
        viewModel = ViewModelProvider(this)[LedgerPickerViewModel::class.java]
        binding = ActivityLedgerPickerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a purchase made on another screen takes effect on return; a
        // missing "vip_pass" entitlement yields null, and `== true` turns that into false.
        Purchases.sharedInstance.getCustomerInfoWith { info ->
            adsViewModel.isVip = info.entitlements["vip_pass"]?.isActive == true
            adsViewModel.loadAds(true)
        }
    }

    fun setUpLayout() {
        binding.run {

            // Goes through the result launcher, not startActivity, so that a successful creation
            // sets shouldScrollToCreate.
            adapter?.onAddClick = {
                bookCreateResultLauncher.launch(Intent(applicationContext, AddLedgerActivity::class.java))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            // If the view model reports that extra verification is needed, a signed-out user is
            // offered sign-in, a signed-in non-VIP user is offered the premium screen, and only a
            // VIP user reaches group creation; otherwise creation opens directly. The dialog
            // callback acts only when it receives true.
            adapter?.onAddGroupClick = {
                viewModel.needExtraVerificationToCreateGroup { result ->
                    if (result) {
                        if (Firebase.auth.currentUser == null) {
                            showMessageDialog(this@LedgerPickerActivity, R.string.wait_sec, R.string.vip_description, R.string.buy_vip, R.string.no_thanks) {
                                if (it) {
                                    startActivity(Intent(this@LedgerPickerActivity, SignInActivity::class.java))
                                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                                }
                            }
                        } else if (!adsViewModel.isVip) {
                            showMessageDialog(this@LedgerPickerActivity, R.string.wait_sec, R.string.vip_description, R.string.buy_vip, R.string.no_thanks) {
                                if (it) {
                                    startActivity(Intent(this@LedgerPickerActivity, PremiumActivity::class.java))
                                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                                }
                            }
                        } else {
                            groupCreateResultLauncher.launch(Intent(applicationContext, AddLedgerGroupActivity::class.java))
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    } else {
                        groupCreateResultLauncher.launch(Intent(applicationContext, AddLedgerGroupActivity::class.java))
                        overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
            }

            // A null bookId is compared as an empty string, so the first choice always counts as a
            // switch; tapping the already selected ledger skips the event and preference write but
            // still requests an ad and closes.
            adapter?.onItemClick = {
                if ((viewModel.bookId.value ?: "") != it.id) {
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    viewModel.setBookInPref(it)
                }

                adsViewModel.getAds { interstitialAd ->
                    interstitialAd.show(this@LedgerPickerActivity)
                }

                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }

            // The adapter supplies (summary, book), and the arguments are swapped to match
            // showInfoDialog's (book, summary) order.
            adapter?.onInfoClick = { summary, book -> showInfoDialog(book, summary) }

            // Groups are compared against the same bookId as books, so a ledger and a group share
            // a single "selected id".
            adapter?.onItemGroupClick = {
                if ((viewModel.bookId.value ?: "") != it.id) {
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    viewModel.setGroupInPref(it)
                }

                adsViewModel.getAds { interstitialAd ->
                    interstitialAd.show(this@LedgerPickerActivity)
                }

                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }

            adapter?.onInfoGroupClick = { showGroupInfoDialog(it) }

            setSupportActionBar(toolBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = resources.getString(R.string.ledger)

            // spanCount is captured by the lookup below; list mode never reads it there, because
            // that branch requires mode 0.
            val spanCount = resources.getInteger(R.integer.ledger_span)
            layoutManager = GridLayoutManager(this@LedgerPickerActivity, spanCount)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Only in mode 0, and only for Int entries equal to 0 or 2, does an item take the
                // full row; with ledger_span 3, Int 0 gives 3, while a Book, a BookGroup or Int 1
                // gives 1. In any other mode every item gives 1.
                override fun getSpanSize(position: Int): Int {
                    // In grid mode, item types 0 and 2 take the whole row
                    if (adapter?.mode == 0) {
                        // The element is type-checked before the cast, so the `as Int` cannot
                        // fail; a list index out of range would still throw from get.
                        if (adapter?.list?.get(position) is Int) {
                            val type = adapter?.list?.get(position) as Int

                            when (type) {
                                0, 2 -> return spanCount
                            }
                        }
                    }

                    return 1
                }

            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager

            // Mode 0 gives a grid with ledger_span columns, and any other value gives one column
            // with adapter mode 1. The list is rebuilt after the mode is assigned, and
            // invalidateOptionsMenu re-runs onCreateOptionsMenu to pick the matching menu.
            viewModel.mode.observe(this@LedgerPickerActivity) {
                layoutManager.spanCount = if (it == 0)
                        resources.getInteger(R.integer.ledger_span)
                    else
                        1

                adapter?.mode = if (it == 0)
                        0
                    else
                        1

                adapter?.list = adapter?.generateList() ?: emptyList()
                adapter?.notifyDataSetChanged()

                invalidateOptionsMenu()
            }

            viewModel.combineData.observe(this@LedgerPickerActivity) {
                val first = it.first
                val second = it.second
                // Nothing is shown or rebuilt until both the book list and the group list are
                // non-null.
                if (first != null && second != null) {
                    recyclerView.visibility = View.VISIBLE

                    adapter?.bookList = first
                    adapter?.groupList = second
                    adapter?.list = adapter?.generateList() ?: emptyList()
                    adapter?.notifyDataSetChanged()

                    // Scroll once to the ledger or group stored as selected
                    CoroutineScope(Dispatchers.Main).launch {
                        val bookId = PrefUtil.getInstance(this@LedgerPickerActivity).getStringFlow("BOOK_ID").first()
                        val selectedIndex = adapter?.list?.indexOfFirst {
                            (it is Book && it.id == bookId) || (it is BookGroup && it.id == bookId)
                        } ?: -1

                        if (!initialScroll && selectedIndex != -1) {
                            initialScroll = true
                            layoutManager.scrollToPosition(selectedIndex)
                        }
                    }

                    if (shouldScrollToCreate) {
                        val createIndex = adapter?.list?.indexOfFirst {
                            it is Int && it == 1
                        }

                        // createIndex is null only when the adapter or list is null, and then the
                        // flag stays set for the next emission; a missing marker (-1) clears the
                        // flag without scrolling.
                        if (createIndex != null) {
                            shouldScrollToCreate = false

                            if (createIndex != -1) {
                                layoutManager.scrollToPosition(createIndex)
                            }
                        }
                    }

                    // Same handling as above for group creation, using Int marker 3.
                    if (shouldScrollToGroupCreate) {
                        val createGroupIndex = adapter?.list?.indexOfFirst {
                            it is Int && it == 3
                        }

                        if (createGroupIndex != null) {
                            shouldScrollToGroupCreate = false

                            if (createGroupIndex != -1) {
                                layoutManager.scrollToPosition(createGroupIndex)
                            }
                        }
                    }
                }
            }

            viewModel.booksSummary.observe(this@LedgerPickerActivity) {
                // Assigned without notify; the summaries appear on the next notifyDataSetChanged
                // from another observer.
                adapter?.summaryList = it
            }

            viewModel.bookId.observe(this@LedgerPickerActivity) {
                // The adapter gets the selected id and redraws everything, so the highlight moves
                // when the selection changes.
                adapter?.id = it
                adapter?.notifyDataSetChanged()
            }

            PrefUtil.getInstance(this@LedgerPickerActivity).getIntFlow("SHOW_CURRENCY").asLiveData()
                .observe(this@LedgerPickerActivity) {
                    // Only the stored value 1 enables showing currency symbols; any other value
                    // turns them off. The info dialogs read this flag when they are built.
                    viewModel.showCurrency = it == 1
                }

            // From API 35, the root is padded by the system bar and display cutout insets, and the
            // insets are returned unconsumed so child views still receive them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                    val systemBars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                                or WindowInsetsCompat.Type.displayCutout()
                    )

                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

                    insets
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adapter mode 1 inflates the grid menu; mode 0, or a null adapter, inflates the list
        // menu.
        menuInflater.inflate(if (adapter?.mode == 1)
            R.menu.menu_ledger_picker_grid
        else
            R.menu.menu_ledger_picker_list, menu)

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val drawable = menuItem.icon

            if (drawable != null) {
                // mutate() gives this icon its own drawable state, so the tint does not spread to
                // other users of the same resource. API 29 and later use BlendModeColorFilter, and
                // older versions use the PorterDuff overload.
                val wrapped = drawable.mutate()

                if (wrapped != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        wrapped.colorFilter = BlendModeColorFilter(toColor(R.attr.colorPrimaryDarkText, this), BlendMode.SRC_IN)
                    else
                        wrapped.setColorFilter(toColor(R.attr.colorPrimaryDarkText, this), PorterDuff.Mode.SRC_IN)
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_manage -> {
                startActivity(Intent(this, LedgerActivity::class.java))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                true
            }
            R.id.menu_type -> {
                // Only switches the mode in the view model; the mode observer in setUpLayout does
                // the re-layout and the menu swap.
                viewModel.toggleMode()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up button behaves like Back: it requests an ad, finishes, and plays the
        // top-to-bottom animation.
        adsViewModel.getAds { interstitialAd ->
            interstitialAd.show(this@LedgerPickerActivity)
        }

        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    private fun setUpBackPressed() {
        // The callback is created enabled, so every back press runs the ad request and the custom
        // exit animation instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                adsViewModel.getAds { interstitialAd ->
                    interstitialAd.show(this@LedgerPickerActivity)
                }

                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun showInfoDialog(book: Book, summary: BookInfoSummary) {
        val dialogBinding = DialogLedgerInfoBinding.inflate(LayoutInflater.from(this))
        // book.currency indexes currenciesList and CURRENCIES_ICON, and book.color and book.style
        // index COLORS and LEDGERS_ICON, so each must be a valid index. The symbol is empty when
        // showCurrency is off.
        val currency = currenciesList[book.currency]
        val trans = "${currency.code} • ${resources.getString(R.string.num_transaction, book.trans)}"
        val symbol = if (viewModel.showCurrency) currency.symbol else ""

        dialogBinding.run {
            // The background uses the ledger's palette color with a 0.35 argument, and the image
            // tint uses the same color without it.
            ledgerView.setBackgroundTint(toColor(COLORS[book.color], this@LedgerPickerActivity, 0.35))
            ledgerBgImageView.setImageTint(toColor(COLORS[book.color], this@LedgerPickerActivity))
            ledgerFgImageView.setImageResource(LEDGERS_ICON[book.style])
            currencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[book.currency])
            nameLabel.text = book.name
            detailLabel.text = trans
            incomeLabel.text = toAmount(summary.income, symbol)
            expenseLabel.text = toAmount(summary.expense, symbol, true)
            totalLabel.text = toAmount(summary.total, symbol)
            // An unarchived ledger (archive 0) shows the "archive" action with the icon hidden;
            // any other value shows "unarchived" with the icon visible.
            archiveLabel.setText(if (book.archive == 0) R.string.archive else R.string.unarchived)
            archiveIconView.visibility = if (book.archive == 0) View.GONE else View.VISIBLE
            switchView.visibility = View.GONE
        }

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogBinding.root)

        // show() returns the dialog, so the click listeners are attached afterwards and can
        // dismiss it.
        val dialog = dialogBuilder.show()

        dialogBinding.run {
            cancelImageView.setOnClickListener { dialog.dismiss() }

            editView.setOnClickListener {
                startActivity(Intent(applicationContext, AddLedgerActivity::class.java)
                    .putExtra("id", book.id)
                    .putExtra("name", book.name))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                dialog.dismiss()
            }

            // The info dialog closes before the confirmation opens. After confirmation, the lambda
            // passed to deleteLedger shows the deletion error dialog whenever the view model
            // invokes it.
            deleteView.setOnClickListener {
                dialog.dismiss()

                showDestructiveDialog(this@LedgerPickerActivity, R.string.confirm_deletion, R.string.delete_ledger, R.string.confirm) {
                    if (it) {
                        viewModel.deleteLedger(book.id) {
                            showMessageDialog(this@LedgerPickerActivity, R.string.deletion_error, R.string.ledger_delete_error, R.string.ok, null) { }
                        }
                    }
                }
            }

            archiveView.setOnClickListener {
                // The archive toggle is delegated to the view model; the list updates through the
                // observed LiveData, not here.
                viewModel.archiveLedger(book.id)
                dialog.dismiss()
            }

            transferView.setOnClickListener {
                startActivity(Intent(applicationContext, AddTransferActivity::class.java)
                    .putExtra("bookId", book.id)
                    .putExtra("color", book.color)
                    .putExtra("canShowAds", !adsViewModel.isAdsLoading))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                dialog.dismiss()
            }

        }

    }

    private fun showGroupInfoDialog(group: BookGroup) {
        val dialogBinding = DialogGroupLedgerInfoBinding.inflate(LayoutInflater.from(this))
        val currency = currenciesList[group.currency]
        // group.currency and group.color must be valid indices, and GROUP_ICON.first throws
        // NoSuchElementException if no icon id equals group.style.
        val detail = "${currency.code} • ${resources.getString(R.string.num_ledger, group.numberOfBook)}"
        val symbol = if (viewModel.showCurrency) currency.symbol else ""

        dialogBinding.run {
            iconView.setBackgroundTint(toColor(COLORS[group.color], this@LedgerPickerActivity, 0.35))
            iconImageView.setImageResource(GROUP_ICON.first { it.id == group.style }.resource)
            currencyImageView.setImageResource(DataUtil.CURRENCIES_ICON[group.currency])
            nameLabel.text = group.name
            detailLabel.text = detail
            // Income, expense and total come straight from the group object rather than from a
            // summary list. The third toAmount argument is set only for the expense, as in the
            // ledger dialog.
            incomeLabel.text = toAmount(group.income, symbol)
            expenseLabel.text = toAmount(group.expense, symbol, true)
            totalLabel.text = toAmount(group.total, symbol)
            switchView.visibility = View.GONE
        }

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogBinding.root)

        val dialog = dialogBuilder.show()

        dialogBinding.run {
            cancelImageView.setOnClickListener { dialog.dismiss() }

            editView.setOnClickListener {
                startActivity(Intent(applicationContext, AddLedgerGroupActivity::class.java)
                    .putExtra("id", group.id))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                dialog.dismiss()
            }

            // Unlike ledger deletion, group deletion passes no error callback, so a failure shows
            // nothing here.
            deleteView.setOnClickListener {
                dialog.dismiss()

                showDestructiveDialog(this@LedgerPickerActivity, R.string.confirm_deletion, R.string.delete_group, R.string.confirm) {
                    if (it) {
                        viewModel.deleteGroup(group.id)
                    }
                }
            }

        }

    }

}
