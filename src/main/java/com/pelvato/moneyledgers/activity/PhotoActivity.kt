/*
 * Shows the photos attached to records in a three-column grid. A ledger chip lets the user narrow
 * the grid to one ledger, one group or every ledger. onCreate inflates the binding, sets it as
 * content and then calls setUpLayout. setUpLayout gets the view model, builds the adapter and a
 * grid whose span lookup asks the adapter for each row's view type. It also opens the ledger
 * picker from the chip and observes the photo list and the ledger source. A picked ledger or group
 * is written to viewModel.bookId, and the chip is redrawn when bookSource emits. Back and up both
 * finish with a slide-right animation.
 */
package com.pelvato.moneyledgers.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PhotoAdapter
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.databinding.ActivityPhotoBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.PhotoViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog

/**
 * The photos attached to records of the current ledger (or of every ledger), in a grid with one
 * header per month. A tap opens the photo in the image viewer.
 */
class PhotoActivity : BaseActivity() {
    /**
     * Assigned in setUpLayout, so the picker and observers only touch it after that call.
     */
    lateinit var viewModel: PhotoViewModel
    lateinit var binding: ActivityPhotoBinding

    /**
     * Nullable and created in setUpLayout. The span lookup and observers reach it through safe
     * calls.
     */
    private var adapter: PhotoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout() {
        // Scoped to the activity, so the chosen bookId outlives a configuration change.
        viewModel = ViewModelProvider(this)[PhotoViewModel::class.java]

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.all_photo)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = PhotoAdapter(this).apply {
            // The first callback argument is ignored; only the photo's uri is handed to the image
            // viewer dialog.
            onItemClick = { _, uri -> ViewUtil.showImageViewerDialog(this@PhotoActivity, uri) }
        }
        // Three photos a row; a month header takes the whole row.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 0 takes one of the three spans and any other type takes all three. With a
            // header and four photos, the rows are the header, three photos, then one photo. If
            // the adapter is null, the type is not 0, so every position takes a full row.
            override fun getSpanSize(position: Int): Int = if (adapter?.getItemViewType(position) == 0) 1 else 3
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.ledgerView.setOnClickListener {
            val dialog = LedgerPickerDialog().apply {
                // A single ledger is also saved as the current one, while "ALL_LEDGER" only
                // changes what this screen shows.
                onItemClick = { id ->
                    if (id != "ALL_LEDGER") viewModel.setBookInPref(id)
                    viewModel.bookId = id
                }
                // A group pick is always saved to preferences before it becomes the filter.
                onGroupClick = { id ->
                    viewModel.setGroupInPref(id)
                    viewModel.bookId = id
                }
            }
            // The picker preselects the current bookId and keeps its all-ledgers entry because
            // "hideAllLedger" is false.
            dialog.arguments = Bundle().apply {
                putString("ids", viewModel.bookId)
                putBoolean("canShowAds", true)
                putBoolean("hideAllLedger", false)
            }
            dialog.show(supportFragmentManager, "LEDGER_PICKER")
        }

        // Replacing the list redraws every cell. An empty list hides the grid and shows emptyView
        // instead.
        viewModel.list.observe(this) { list ->
            adapter?.list = list
            adapter?.notifyDataSetChanged()
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // Every emission redraws the chip, and null gives the every-ledger look.
        viewModel.bookSource.observe(this) { showLedger(it) }

        // From API 35 on, the root is padded by the system-bar and cutout insets, which are
        // returned unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
                insets
            }
        }
    }

    private fun showLedger(data: BookSource?) {
        // A null source hides the background shape and shows the check-all icon tinted with theme
        // colours.
        if (data == null) {
            binding.ledgerBgImageView.visibility = View.GONE
            ViewUtil.setImageTint(binding.ledgerFgImageView, ConvertUtil.toColor(R.attr.colorPrimaryText, this))
            ViewUtil.setBackgroundTint(binding.ledgerImageView, ConvertUtil.toColor(R.attr.colorSecondary, this))
            binding.ledgerFgImageView.setImageResource(R.drawable.ic_check_all)
            return
        }
        ViewUtil.setImageTint(binding.ledgerFgImageView, null)
        // data.color must be a valid index into DataUtil.COLORS. The chip background uses that
        // colour at alpha 0.35 and the shape behind the icon uses it at full strength.
        ViewUtil.setBackgroundTint(binding.ledgerImageView, ConvertUtil.toColor(DataUtil.COLORS[data.color], this, alpha = 0.35, background = 0))
        ViewUtil.setImageTint(binding.ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[data.color], this))
        // Only type 0 shows the coloured shape behind the icon.
        binding.ledgerBgImageView.visibility = if (data.type == 0) View.VISIBLE else View.GONE
        // Type 0 takes its icon from LEDGERS_ICON by style. Other types look up GROUP_ICON by id
        // and use ic_group_unknown when no entry matches.
        binding.ledgerFgImageView.setImageResource(
            if (data.type == 0) DataUtil.LEDGERS_ICON[data.style] else DataUtil.GROUP_ICON.find { it.id == data.style }?.resource
                ?: R.drawable.ic_group_unknown
        )
    }

    /**
     * Handles the toolbar up arrow like back and returns true to mark it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
