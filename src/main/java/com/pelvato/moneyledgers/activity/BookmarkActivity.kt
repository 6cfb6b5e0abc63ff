/*
 * Shows the bookmarked records in a list and lets the user pick which ledger or ledger group the
 * list covers. onCreate inflates the binding and sets it as the content before setUpLayout runs.
 * setUpLayout gets the view model, builds the adapter with its tap and long-press handlers, and
 * observes the view model's LiveData. Those observers push the currency and subcategory flags and
 * the record list into the adapter, and send the selected ledger source to showLedger. A ledger
 * picked in the dialog is written back to viewModel.ledgerId, and the chip is redrawn when
 * bookSource emits. Back and the up arrow both finish with the same top-to-bottom animation.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.BookmarkAdapter
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.databinding.ActivityBookmarkBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BookmarkViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog

/**
 * Bookmarked records of the current ledger (or of every ledger), with the ledger filter of the
 * search screen. Tap opens the record; long press offers edit, duplicate, unbookmark and delete.
 */
class BookmarkActivity : BaseActivity() {
    /**
     * Assigned in setUpLayout, so nothing may read it before that call.
     */
    lateinit var viewModel: BookmarkViewModel
    lateinit var binding: ActivityBookmarkBinding

    /**
     * Created in setUpLayout, which is why the observers reach it through safe calls.
     */
    private var adapter: BookmarkAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow the inflate, because setUpLayout reads views from binding.
        setUpLayout()
        // Registered against this activity's lifecycle and enabled from the start, so back always
        // finishes with the same exit animation as onSupportNavigateUp.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout() {
        // Scoped to this activity, so the same model and its ledger selection outlive a
        // configuration change.
        viewModel = ViewModelProvider(this)[BookmarkViewModel::class.java]

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.bookmark)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = BookmarkAdapter(this).apply {
            // Receives the record id and whether it is a transfer. Transfers open TransferActivity
            // and every other record opens DetailActivity, both with the "id" extra.
            onItemClick = { id, isTransfer ->
                startActivity(Intent(this@BookmarkActivity, if (isTransfer) TransferActivity::class.java else DetailActivity::class.java).putExtra("id", id))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
            // The popup is anchored on the long-pressed row view. The ledger colour is forwarded
            // only when the user edits.
            onItemLongClick = { id, color, view, isTransfer ->
                ViewUtil.showPopupMenu(this@BookmarkActivity, R.menu.menu_popup_bookmark, view) { itemId ->
                    when (itemId) {
                        // Unbookmarking goes through the same bookmarkRecord call with the
                        // record's id.
                        R.id.menu_unbookmark -> viewModel.bookmarkRecord(id)
                        R.id.menu_delete -> {
                            // The record is deleted only when the dialog reports true. The
                            // transfer flag is passed along with the id.
                            ViewUtil.showDestructiveDialog(this@BookmarkActivity, R.string.confirm_deletion, R.string.delete_record, R.string.confirm) { choice ->
                                if (choice) viewModel.deleteRecord(id, isTransfer)
                            }
                        }
                        // Edit and duplicate open the same add screen and differ only in extras:
                        // edit sends "id" and "color", while duplicate sends only "duplicateId".
                        R.id.menu_edit, R.id.menu_duplicate -> {
                            val intent = Intent(this@BookmarkActivity, if (isTransfer) AddTransferActivity::class.java else AddRecordActivity::class.java)
                            if (itemId == R.id.menu_edit) intent.putExtra("id", id).putExtra("color", color) else intent.putExtra("duplicateId", id)
                            startActivity(intent)
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The picker opens preselected with the current ledgerId, which may be a ledger, a group
        // or "ALL_LEDGER".
        binding.ledgerView.setOnClickListener {
            val dialog = LedgerPickerDialog().apply {
                onItemClick = { id ->
                    // Picking a single ledger also makes it the current one; "all ledgers" only
                    // filters this screen.
                    if (id != "ALL_LEDGER") viewModel.setBookInPref(id)
                    viewModel.ledgerId = id
                }
                // Unlike a single-ledger pick, a group pick is always saved to preferences.
                onGroupClick = { id ->
                    viewModel.setGroupInPref(id)
                    viewModel.ledgerId = id
                }
            }
            // Setting "hideAllLedger" to false keeps the all-ledgers entry in the picker.
            dialog.arguments = Bundle().apply {
                putString("ids", viewModel.ledgerId)
                putBoolean("canShowAds", true)
                putBoolean("hideAllLedger", false)
            }
            dialog.show(supportFragmentManager, "LEDGER_PICKER")
        }

        // The setting is stored as an Int, and only the value 1 turns it on; 0 or any other value
        // turns it off.
        viewModel.showCurrency.observe(this) {
            adapter?.showCurrency = it == 1
            adapter?.notifyDataSetChanged()
        }

        viewModel.showSubcategory.observe(this) {
            adapter?.showSubcategory = it == 1
            adapter?.notifyDataSetChanged()
        }

        // The whole list is replaced and every row is redrawn. An empty result, for example after
        // the last record is unbookmarked, swaps the list for emptyView.
        viewModel.list.observe(this) { list ->
            adapter?.list = list
            adapter?.notifyDataSetChanged()
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.bookSource.observe(this) { showLedger(it) }

        // From API 35 on, the root is padded by the system-bar and cutout insets. The insets are
        // returned unconsumed, so child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                insets
            }
        }
    }

    /**
     * The ledger chip as on the search screen: the ledger's or group's icon and colour, or the
     * check-all icon for every ledger.
     */
    private fun showLedger(data: BookSource?) {
        // A null source draws the neutral state: the background shape is hidden and the check-all
        // icon is tinted with theme colours.
        if (data == null) {
            binding.ledgerBgImageView.visibility = View.GONE
            ViewUtil.setImageTint(binding.ledgerFgImageView, ConvertUtil.toColor(R.attr.colorPrimaryText, this))
            ViewUtil.setBackgroundTint(binding.ledgerImageView, ConvertUtil.toColor(R.attr.colorSecondary, this))
            binding.ledgerFgImageView.setImageResource(R.drawable.ic_check_all)
            return
        }
        ViewUtil.setImageTint(binding.ledgerFgImageView, null)
        // data.color indexes DataUtil.COLORS, so it must be within that array. The chip background
        // uses the colour at alpha 0.35, while the shape behind the icon gets it at full strength.
        ViewUtil.setBackgroundTint(binding.ledgerImageView, ConvertUtil.toColor(DataUtil.COLORS[data.color], this, alpha = 0.35, background = 0))
        ViewUtil.setImageTint(binding.ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[data.color], this))
        // The coloured background shape is shown only for type 0; every other type hides it.
        binding.ledgerBgImageView.visibility = if (data.type == 0) View.VISIBLE else View.GONE
        // Type 0 takes its icon from LEDGERS_ICON by style. Other types search GROUP_ICON for an
        // entry whose id equals style and fall back to ic_group_unknown when none matches.
        binding.ledgerFgImageView.setImageResource(
            if (data.type == 0) DataUtil.LEDGERS_ICON[data.style] else DataUtil.GROUP_ICON.find { it.id == data.style }?.resource
                ?: R.drawable.ic_group_unknown
        )
    }

    /**
     * Mirrors the back callback and returns true to mark the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }
}
