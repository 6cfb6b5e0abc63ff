/*
 * Shows the settings of one budget, chosen by the "id" intent extra, as a list drawn by
 * BudgetSettingAdapter, and lets the user change them. onCreate builds a BudgetSettingViewModel
 * through ViewModelFactory. Each of the view model's LiveData values is copied into a field of the
 * adapter, and the list is then redrawn. Adapter callbacks carry user actions back: switches call
 * toggleNotification, row clicks open other screens or dialogs that call updatePeriod or
 * updatePeriodStartDate, and removal calls deleteBudget and closes the screen. The adapter must
 * exist before setUpLayout runs, because setUpLayout attaches the adapter to the list and sets its
 * callbacks.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.BudgetSettingAdapter
import com.pelvato.moneyledgers.databinding.ActivityBudgetSettingBinding
import com.pelvato.moneyledgers.databinding.DialogBudgetPeriodWeekPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BudgetSettingViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.BudgetPeriodPickerDialog
import java.util.Date

class BudgetSettingActivity : BaseActivity() {
  private lateinit var binding: ActivityBudgetSettingBinding
  private lateinit var viewModel: BudgetSettingViewModel
  /**
   * Nullable and created in onCreate, so every use below goes through ?. and falls back to a
   * default where a value is read.
   */
  var adapter: BudgetSettingAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Created before setUpLayout, which registers observers and callbacks that write into this
    // adapter.
    adapter = BudgetSettingAdapter(this)
    binding = ActivityBudgetSettingBinding.inflate(layoutInflater)
    // The factory receives the "id" extra as given, null if the extra is absent, and the same id
    // is later forwarded to the editing screens.
    viewModel =
        ViewModelProvider(
                this,
                ViewModelFactory(application, intent.getStringExtra("id")),
            )
            .get(BudgetSettingViewModel::class.java)

    setContentView(binding.root)
    setUpLayout()
    setUpBackPressed()
  }

  private fun setUpBackPressed() {
    // The callback is always enabled, so back always closes the screen with the same slide-right
    // animation used by up navigation and deletion.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
          }
        },
    )
  }

  private fun setUpLayout() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.title =
        this.resources.getString(com.pelvato.moneyledgers.R.string.budget_setting)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter

    // Every observer below replaces one adapter field and refreshes the whole list, so any single
    // change redraws all rows.
    viewModel.symbol.observe(this) {
      adapter?.symbol = it
      adapter?.notifyDataSetChanged()
    }

    viewModel.amount.observe(this) {
      adapter?.amount = it
      adapter?.notifyDataSetChanged()
    }

    // Null values are skipped, so the adapter keeps its previous excluded categories.
    viewModel.excludedCategory.observe(this) {
      it?.let {
        adapter?.excludedCategory = it
        adapter?.notifyDataSetChanged()
      }
    }

    viewModel.period.observe(this) {
      adapter?.period = it
      adapter?.notifyDataSetChanged()
    }

    viewModel.color.observe(this) {
      adapter?.color = it
      adapter?.notifyDataSetChanged()
    }

    // Alert flags arrive as integers; only 1 turns a switch on, any other value leaves it off.
    viewModel.budgetNotification.observe(this) {
      it?.let {
        adapter?.alert25 = (it.alert25 == 1)
        adapter?.alert50 = (it.alert50 == 1)
        adapter?.alert75 = (it.alert75 == 1)
        adapter?.alert100 = (it.alert100 == 1)
        adapter?.notifyDataSetChanged()
      }
    }

    viewModel.startDate.observe(this) {
      adapter?.startDate = it
      adapter?.notifyDataSetChanged()
    }

    // Switch ids 5 to 8 map to the 100, 75, 50 and 25 percent alerts in that order. The adapter
    // field is also set at once, while the view model stores 1 or 0. Other ids only reach the view
    // model.
    adapter?.onSwitchChanged = { playId, isChecked ->
      viewModel.toggleNotification(playId, if (isChecked) 1 else 0)

      when (playId) {
        5 -> adapter?.alert100 = isChecked
        6 -> adapter?.alert75 = isChecked
        7 -> adapter?.alert50 = isChecked
        8 -> adapter?.alert25 = isChecked
      }
    }

    adapter?.onItemClick = {
      when (it) {
        // edit name and amount
        1 -> {
          startActivity(
              Intent(this, AddBudgetActivity::class.java).putExtra("id", viewModel.id)
          )
          overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }
        // show excluded category
        2 -> {
          startActivity(
              Intent(this, BudgetExcludedCategoryActivity::class.java)
                  .putExtra("id", viewModel.id)
          )
          overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        }
        // The period picker opens showing the current period, or 2 if the adapter is null. On
        // Done, the view model is updated only when the choice differs: current 2, picked 2 saves
        // nothing.
        3 -> {
          val budgetPeriodPickerDialog = BudgetPeriodPickerDialog()
          budgetPeriodPickerDialog.onDoneClick = { period ->
            if ((adapter?.period ?: 2) != period) {
              viewModel.updatePeriod(period)
            }
          }
          budgetPeriodPickerDialog.arguments =
              Bundle().apply {
                putInt("period", adapter?.period ?: 2)
              }
          budgetPeriodPickerDialog.show(supportFragmentManager, "BUDGET_PERIOD_PICKER")
        }
        // let the user start the budget this week or last week
        4 -> {
          // This dialog lets the user pick whether the budget period starts this week or last
          // week.
          val b = DialogBudgetPeriodWeekPickerBinding.inflate(LayoutInflater.from(this))
          val alert = AlertDialog.Builder(this)

          alert.setView(b.root)
          alert.setPositiveButton(R.string.done, null)
          alert.setNegativeButton(R.string.cancel, null)

          val dialog = alert.show()
          // get the current week date
          val thisWeek =
              DateUtil.getStartDate(DataUtil.DateMode.WEEK, Date(), viewModel.dayOfWeek)
          b.radioButton1.text =
              resources.getString(
                  R.string.this_week,
                  DateUtil.formatBudgetDate(thisWeek, 1, thisWeek, viewModel.dayOfWeek),
              )
          val lastWeek =
              DateUtil.incrementDate(thisWeek, -1, DataUtil.DateMode.WEEK)
          b.radioButton2.text =
              resources.getString(
                  R.string.last_week,
                  DateUtil.formatBudgetDate(lastWeek, 1, lastWeek, viewModel.dayOfWeek),
              )
          // check & set the former choice
          if (DateUtil.compareSameDate(
                  DateUtil.getBudgetStartDate(
                          Date(),
                          1,
                          viewModel.creationDate,
                          viewModel.dayOfWeek,
                      )
                      .time,
                  DateUtil.getBudgetStartDate(
                          Date(),
                          1,
                          DateUtil.getStartDate(DataUtil.DateMode.WEEK, Date()),
                          viewModel.dayOfWeek,
                      )
                      .time,
              )
          ) {
            // This week is preselected when the period start computed from the budget's creation
            // date matches the one computed from the start of the current week; otherwise last
            // week is shown as chosen.
            b.radioButton1.isChecked = true
          } else {
            b.radioButton2.isChecked = true
          }
          // set color state list for the radio buttons
          val colorStateList =
              ColorStateList(
                  arrayOf(
                      intArrayOf(-android.R.attr.state_checked),
                      intArrayOf(android.R.attr.state_checked),
                  ),
                  intArrayOf(
                      ConvertUtil.toColor(R.attr.colorPrimaryText, this),
                      ConvertUtil.toColor(
                          DataUtil.COLORS[adapter?.color ?: 0],
                          this,
                      ),
                  ),
              )
          // Unchecked buttons use the primary text color and checked ones use the budget's color
          // from DataUtil.COLORS, at index 0 if the adapter is null.
          b.radioButton1.buttonTintList = colorStateList
          b.radioButton2.buttonTintList = colorStateList

          // The listener is attached after the preselection, so that setup does not save anything.
          // Picking a row saves 0 for this week or 1 for last week and closes the dialog. Done and
          // Cancel have no listeners and only close it.
          b.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updatePeriodStartDate(
                    if (checkedId == R.id.radioButton1) {
                      0
                    } else {
                      1
                    }
                )
            dialog.dismiss()
          }
        }
      }
    }

    // The budget is deleted only after the user confirms, and the screen then closes because its
    // budget is gone.
    adapter?.onRemoveClick = {
      ViewUtil.showDestructiveDialog(
          this,
          R.string.confirm_deletion,
          R.string.delete_budget,
          R.string.confirm,
      ) { confirm: Boolean ->
        if (confirm) {
          viewModel.deleteBudget()
          finish()
          overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        }
      }
    }

    // From API 35 on, the root view is padded by the system bar and display cutout insets, so
    // content stays clear of them. The insets are returned unconsumed for child views.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
        val i =
            insets.getInsets(
                WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
            )
        v.setPadding(i.left, i.top, i.right, i.bottom)
        insets
      }
    }
  }

  /**
   * Up navigation closes the screen like back does, with the same slide-right animation, and
   * reports the event as handled.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
    return true
  }
}
