/*
 * Shows the recurring records for the chosen ledger or ledger group, with two tabs that switch
 * between mode 0 and mode 1 lists. RecurringViewModel exposes LiveData that the activity observes:
 * the book source drives the header icon, the recurring pair fills RecurringAdapter, and the mode
 * and display settings re-render the rows and the empty state. User actions such as tapping a tab,
 * picking a ledger, editing, deleting or adding either call back into the view model or start
 * another activity with an "id" or "type" extra. The activity also takes ledger and type switch
 * events from the default EventBus, registering in onCreate and unregistering in onDestroy.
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
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.RecurringAdapter
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.RecurringSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.SwitchRecurringTypeEvent
import com.pelvato.moneyledgers.databinding.ActivityRecurringBinding
import com.pelvato.moneyledgers.databinding.DialogCheckboxDeleteBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.RecurringViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecurringActivity : BaseActivity() {
    private lateinit var binding: ActivityRecurringBinding
    private lateinit var viewModel: RecurringViewModel
    /**
     * Assigned in onCreate before setUpLayout runs and before any observer is registered, so the
     * safe calls in this class find it set.
     */
    private var adapter: RecurringAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RecurringViewModel::class.java]
        binding = ActivityRecurringBinding.inflate(layoutInflater)
        adapter = RecurringAdapter(this)
        // The content view must be set before setUpLayout, because setUpLayout installs the
        // toolbar and wires views from the binding.
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
        // Registered after viewModel is assigned, because both subscriber methods call into it as
        // soon as an event arrives.
        EventBus.getDefault().register(this)
    }

    private fun setUpBackPressed() {
        // The callback is tied to this activity's lifecycle and always enabled, so back closes the
        // screen with the same downward animation as the toolbar Up button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    @Subscribe
    fun onLedgerChanges(@Suppress("UNUSED_PARAMETER") event: RecurringSwitchLedgerEvent) {
        viewModel.updateBookId()
    }

    @Subscribe
    fun onTypeChanges(event: SwitchRecurringTypeEvent) {
        viewModel.setMode(event.type)
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.recurring)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A tap opens the detail screen for the record, passing only its id.
        adapter?.onItemClick = { recurring ->
            val intent = Intent(this@RecurringActivity, RecurringDetailActivity::class.java)
            intent.putExtra("id", recurring.id)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        }
        // Edit opens AddRecurringActivity with the record's "id" extra, whereas the add menu
        // passes a "type" extra instead. Delete asks for confirmation first.
        adapter?.onItemLongClick = { recurring, view ->
            ViewUtil.showPopupMenu(this@RecurringActivity, R.menu.menu_recurring, view)
            { itemId: Int ->
                if (itemId == R.id.menu_edit) {
                    val intent =
                        Intent(this@RecurringActivity, AddRecurringActivity::class.java)
                    intent.putExtra("id", recurring.id)
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.bottom_to_top_enter,
                        R.anim.bottom_to_top_exit
                    )
                } else if (itemId == R.id.menu_delete) {
                    // The checkbox state is read only when Delete is pressed and goes to
                    // deleteRecord as its second argument. Cancel closes the dialog without
                    // touching the record.
                    val dialogBinding = DialogCheckboxDeleteBinding.inflate(layoutInflater)
                    val builder = AlertDialog.Builder(this@RecurringActivity)
                    builder.setView(dialogBinding.root)
                    builder.setPositiveButton(
                        resources.getString(R.string.delete)
                    ) { _, _ ->
                        viewModel.deleteRecord(
                            recurring.id,
                            dialogBinding.checkbox.isChecked
                        )
                    }
                    builder.setNegativeButton(R.string.cancel, null)
                    val dialog = builder.create()
                    // The buttons are recoloured once the dialog is showing, since they are not
                    // available to getButton before then.
                    dialog.setOnShowListener {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ConvertUtil.toColor(R.attr.colorExpense, dialog.context)
                        )
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ConvertUtil.toColor(R.attr.colorSecondaryText, dialog.context)
                        )
                    }
                    dialog.show()
                }
            }
        }
        // A null book source gets the check-all icon on a colorSecondary background, with the
        // background image hidden.
        viewModel.bookSource.observe(
            this
        ) { bookEntity: BookSource? ->
            binding.ledgerBgImageView.visibility =
                if (bookEntity == null) View.GONE else View.VISIBLE
            // For a real book the foreground tint is cleared by passing null. With no book, the
            // icon is tinted with the primary text colour.
            ViewUtil.setImageTint(
                binding.ledgerFgImageView,
                if (bookEntity == null) ConvertUtil.toColor(R.attr.colorPrimaryText, this) else null
            )
            if (bookEntity != null) {
                // The book's color key must exist in DataUtil.COLORS, otherwise the !! throws. The
                // third argument (0.35) gives the background a lighter variant of the colour that
                // the image tint uses at full strength.
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[bookEntity.color]!!, this, 0.35)
                )
                ViewUtil.setImageTint(
                    binding.ledgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[bookEntity.color]!!, this)
                )
                // This overrides the visibility set above: for a non-null book, the background
                // image is shown only when the type is 0.
                binding.ledgerBgImageView.visibility =
                    if (bookEntity.type == 0) View.VISIBLE else View.GONE
                // For type 0 the icon comes from LEDGERS_ICON keyed by style. For any other type,
                // GROUP_ICON is searched for an entry whose id equals style; for example, a style
                // with no match falls back to ic_group_unknown.
                val icon: Int = when (bookEntity.type) {
                    0 ->
                        DataUtil.LEDGERS_ICON[bookEntity.style]!!

                    else -> DataUtil.GROUP_ICON
                        .firstOrNull { it.id == bookEntity.style }
                        ?.resource ?: R.drawable.ic_group_unknown
                }
                binding.ledgerFgImageView.setImageResource(icon)
            } else {
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView,
                    ConvertUtil.toColor(R.attr.colorSecondary, this)
                )
                binding.ledgerFgImageView.setImageResource(R.drawable.ic_check_all)
            }

        }
        // The pair's first and second lists go to the adapter together. A null emission is
        // ignored, so the content view stays in its previous visibility until the first non-null
        // value arrives.
        viewModel.recurring
            .observe(this) { recurring ->
                if (recurring != null) {
                    binding.contentView.visibility = View.VISIBLE
                    adapter?.setList(
                        recurring.first, recurring.second
                    )
                    updateList()
                }
            }
        // Only a status of 1 shows subcategories. Any other value, including null, hides them, and
        // the whole list is redrawn.
        viewModel.showSubcategory.observe(this) { status: Int? ->
            adapter?.showSubcategory = status == 1
            adapter?.notifyDataSetChanged()
        }
        viewModel.showCurrency.observe(this) { status: Int? ->
            adapter?.showCurrency = status == 1
            adapter?.notifyDataSetChanged()
        }
        // A null mode throws at the !!. The mode also chooses which adapter list counts for the
        // empty check, so updateList is run again whenever it changes.
        viewModel.mode.observe(
            this
        ) { mode: Int? ->
            adapter?.mode = mode!!
            adapter?.notifyDataSetChanged()
            updateList()
            binding.activeLabel.setTextColor(
                if (mode == 0)
                    ConvertUtil.toColor(R.attr.colorPrimaryText, this) else
                    ConvertUtil.toColor(R.attr.colorTertiaryText, this)
            )
            binding.completedLabel.setTextColor(
                if (mode == 1)
                    ConvertUtil.toColor(R.attr.colorPrimaryText, this) else
                    ConvertUtil.toColor(R.attr.colorTertiaryText, this)
            )
            binding.emptyImageView.setImageResource(
                if (mode == 0)
                    ConvertUtil.toDrawable(R.attr.drawableEmptyRecurring, this) else
                    ConvertUtil.toDrawable(R.attr.drawableRecurringHistory, this)
            )
            binding.emptyTitleLabel.text = resources.getString(
                if (mode == 0) R.string.recurring else R.string.history
            )
            binding.emptyLabel.text = resources.getString(
                if (mode == 0) R.string.empty_recurring else R.string.recurring_history
            )
        }
        // The tabs only set the mode and scroll to the top; the mode observer does the rest of the
        // UI work.
        binding.activeLabel.setOnClickListener { v: View? ->
            viewModel.setMode(0)
            binding.recyclerView.scrollToPosition(0)
        }
        binding.completedLabel.setOnClickListener { v: View? ->
            viewModel.setMode(1)
            binding.recyclerView.scrollToPosition(0)
        }
        // A new picker is built on each click. Its callbacks launch on the main dispatcher because
        // reading the stored BOOK_ID with first() suspends.
        binding.ledgerView.setOnClickListener { v: View? ->
            val ledgerPickerDialog = LedgerPickerDialog()
            ledgerPickerDialog.onItemClick = { id: String ->
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        // Picking the ledger that is already selected does nothing. "ALL_LEDGER"
                        // skips the preference and the event and only sets the ledger id.
                        if (viewModel.getLedgerId() == id) return@launch
                        when (id) {
                            "ALL_LEDGER" -> {}
                            else -> {
                                val value = PrefUtil.getInstance(this@RecurringActivity)
                                    .getStringFlow("BOOK_ID").first()
                                // SwitchLedgerEvent is posted and the preference rewritten only
                                // when the pick differs from the stored BOOK_ID. Either way,
                                // setLedgerId runs for any new id.
                                if (value != id) {
                                    EventBus.getDefault()
                                        .post(SwitchLedgerEvent())
                                    viewModel.setBookInPref(id)
                                }
                            }
                        }
                        viewModel.setLedgerId(id)
                        binding.recyclerView.scrollToPosition(0)
                    }
            }

            // The group pick follows the same steps as a ledger pick, but it stores the id through
            // setGroupInPref and has no "ALL_LEDGER" case.
            ledgerPickerDialog.onGroupClick = { id: String ->
                CoroutineScope(Dispatchers.Main)
                    .launch {
                    if (viewModel.getLedgerId() == id) return@launch
                    val value =
                        PrefUtil.getInstance(this@RecurringActivity).getStringFlow("BOOK_ID")
                            .first()
                    if (value != id) {
                        EventBus.getDefault().post(SwitchLedgerEvent())
                        viewModel.setGroupInPref(id)
                    }
                    viewModel.setLedgerId(id)
                    binding.recyclerView.scrollToPosition(0)
                }
            }


            val args = Bundle()
            // The picker receives the current selection under "ids", and "hideAllLedger" is set to
            // false.
            args.putString("ids", viewModel.getLedgerId())
            args.putBoolean("hideAllLedger", false)
            ledgerPickerDialog.arguments = args
            ledgerPickerDialog.show(supportFragmentManager, "LEDGER_PICKER")
        }
        // From API 35, apps draw edge to edge by default. Here the root is padded by the combined
        // display cutout and system bar insets, and the insets are returned unconsumed so child
        // views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val inset = insets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                )
                v.updatePadding(
                    top = inset.top,
                    bottom = inset.bottom,
                    left = inset.left,
                    right = inset.right
                )
                insets
            }
        }
    }

    private fun updateList() {
        // The empty state shows only when the list for the current mode is non-null and empty. For
        // example, mode 1 with an empty completedList shows emptyView, but a null list keeps the
        // RecyclerView visible.
        val empty = if (adapter != null) if (adapter!!.mode == 0)
            adapter!!.activeList?.isEmpty() == true else
            adapter!!.completedList?.isEmpty() == true else
            false
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        for (i in 0..<menu.size()) {
            val icon = menu.getItem(i).icon
            if (icon != null) {
                // Each icon is mutated before tinting so the colour filter applies to this copy
                // only. API 29 and above uses BlendModeColorFilter, and older versions use the
                // PorterDuff overload.
                val drawable = icon.mutate()
                if (drawable != null) {
                    if (Build.VERSION.SDK_INT >= 29)
                        drawable.colorFilter =
                            BlendModeColorFilter(
                                ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this),
                                BlendMode.SRC_IN
                            )
                    else
                        drawable.setColorFilter(
                            ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this),
                            PorterDuff.Mode.SRC_IN
                        )
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.add_recurring)
            builder.setItems(
                arrayOf(
                    resources.getString(R.string.income_and_expense),
                    resources.getString(R.string.transfer)
                )
            ) { _, which: Int ->
                val intent = Intent(this@RecurringActivity, AddRecurringActivity::class.java)
                // The choice index maps to the "type" extra: index 0 sends 0, and index 1 sends 2,
                // so the two values are not the same.
                when (which) {
                    0 ->
                        intent.putExtra("type", 0)

                    1 ->
                        intent.putExtra("type", 2)
                }
                startActivity(intent)
                overridePendingTransition(
                    R.anim.bottom_to_top_enter,
                    R.anim.bottom_to_top_exit
                )
            }
            builder.show()
            return true
        }
        // Any other item returns false without calling super.
        return false
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back: it finishes with the same downward transition.
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in onCreate, so events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
