/*
 * Shows the user's ledgers and ledger groups in one reorderable list and routes each row action to
 * an edit screen, a popup menu, a confirmation dialog or a view-model call. onCreate builds the
 * adapter, binding and view model, and then setUpLayout wires the adapter callbacks, attaches drag
 * support and starts observing the currency preference and the view model's combined data.
 * Creation screens are started through result launchers, so the next data emission can scroll to
 * the newly added row. Drag moves mark the view model as re-sorted, and leaving by back or up
 * hands the adapter's current list to updateIndex before finishing. onResume refreshes the VIP
 * flag, which is read when a group is being created.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.LedgerAdapter
import com.pelvato.moneyledgers.databinding.ActivityLedgerBinding
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.LedgerViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Implements DragHelper.Listener so the DragHelper built in setUpLayout can report item moves back
 * through onViewMoved.
 */
class LedgerActivity : BaseActivity(), DragHelper.Listener {
    private lateinit var viewModel: LedgerViewModel
    /**
     * Created in onCreate before setUpLayout runs. Every later use goes through a safe call, so a
     * null adapter turns each step into a no-op instead of a crash.
     */
    private var adapter: LedgerAdapter? = null
    private lateinit var binding: ActivityLedgerBinding
    /**
     * Assigned in setUpLayout and set as the RecyclerView's layout manager.
     */
    private lateinit var llm: LinearLayoutManager

    /**
     * One-shot scroll requests. The result launchers set them, and the combineData observer reads
     * them once and resets them to false.
     */
    private var shouldScrollToCreate: Boolean = false
    private var shouldScrollToGroupCreate: Boolean = false

    /**
     * Registered in a field initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED. Only RESULT_OK sets the flag, so a cancelled create
     * screen leaves the list position alone.
     */
    private val bookCreateResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) shouldScrollToCreate = true
            }
    /**
     * Works the same way as the ledger launcher, but it requests a scroll to the group position
     * instead.
     */
    private val groupCreateResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) shouldScrollToGroupCreate = true
            }

    /**
     * The adapter, binding and view model must exist before setUpLayout, because it dereferences
     * all three and attaches the binding's RecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LedgerAdapter(this)
        binding = ActivityLedgerBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(LedgerViewModel::class.java)
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    /**
     * Runs on every resume, so returning from PremiumActivity re-reads the entitlement. Only a
     * success handler is given, so on an error viewModel.isVip keeps whatever value it had before.
     */
    override fun onResume() {
        super.onResume()

        Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = {
                    val entitlement = it.entitlements["vip_pass"]
                    val isVip = entitlement != null && entitlement.isActive
                    viewModel.isVip = isVip
                },
        )
    }

    /**
     * Called once from onCreate. The observers registered here are bound to this activity's
     * lifecycle.
     */
    fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(resources.getString(R.string.ledger_setting))

        // Opens AddLedgerActivity with plain startActivity rather than a launcher, so returning
        // from an edit never triggers a scroll.
        adapter?.onEditClick = { id, name ->
            startActivity(
                    Intent(applicationContext, AddLedgerActivity::class.java)
                            .putExtra("id", id)
                            .putExtra("name", name)
            )
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }
        // Archived ledgers get a different menu resource. The handler below covers archive, edit
        // and delete, and any other item id falls through the when and does nothing.
        adapter?.onMoreClick = { anchor, id, name, isArchived ->
            ViewUtil.showPopupMenu(
                    activity = this,
                    menuId =
                            if (isArchived) R.menu.menu_ledger_setting_archived
                            else R.menu.menu_ledger_setting,
                    anchor = anchor,
                    onItemClick =
                            {
                                when (it) {
                                    // Archiving happens immediately, with no confirmation dialog,
                                    // unlike delete.
                                    R.id.menu_archive -> viewModel.archiveLedger(id)
                                    // Performs the same navigation as onEditClick and passes both
                                    // id and name.
                                    R.id.menu_edit -> {
                                        startActivity(
                                                Intent(
                                                                applicationContext,
                                                                AddLedgerActivity::class.java
                                                        )
                                                        .putExtra("id", id)
                                                        .putExtra("name", name)
                                        )
                                        overridePendingTransition(
                                                R.anim.bottom_to_top_enter,
                                                R.anim.bottom_to_top_exit
                                        )
                                    }
                                    // Deletion runs only after the user confirms. If the view
                                    // model reports failure through onFailed, an error dialog with
                                    // a single OK button is shown, since the negative button is
                                    // null.
                                    R.id.menu_delete ->
                                            ViewUtil.showDestructiveDialog(
                                                    activity = this,
                                                    resTitle = R.string.confirm_deletion,
                                                    resMessage = R.string.delete_ledger,
                                                    resPositiveButton = R.string.confirm,
                                                    ok = { ok ->
                                                        if (ok)
                                                                viewModel.deleteLedger(
                                                                        id = id,
                                                                        onFailed = {
                                                                            ViewUtil
                                                                                    .showMessageDialog(
                                                                                            activity =
                                                                                                    this,
                                                                                            resTitle =
                                                                                                    R.string
                                                                                                            .deletion_error,
                                                                                            resMessage =
                                                                                                    R.string
                                                                                                            .ledger_delete_error,
                                                                                            resPositiveButton =
                                                                                                    R.string
                                                                                                            .ok,
                                                                                            resNegativeButton =
                                                                                                    null,
                                                                                            ok = {}
                                                                                    )
                                                                        }
                                                                )
                                                    }
                                            )
                                }
                            }
            )
        }

        // Group editing passes only the id, because groups receive no name extra here.
        adapter?.onGroupEditClick = { id ->
            startActivity(
                    Intent(applicationContext, AddLedgerGroupActivity::class.java)
                            .putExtra("id", id)
            )
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }
        // Groups use a single menu resource regardless of state, and only edit and delete are
        // handled.
        adapter?.onGroupMoreClick = { anchor, id ->
            ViewUtil.showPopupMenu(
                    activity = this,
                    menuId = R.menu.menu_ledger_group_setting,
                    anchor = anchor,
                    onItemClick =
                            {
                                when (it) {
                                    R.id.menu_edit -> {
                                        startActivity(
                                                Intent(
                                                                applicationContext,
                                                                AddLedgerGroupActivity::class.java
                                                        )
                                                        .putExtra("id", id)
                                        )
                                        overridePendingTransition(
                                                R.anim.bottom_to_top_enter,
                                                R.anim.bottom_to_top_exit
                                        )
                                    }
                                    // Unlike ledger deletion, group deletion passes no failure
                                    // callback, so no error dialog is shown from here.
                                    R.id.menu_delete -> {
                                        ViewUtil.showDestructiveDialog(
                                                activity = this,
                                                resTitle = R.string.confirm_deletion,
                                                resMessage = R.string.delete_group,
                                                resPositiveButton = R.string.confirm,
                                                ok = { isOk ->
                                                    if (isOk) viewModel.deleteGroup(id)
                                                }
                                        )
                                    }
                                }
                            }
            )
        }

        // DragHelper receives this activity as its listener. The same ItemTouchHelper is also
        // given to the adapter and attached to the list, so drag gestures on rows are routed
        // through it.
        val callback: ItemTouchHelper.Callback = DragHelper(this)
        val touchHelper = ItemTouchHelper(callback)
        adapter?.dragHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.recyclerView)

        llm = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = llm

        // SHOW_CURRENCY is stored as an int, and any nonzero value turns currency display on. For
        // example, 0 gives false and 1 gives true.
        PrefUtil.getInstance(this).getIntFlow("SHOW_CURRENCY").asLiveData().observe(this) { showCurrency ->
            adapter?.showCurrency = showCurrency != 0
            // Every row is redrawn because the flag can change how each row is displayed.
            adapter?.notifyDataSetChanged()
        }

        // Each emission is a pair of ledger data and group data, and nothing is shown until both
        // are non-null. For example, if ledgers arrive but groups are still null, the whole
        // emission is skipped, including any pending scroll.
        val combine = viewModel.combineData
        combine.observe(this) { data ->
            if (data.first != null && data.second != null) {
                // When stopUpdate is set, the adapter keeps its current list untouched. The scroll
                // flags below are still consumed, though, so a pending scroll can use indexes from
                // the old list.
                if (!viewModel.stopUpdate) {
                    adapter?.book = data.first!!
                    adapter?.group = data.second!!
                    adapter?.generateList()
                    adapter?.notifyDataSetChanged()
                }

                // Each flag is cleared before scrolling so that only the first complete emission
                // after a successful create scrolls. A null index from the adapter skips the
                // scroll.
                if (shouldScrollToCreate) {
                    shouldScrollToCreate = false
                    adapter?.getBookScrollIndex()?.let { binding.recyclerView.scrollToPosition(it) }
                }
                if (shouldScrollToGroupCreate) {
                    shouldScrollToGroupCreate = false
                    adapter?.getGroupScrollIndex()?.let { binding.recyclerView.scrollToPosition(it) }
                }
            }
        }

        // On API 35 and above, the root is padded by the display cutout and system bar insets. The
        // insets are returned unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, w ->
                val insets =
                        w.getInsets(
                                WindowInsetsCompat.Type.displayCutout() or
                                        WindowInsetsCompat.Type.systemBars()
                        )
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                w
            }
        }
    }

    /**
     * Inflates the add menu and tints every icon with the theme's colorStroke attribute. mutate
     * gives each icon its own drawable state, so the tint does not change other users of the same
     * drawable, and items without an icon are skipped.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        for (i in 0 until menu.size()) {
            val drawable = menu.getItem(i).icon?.mutate() ?: continue
            // BlendModeColorFilter requires API 29. Older versions fall back to the PorterDuff
            // overload with the same SRC_IN mode.
            if (Build.VERSION.SDK_INT >= 29)
                    drawable.colorFilter =
                            BlendModeColorFilter(
                                    ConvertUtil.toColor(R.attr.colorStroke, this),
                                    BlendMode.SRC_IN
                            )
            else
                    drawable.setColorFilter(
                            ConvertUtil.toColor(R.attr.colorStroke, this),
                            PorterDuff.Mode.SRC_IN
                    )
        }
        // The superclass result decides whether the menu is shown; this method only adds and tints
        // items.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The add item opens a two-entry chooser. Index 0 creates a ledger, and any other index goes
     * down the group path.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                val dialog = AlertDialog.Builder(this)
                dialog.setItems(
                        arrayOf(
                                resources.getString(R.string.add_ledger),
                                resources.getString(R.string.add_group)
                        )
                ) { _, index ->
                    when (index) {
                        // The ledger creation path uses bookCreateResultLauncher so that a
                        // successful save scrolls to the new ledger.
                        0 -> {
                            bookCreateResultLauncher.launch(
                                    Intent(this, AddLedgerActivity::class.java)
                            )
                            overridePendingTransition(
                                    R.anim.bottom_to_top_enter,
                                    R.anim.bottom_to_top_exit
                            )
                        }
                        else -> {
                            // When the callback gets false, group creation opens directly. When it
                            // gets true, the user must first be signed in and then be VIP, and
                            // these checks run in that order.
                            viewModel.needExtraVerificationToCreateGroup { verify ->
                                if (verify) {
                                    // With no signed-in user, the dialog uses the VIP texts, but
                                    // its positive button opens SignInActivity rather than the
                                    // premium screen.
                                    val user = Firebase.auth.currentUser
                                    if (user == null) {
                                        ViewUtil.showMessageDialog(
                                                activity = this,
                                                resTitle = R.string.wait_sec,
                                                resMessage = R.string.vip_description,
                                                resPositiveButton = R.string.buy_vip,
                                                resNegativeButton = R.string.no_thanks,
                                                ok = { ok ->
                                                    if (ok) {
                                                        this@LedgerActivity.startActivity(
                                                                Intent(
                                                                        this@LedgerActivity,
                                                                        SignInActivity::class.java
                                                                )
                                                        )
                                                        this@LedgerActivity.overridePendingTransition(
                                                                R.anim.bottom_to_top_enter,
                                                                R.anim.bottom_to_top_exit
                                                        )
                                                    }
                                                }
                                        )
                                        // Returns from the callback lambda only, so the group
                                        // screen is not launched.
                                        return@needExtraVerificationToCreateGroup
                                    }

                                    // The user is signed in but viewModel.isVip, as last set in
                                    // onResume, is false, so the premium screen is offered instead
                                    // of creating a group.
                                    if (!viewModel.isVip) {
                                        ViewUtil.showMessageDialog(
                                                activity = this,
                                                resTitle = R.string.wait_sec,
                                                resMessage = R.string.vip_description,
                                                resPositiveButton = R.string.buy_vip,
                                                resNegativeButton = R.string.no_thanks,
                                                ok = { ok ->
                                                    if (ok) {
                                                        this@LedgerActivity.startActivity(
                                                                Intent(
                                                                        this@LedgerActivity,
                                                                        PremiumActivity::class.java
                                                                )
                                                        )
                                                        this@LedgerActivity.overridePendingTransition(
                                                                R.anim.bottom_to_top_enter,
                                                                R.anim.bottom_to_top_exit
                                                        )
                                                    }
                                                }
                                        )
                                        // Exits the callback lambda here as well, so the group
                                        // screen is not launched.
                                        return@needExtraVerificationToCreateGroup
                                    }

                                    // Reached only after both checks pass. The launcher is used so
                                    // that a successful save scrolls to the new group.
                                    groupCreateResultLauncher.launch(
                                            Intent(
                                                    applicationContext,
                                                    AddLedgerGroupActivity::class.java
                                            )
                                    )
                                    overridePendingTransition(
                                            R.anim.bottom_to_top_enter,
                                            R.anim.bottom_to_top_exit
                                    )
                                } else {
                                    // No extra verification is required, so the group screen opens
                                    // directly.
                                    groupCreateResultLauncher.launch(
                                            Intent(
                                                    applicationContext,
                                                    AddLedgerGroupActivity::class.java
                                            )
                                    )
                                    overridePendingTransition(
                                            R.anim.bottom_to_top_enter,
                                            R.anim.bottom_to_top_exit
                                    )
                                }
                            }
                        }
                    }
                }
                // The callback runs later, when the user picks an entry, and the item is reported
                // as handled right away.
                dialog.show()
                return true
            }
        }
        // Any item other than menu_add is reported as unhandled.
        return false
    }

    /**
     * Registered as enabled, so it always intercepts back, saves the current order and closes with
     * the downward animation.
     */
    private fun setUpBackPressed() {
        this.onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Sends the adapter's current list, including any dragged order, to
                        // updateIndex. An empty list is sent if the adapter is null.
                        viewModel.updateIndex(adapter?.list ?: emptyList())
                        finish()
                        overridePendingTransition(
                                R.anim.top_to_botton_enter,
                                R.anim.top_to_bottom_exit
                        )
                    }
                }
        )
    }

    /**
     * The toolbar up button follows the same save-then-finish path as back, so both exits persist
     * the order.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.updateIndex(adapter?.list ?: emptyList())
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    /**
     * Called by DragHelper during a drag. The adapter moves the row, and indexSorted records that
     * the order was changed by hand.
     */
    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        adapter?.onViewMoved(oldPosition, newPosition)
        viewModel.indexSorted = true
    }
}
