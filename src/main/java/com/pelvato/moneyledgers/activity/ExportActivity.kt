/*
 * Collects export settings and then runs the export, sharing the result. Each settings row opens a
 * picker dialog whose onDoneClick callback writes the choice into ExportViewModel. LiveData
 * observers then redraw the labels, the row visibility and the switch colours from the view model,
 * so the views never hold state of their own. The view model must exist before setUpLayout runs,
 * because that method attaches every observer. Pressing the done label shows a blocking loading
 * dialog, and the export callback then hands a Uri, or null on failure, to a share chooser.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityExportBinding
import com.pelvato.moneyledgers.databinding.DialogLoadingBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.ExportViewModel
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.ExportColumnPickerDialog
import com.pelvato.moneyledgers.widget.ExportPickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog

class ExportActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreate before any listener or observer can fire. The local binding inside
     * exportRecord shadows this field.
     */
    private lateinit var binding: ActivityExportBinding
    private lateinit var viewModel: ExportViewModel
    /**
     * Kept so onDestroy can dismiss a loading dialog that is still showing when the activity goes
     * away.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retained across configuration changes, so the observers below get the current settings
        // again after a rotation.
        viewModel = ViewModelProvider(this)[ExportViewModel::class.java]

        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Leaving by the back button and by the toolbar up arrow both play the same slide-right
        // exit animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.setting_export)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.doneLabel.setOnClickListener(this)
        binding.columnsView.setOnClickListener(this)
        binding.ledgerView.setOnClickListener(this)
        binding.typeView.setOnClickListener(this)
        binding.formatView.setOnClickListener(this)
        binding.startDateView.setOnClickListener(this)
        binding.endDateView.setOnClickListener(this)
        binding.timeRangeView.setOnClickListener(this)
        binding.expandView.setOnClickListener(this)
        binding.switchView.setOnClickListener(this)

        // A null colour leaves the switch with its current tints.
        viewModel.bookColor.observe(this) {
            if (it == null) return@observe

            // ColorStateList takes the first state set that matches, and the empty set matches
            // everything. The checked entry must therefore come first, or the book colour would
            // never show.
            binding.switchView.thumbTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    ConvertUtil.toColor(DataUtil.COLORS[it], this),
                    ConvertUtil.toColor(R.attr.colorTertiaries, this),
                ),
            )
            binding.switchView.trackTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    ConvertUtil.toColor(DataUtil.COLORS[it], this, 0.5),
                    ConvertUtil.toColor(R.attr.colorSecondary, this),
                ),
            )
        }

        // Each emitted id list is passed straight back into setBookIds.
        viewModel.bookIds.observe(this) {
            viewModel.setBookIds(it)
        }

        viewModel.bookName.observe(this) {
            // Several selected ledgers show as one comma-joined label, for example "Home,Work".
            binding.ledgerLabel.text = it.joinToString(",")
        }

        viewModel.format.observe(this) {
            binding.formatLabel.text = it
        }

        viewModel.startDate.observe(this) {
            binding.startDateLabel.text = it
        }

        viewModel.endDate.observe(this) {
            binding.endDateLabel.text = it
        }

        viewModel.mode.observe(this) {
            binding.timeRangeLabel.text = it
        }

        viewModel.column.observe(this) {
            binding.columnsLabel.text = it
        }

        // The pair holds (type index, expanded). When collapsed, every row up to and including
        // transfer is hidden. When expanded, columns show only for type 0 and the time range only
        // for type 1. For example, (2, true) shows the ledger, type and transfer rows but neither
        // columns nor time range.
        viewModel.type.observe(this) {
            val type = it.first
            val isExpanded = it.second
            binding.ledgerView.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.ledgerTitleLabel.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.typeView.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.typeTitleLabel.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.columnsView.visibility = if (isExpanded && type == 0) View.VISIBLE else View.GONE
            binding.columnsTitleLabel.visibility = if (isExpanded && type == 0) View.VISIBLE else View.GONE
            binding.timeRangeView.visibility = if (isExpanded && type == 1) View.VISIBLE else View.GONE
            binding.timeRangeTitleLabel.visibility = if (isExpanded && type == 1) View.VISIBLE else View.GONE
            binding.transferView.visibility = if (isExpanded) View.VISIBLE else View.GONE

            // Any index beyond 2 falls back to the by-ledger label.
            binding.typeLabel.text = when (type) {
                0 -> resources.getString(R.string.record)
                1 -> resources.getString(R.string.report)
                2 -> resources.getString(R.string.by_category)
                else -> resources.getString(R.string.by_ledger)
            }

            binding.expandImageView.setImageResource(if (isExpanded) R.drawable.ic_collapse else R.drawable.ic_expand)
            binding.expandLabel.text = resources.getString(if (isExpanded) R.string.collapse else R.string.advance_setting)
        }

        // Attached after the observers above, so only user toggles reach onCheckedChanged.
        binding.switchView.setOnCheckedChangeListener(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Pads the root by the display-cutout and system-bar insets so the content stays clear
            // of them. The insets are returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        // Returns false after finishing, because the activity has already handled the exit itself.
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The restored switch state already matches the retained view model.
        binding.switchView.setOnCheckedChangeListener(null)
        super.onRestoreInstanceState(savedInstanceState)
        binding.switchView.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
        // Every picker follows the same pattern: set its callback, pass the current view model
        // value through arguments, then show it under a fragment tag.
        when (v?.id) {
            R.id.columnsView -> {
                val dialog = ExportColumnPickerDialog()
                dialog.onDoneClick = onDoneClick@{
                    // An empty column selection triggers an error dialog and leaves the previous
                    // column choice unchanged.
                    if (it.isEmpty()) {
                        ViewUtil.showMessageDialog(this, R.string.error, R.string.column_error, R.string.ok, null) {}
                        return@onDoneClick
                    }

                    viewModel.setColumnIndex(it)
                }

                val bundle = Bundle()
                bundle.putIntArray("selectedIndex", viewModel.columnIndex.toIntArray())
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "COLUMN_PICKER")
            }

            R.id.timeRangeView -> {
                val dialog = ExportPickerDialog()
                dialog.onDoneClick = {
                    viewModel.setMode(it)
                }

                val bundle = Bundle()
                // The "type" argument chooses which list ExportPickerDialog shows. Here 2 is used
                // for time range, 3 for format and 1 for export type.
                bundle.putInt("type", 2)
                bundle.putInt("value", viewModel.modeIndex)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "TIME_RANGE_PICKER")
            }

            R.id.formatView -> {
                val dialog = ExportPickerDialog()
                dialog.onDoneClick = {
                    viewModel.setFormat(it)
                }

                val bundle = Bundle()
                bundle.putInt("type", 3)
                bundle.putInt("value", viewModel.formatIndex)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "FORMAT_PICKER")
            }

            R.id.typeView -> {
                val dialog = ExportPickerDialog()
                dialog.onDoneClick = {
                    viewModel.setType(it)
                }

                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putInt("value", viewModel.typeIndex)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "TYPE_PICKER")
            }

            R.id.startDateView -> {
                val datePickerDialog = DatePickerDialog()
                // The date picker returns a Date, and it is stored as the new start before being
                // compared with the end.
                datePickerDialog.onDoneClick = {
                    viewModel.setStartDate(it)
                    val endDate = viewModel.endDateValue
                    // Move the end date forward when the new start date passes it
                    if (!DateUtil.compareSameDate(it.time, endDate.time) && it.after(endDate)) {
                        viewModel.setEndDate(it)
                    }
                }

                val bundle = Bundle()
                bundle.putLong("date", viewModel.startDateValue.time)
                datePickerDialog.arguments = bundle
                datePickerDialog.show(supportFragmentManager, "DATE_PICKER")
            }

            R.id.endDateView -> {
                val datePickerDialog = DatePickerDialog()
                datePickerDialog.onDoneClick = {
                    viewModel.setEndDate(it)
                }

                val bundle = Bundle()
                bundle.putLong("date", viewModel.endDateValue.time)
                // The current start date goes in as minDate, the lower bound the end-date picker
                // receives.
                bundle.putLong("minDate", viewModel.startDateValue.time)
                datePickerDialog.arguments = bundle
                // Shares the DATE_PICKER tag with the start-date picker.
                datePickerDialog.show(supportFragmentManager, "DATE_PICKER")
            }

            R.id.ledgerView -> {
                val ledgerPickerDialog = LedgerPickerDialog()
                ledgerPickerDialog.onDoneClick = {
                    if (it.isNotEmpty()) viewModel.setLedgerIds(it)
                }

                val bundle = Bundle()
                // Current ledger ids go in as one comma-separated string for the picker to
                // preselect.
                bundle.putString("ids", viewModel.ledgerIds.joinToString(","))
                bundle.putBoolean("singleChoice", false)
                bundle.putBoolean("hideAllLedger", false)
                ledgerPickerDialog.arguments = bundle
                ledgerPickerDialog.show(supportFragmentManager, "LEDGER_PICKER")
            }

            R.id.expandView -> {
                viewModel.setExpand()
            }

            R.id.doneLabel -> {
                exportRecord()
            }
        }
    }

    private fun exportRecord() {
        // This local binding belongs to the loading dialog and hides the activity binding for the
        // rest of the method.
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this)
        builder.setView(binding.root)
        // Not cancelable, so the user cannot dismiss the dialog while the export is still running.
        builder.setCancelable(false)
        val dialog = builder.show().also { loadingDialog = it }
        binding.label.text = resources.getString(R.string.exporting)

        dialog.show()
        viewModel.export {
            // The export callback may run on any thread. Posting to the main looper keeps the
            // dialog and intent work on the UI thread, and the 1500 ms delay holds the loading
            // dialog on screen before the result appears.
            Handler(Looper.getMainLooper()).postDelayed({
                // The isShowing check skips the dismiss when onDestroy has already closed the
                // dialog.
                if (dialog.isShowing) dialog.dismiss()

                // A null Uri means the export failed. Only a toast is shown and nothing is shared.
                if (it == null) {
                    Toast.makeText(this, R.string.export_error, Toast.LENGTH_SHORT).show()
                    return@postDelayed
                }

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The read grant lets the receiving app open the exported Uri. The MIME type is
                // taken from the content resolver so the chooser lists apps that can handle the
                // file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(it, contentResolver.getType(it))
                intent.putExtra(Intent.EXTRA_STREAM, it)
                intent.putExtra(Intent.EXTRA_EMAIL, "")
                startActivity(Intent.createChooser(intent, null))
            }, 1500)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The new checked value is ignored, and the view model simply flips its exclude flag. Each
        // call must therefore match exactly one real user toggle.
        viewModel.toggleTransferExclude()
    }

    /** The loading dialog goes with this window; an export that ends later finds it dismissed already. */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
