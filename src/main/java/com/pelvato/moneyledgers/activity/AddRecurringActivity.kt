/*
 * Runs the form for creating or editing a recurring entry. An AddRecurringViewModel, obtained
 * through a factory given the intent's id extra, holds the form's fields as LiveData, and
 * setUpLayout attaches one observer per field that redraws the matching views. Clicks on the
 * registered rows go through onClick, which either changes the view model directly or opens a
 * picker dialog or activity whose callback or result writes the chosen value back, after which the
 * observers repaint. When the stored recurring record arrives, its fields are copied into the view
 * model, but only on first creation. Saving calls verify, which either reports an error code shown
 * as a dialog or saves with the description text and closes.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ActivityAddRecurringBinding
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.decodedWeekdays
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDate
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddRecurringViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import com.pelvato.moneyledgers.widget.RecurringNotificationPickerDialog
import com.pelvato.moneyledgers.widget.RecurringNumberPickerDialog
import com.pelvato.moneyledgers.widget.RecurringTypePickerDialog
import com.pelvato.moneyledgers.widget.RecurringUntilPickerDialog
import java.util.Calendar
import java.util.Date

/**
 * Implements View.OnClickListener itself, so a single onClick dispatches on view id for every
 * tappable row registered in setUpLayout.
 */
class AddRecurringActivity : BaseActivity(), View.OnClickListener {
    /**
     * Both lateinit fields are assigned at the start of onCreate; the observers, launchers and
     * onClick read them, so nothing may touch them before that.
     */
    private lateinit var binding : ActivityAddRecurringBinding
    private lateinit var viewModel : AddRecurringViewModel

    /**
     * The launchers are created as field initializers because registerForActivityResult must be
     * called before the activity is started; registering one later, for example inside a click
     * handler, would throw.
     */
    private var categoryResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // An absent categoryId keeps the current one, while the type is rewritten on every
                // confirmed result, defaulting to 0 when the extra is missing.
                it.getStringExtra("categoryId")?.let { categoryId ->
                    viewModel.categoryId = categoryId
                }
                viewModel.setType(it.getIntExtra("type", 0))
                // Unlike the category, a missing subcategoryId clears it to the empty string, so a
                // subcategory of the previous category is not carried over.
                it.getStringExtra("subcategoryId")?.let { subcategoryId ->
                    viewModel.subcategoryId = subcategoryId
                } ?: run { viewModel.subcategoryId = "" }
            }
        }
    }

    /**
     * Reads the amount whenever the result carries data, whatever the result code; a missing extra
     * gives 0, which the fee observer shows as the add-fee prompt.
     */
    private var feeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { viewModel.setFee(it.getLongExtra("amount", 0)) }
    }

    /**
     * Same handling as feeResult but for the main amount; a result of 0 brings back the
     * enter-amount prompt.
     */
    private var amountResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { viewModel.setAmount(it.getLongExtra("amount", 0)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id extra, null when the intent has none, is handed to the factory; ViewModelProvider
        // returns the same view model for this activity across recreation.
        val factory = ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, factory)[AddRecurringViewModel::class.java]
        // The type is seeded from the launching intent (0 if missing) only on first creation;
        // after recreation the retained view model already holds the current type, which this
        // would overwrite.
        savedInstanceState ?: viewModel.setType(intent.getIntExtra("type", 0))
        binding = ActivityAddRecurringBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setUpLayout must run after the binding is inflated and set as content, since every
        // observer and listener it adds writes to binding views.
        setUpLayout(savedInstanceState)
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // replaces the default back behaviour in order to play the slide-down exit animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    /**
     * savedInstanceState is passed through so the recurring observer can tell a first creation
     * from a recreation.
     */
    private fun setUpLayout(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.add_recurring)

        // Each of these rows routes to onClick; the radio group is the one control handled by its
        // own listener further down.
        binding.amountView.setOnClickListener(this)
        binding.feeLabel.setOnClickListener(this)
        binding.categoryView.setOnClickListener(this)
        binding.ledgerView.setOnClickListener(this)
        binding.toLedgerView.setOnClickListener(this)
        binding.repeatView.setOnClickListener(this)
        binding.stepUpView.setOnClickListener(this)
        binding.stepDownView.setOnClickListener(this)
        binding.monView.setOnClickListener(this)
        binding.tueView.setOnClickListener(this)
        binding.wedView.setOnClickListener(this)
        binding.thuView.setOnClickListener(this)
        binding.friView.setOnClickListener(this)
        binding.satView.setOnClickListener(this)
        binding.sunView.setOnClickListener(this)
        binding.dateView.setOnClickListener(this)
        binding.untilDateView.setOnClickListener(this)
        binding.untilOptionView.setOnClickListener(this)
        binding.untilNumberView.setOnClickListener(this)
        binding.reminderView.setOnClickListener(this)
        binding.saveLabel.setOnClickListener(this)

        // The fee is a triple of amount, currency and a color index into DataUtil.COLORS; the !!
        // requires that index to exist. A zero fee shows the add prompt, and any other value is
        // formatted by toAmount with the currency and placed in the fee template.
        viewModel.fee.observe(this) {
            binding.feeLabel.setTextColor(DataUtil.COLORS[it.third]!!.toColor(this))
            binding.feeLabel.text = if (it.first == 0L) resources.getString(R.string.add_transfer_fee)
                                    else resources.getString(R.string.transfer_fee_num, it.first.toAmount(it.second))
        }

        // An amount of 0 counts as unset and shows the prompt in tertiary color; any other value
        // is formatted with its currency in primary color.
        viewModel.amount.observe(this) {
            binding.amountLabel.text = if (it.first == 0L) resources.getString(R.string.enter_amount) else it.first.toAmount(it.second)
            binding.amountLabel.setTextColor(if (it.first == 0L) R.attr.colorTertiaryText.toColor(this) else R.attr.colorPrimaryText.toColor(this))
        }

        // type 2 is a transfer between ledgers
        viewModel.type.observe(this) {
            // With type 2 the fee and destination ledger rows show and the category row hides; any
            // other type does the reverse.
            binding.feeLabel.isVisible = it == 2
            binding.toLedgerView.isVisible = it == 2
            binding.categoryView.isVisible = it != 2
        }

        // Copies the stored record into the view model only when savedInstanceState is null; after
        // recreation the retained view model already has the user's edits, which a reload would
        // overwrite.
        viewModel.recurring.observe(this) { recurring ->
            if (savedInstanceState == null) {
                // repeatExtra is read according to repeat: for repeat 2 it holds the encoded
                // weekday set, and for repeat 3 it picks the monthly option, 0 for the first radio
                // button and any other value for the second.
                if (recurring.repeat == 2) {
                    viewModel.setWeekdays(decodedWeekdays(recurring.repeatExtra).toMutableSet())
                } else if (recurring.repeat == 3) {
                    if (recurring.repeatExtra == 0) {
                        // Observers are delivered to once the activity is started, after
                        // setUpLayout has registered the radio group listener, so check() fires
                        // that listener whenever the checked button changes.
                        binding.radioGroup.check(R.id.radioButton1)
                    } else {
                        binding.radioGroup.check(R.id.radioButton2)
                    }
                }
                viewModel.setAmount(recurring.amount)
                viewModel.setFee(recurring.fee)
                // Null ids from the record become empty strings, the same form a cleared
                // subcategory takes after a category pick.
                viewModel.categoryId = recurring.categoryId ?: ""
                viewModel.subcategoryId = recurring.subcategoryId ?: ""
                viewModel.bookId = recurring.bookId
                viewModel.toBookId = recurring.toBookId ?: ""
                // A record without a type is loaded as a transfer (type 2).
                viewModel.setType(recurring.type ?: 2)
                // The same repeat int that chose the weekday or month handling above is mapped to
                // the enum through getByValue.
                viewModel.recurringType = DataUtil.RecurringType.getByValue(recurring.repeat)
                viewModel.setRepeatStep(recurring.repeatStep)
                viewModel.setStartDate(recurring.date.toDate())
                viewModel.setUntilType(recurring.until)
                // untilExtra is overloaded as well: an end date for until 1, a payment count (via
                // toInt) for until 2, and not read for other values such as 0.
                if (recurring.until == 1) {
                    viewModel.setEndDate(recurring.untilExtra.toDate())
                } else if (recurring.until == 2) {
                    viewModel.setUntilNumber(recurring.untilExtra.toInt())
                }
                viewModel.setNotification(recurring.reminder)
                // The description goes straight into the edit text and is read back only when
                // saving.
                binding.descriptionEditText.setText(recurring.description)
            }
        }

        // Draws the source ledger. A non-null ledger tints the icon pair with its palette color
        // and picks its style icon, both of which must exist in DataUtil.COLORS and LEDGERS_ICON
        // because the !! throws otherwise; null shows the empty placeholder instead.
        viewModel.book.observe(this) { ledger ->
            if (ledger != null) {
                val color = DataUtil.COLORS[ledger.color]!!
                binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
                // The circle behind the icon uses the ledger color at 0.35 strength, while the
                // icon itself uses full strength.
                ViewUtil.setBackgroundTint(binding.ledgerImageView, color.toColor(this, 0.35))
                binding.ledgerBgImageView.isVisible = true
                binding.ledgerFgImageView.isVisible = true
                binding.ledgerEmptyImageView.isVisible = false
                ViewUtil.setImageTint(binding.ledgerBgImageView, color.toColor(this))
                binding.ledgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[ledger.style]!!)
                // The "from" wording is chosen from getType() when the ledger emits. A later type
                // change does not rerun this observer.
                binding.ledgerLabel.text = if (viewModel.getType() == 2) resources.getString(R.string.from_ledger, ledger.name)
                                            else ledger.name
                binding.ledgerLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
                // The step counter and the monthly radio buttons follow the source ledger's color;
                // the null branch does not touch them, so they keep their previous tint.
                ViewUtil.setBackgroundTint(binding.stepView, color.toColor(this))
                // A negated state attribute means not checked, so unchecked buttons use primary
                // text color and the checked one uses the ledger color; states are matched in
                // array order.
                binding.radioButton1.buttonTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(R.attr.colorPrimaryText.toColor(this), DataUtil.COLORS[ledger.color]!!.toColor(this)))
                binding.radioButton2.buttonTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(R.attr.colorPrimaryText.toColor(this), DataUtil.COLORS[ledger.color]!!.toColor(this)))
            } else {
                ViewUtil.setBackgroundTint(binding.ledgerImageView, R.attr.colorPrimary.toColor(this))
                binding.ledgerBgImageView.isVisible = false
                binding.ledgerFgImageView.isVisible = false
                binding.ledgerEmptyImageView.isVisible = true
                // With no ledger the prompt also depends on the type: the from prompt for
                // transfers, the select prompt otherwise.
                binding.ledgerLabel.text = resources.getString(if (viewModel.getType() == 2) R.string.from else R.string.select_ledger)
                binding.ledgerLabel.setTextColor(R.attr.colorTertiaryText.toColor(this))
            }
        }

        // Mirrors the source ledger drawing for the destination, but leaves the step view and
        // radio buttons alone, and its label always uses the to wording.
        viewModel.toBook.observe(this) { ledger ->
            if (ledger != null) {
                val color = DataUtil.COLORS[ledger.color]!!
                binding.toLedgerBgImageView.setImageResource(R.drawable.ic_ledger)
                ViewUtil.setBackgroundTint(binding.toLedgerImageView, color.toColor(this, 0.35))
                binding.toLedgerBgImageView.isVisible = true
                binding.toLedgerFgImageView.isVisible = true
                binding.toLedgerEmptyImageView.isVisible = false
                ViewUtil.setImageTint(binding.toLedgerBgImageView, color.toColor(this))
                binding.toLedgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[ledger.style]!!)
                binding.toLedgerLabel.text = resources.getString(R.string.to_ledger, ledger.name)
                binding.toLedgerLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
            } else {
                ViewUtil.setBackgroundTint(binding.toLedgerImageView, R.attr.colorPrimary.toColor(this))
                binding.toLedgerBgImageView.isVisible = false
                binding.toLedgerFgImageView.isVisible = false
                binding.toLedgerEmptyImageView.isVisible = true
                binding.toLedgerLabel.text = resources.getString(R.string.to)
                binding.toLedgerLabel.setTextColor(R.attr.colorTertiaryText.toColor(this))
            }
        }

        // category carries four parts: the category, an optional subcategory, a color index and a
        // flag. The label shows category/subcategory only when the flag is set and a subcategory
        // exists; otherwise it shows just the category name.
        viewModel.category.observe(this) { category ->
            if (category.first != null) {
                ViewUtil.setImageTint(binding.categoryBgImageView, DataUtil.COLORS[category.third]!!.toColor(this))
                binding.categoryBgImageView.isVisible = true
                // CATEGORY_ICON maps the category's icon key to a pair whose second drawable is
                // the background and whose first is the foreground; an unknown key throws on !!.
                binding.categoryBgImageView.setImageResource(DataUtil.CATEGORY_ICON[category.first!!.icon]!!.second)
                binding.categoryFgImageView.setImageResource(DataUtil.CATEGORY_ICON[category.first!!.icon]!!.first)
                binding.categoryLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
                // An empty stored name falls back to the default-name table, indexed by
                // defaultCategory.
                val name = category.first!!.name.ifEmpty { DataUtil.getDefaultCategoryName(this)[category.first!!.defaultCategory] } as CharSequence
                // An unnamed subcategory is named by its id: two fixed ids map to the breakfast
                // and lunch strings, and every other id maps to the dinner string. For example,
                // category Food with the first fixed id and the flag set shows Food/ followed by
                // the breakfast string.
                binding.categoryLabel.text = if (category.fourth && category.second != null) "$name/${category.second!!.name.ifEmpty {
                    when (category.second!!.id) {
                        "b80e71bi66xn6mu4r3uxe640sc01" -> resources.getString(R.string.subcategory_breakfast)
                        "b80e71bi66xn6mu4r3uxe640sc02" -> resources.getString(R.string.subcategory_lunch)
                        else -> resources.getString(R.string.subcategory_dinner)
                    }
                }}" else name
            } else { // first == null
                // With no category the foreground falls back to the generic subcategory icon and
                // the background layer is hidden.
                binding.categoryFgImageView.setImageResource(R.drawable.ic_subcategory)
                binding.categoryBgImageView.isVisible = false
                binding.categoryLabel.text = resources.getString(R.string.select_category)
                binding.categoryLabel.setTextColor(R.attr.colorTertiaryText.toColor(this))
            }
        }

        // Each repeat type sets the label, the unit word beside the step counter and the extra
        // control that appears: weekday chips for weekly, the month radio group for monthly, and
        // neither for daily or yearly. NONE hides the whole options block and the until row,
        // leaving the inner visibilities as they were.
        viewModel.repeatType.observe(this) { type ->
            when (type) {
                DataUtil.RecurringType.NONE -> {
                    binding.repeatLabel.text = resources.getString(R.string.one_time)
                    binding.untilView.isVisible = false
                    binding.repeatOptionView.isVisible = false
                }
                DataUtil.RecurringType.DAILY -> {
                    binding.repeatLabel.text = resources.getString(R.string.repeat_daily)
                    binding.untilView.isVisible = true
                    binding.dayLabel.text = resources.getString(R.string.day)
                    binding.repeatOptionView.isVisible = true
                    binding.weekdayView.isVisible = false
                    binding.radioGroup.isVisible = false
                }
                DataUtil.RecurringType.WEEKLY -> {
                    binding.repeatLabel.text = resources.getString(R.string.repeat_weekly)
                    binding.untilView.isVisible = true
                    binding.dayLabel.text = resources.getString(R.string.week)
                    binding.repeatOptionView.isVisible = true
                    binding.weekdayView.isVisible = true
                    binding.radioGroup.isVisible = false
                }
                DataUtil.RecurringType.MONTHLY -> {
                    binding.repeatLabel.text = resources.getString(R.string.repeat_monthly)
                    binding.untilView.isVisible = true
                    binding.dayLabel.text = resources.getString(R.string.month)
                    binding.repeatOptionView.isVisible = true
                    binding.weekdayView.isVisible = false
                    binding.radioGroup.isVisible = true
                }
                DataUtil.RecurringType.YEARLY -> {
                    binding.repeatLabel.text = resources.getString(R.string.repeat_yearly)
                    binding.untilView.isVisible = true
                    binding.dayLabel.text = resources.getString(R.string.year)
                    binding.repeatOptionView.isVisible = true
                    binding.weekdayView.isVisible = false
                    binding.radioGroup.isVisible = false
                }
            }
        }

        // The counter shows the raw step value; any limits that incrementStep applies show up
        // here.
        viewModel.repeatStep.observe(this) {
            binding.stepNumberLabel.text = it.toString()
        }

        // weekdays are numbered 0 (Sunday) to 6 (Saturday)
        viewModel.repeatWeekdays.observe(this) { weekdays ->
            val color = DataUtil.COLORS[weekdays.second]!!.toColor(this)
            val defaultBgColor = R.attr.colorSecondary.toColor(this)
            val fgColor = R.attr.colorPrimaryText.toColor(this)
            val defaultFgColor = R.attr.colorTertiaryText.toColor(this)
            ViewUtil.setBackgroundTint(binding.monView, if (weekdays.first.contains(1)) color else defaultBgColor)
            binding.monLabel.setTextColor(if (weekdays.first.contains(1)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.tueView, if (weekdays.first.contains(2)) color else defaultBgColor)
            binding.tueLabel.setTextColor(if (weekdays.first.contains(2)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.wedView, if (weekdays.first.contains(3)) color else defaultBgColor)
            binding.wedLabel.setTextColor(if (weekdays.first.contains(3)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.thuView, if (weekdays.first.contains(4)) color else defaultBgColor)
            binding.thuLabel.setTextColor(if (weekdays.first.contains(4)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.friView, if (weekdays.first.contains(5)) color else defaultBgColor)
            binding.friLabel.setTextColor(if (weekdays.first.contains(5)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.satView, if (weekdays.first.contains(6)) color else defaultBgColor)
            binding.satLabel.setTextColor(if (weekdays.first.contains(6)) fgColor else defaultFgColor)
            ViewUtil.setBackgroundTint(binding.sunView, if (weekdays.first.contains(0)) color else defaultBgColor)
            binding.sunLabel.setTextColor(if (weekdays.first.contains(0)) fgColor else defaultFgColor)
        }

        // Two displays derive from the start date. The first monthly option shows its day of
        // month, so a date on the 31st puts 31 in the same-day text. The start label shows the
        // today string when the date falls on the current calendar day, and otherwise the date
        // formatted as dd MMM yyyy.
        viewModel.startDate.observe(this) { date ->
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            binding.radioButton1.text = resources.getString(R.string.same_day_of_month, calendar.get(Calendar.DAY_OF_MONTH))
            binding.dateLabel.text = resources.getString(R.string.start_at_date,
                if (DateUtil.compareSameDate(date.time, Date().time)) resources.getString(R.string.today) else DateUtil.formatDate(date, "dd MMM yyyy"))
            binding.dateLabel.setTextColor(if (date == null) R.attr.colorTertiaryText.toColor(this) else R.attr.colorPrimaryText.toColor(this))
        }

        // 0 hides the variation row, 1 shows the end-date row, and any other value, including 2,
        // shows the payment-count row.
        viewModel.untilType.observe(this) { type ->
            binding.untilLabel.setTextColor(if (type == null) R.attr.colorTertiaryText.toColor(this) else R.attr.colorPrimaryText.toColor(this))
            when (type) {
                0 -> {
                    binding.untilLabel.text = resources.getString(R.string.i_cancel)
                    binding.untilVariationView.isVisible = false
                }
                1 -> {
                    binding.untilLabel.text = resources.getString(R.string.a_date)
                    binding.untilVariationView.isVisible = true
                    binding.untilDateView.isVisible = true
                    binding.untilNumberView.isVisible = false
                }
                else -> {
                    binding.untilLabel.text = resources.getString(R.string.number_of_payment)
                    binding.untilVariationView.isVisible = true
                    binding.untilDateView.isVisible = false
                    binding.untilNumberView.isVisible = true
                }
            }
        }

        // The end date uses the same dd MMM yyyy pattern as the start label, but without the today
        // shortcut.
        viewModel.endDate.observe(this) {
            binding.untilDateLabel.text = DateUtil.formatDate(it, "dd MMM yyyy")
            binding.untilDateLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
        }

        // The count is placed in the number_times template.
        viewModel.untilNumber.observe(this) {
            binding.untilNumberLabel.text = resources.getString(R.string.number_times, it)
            binding.untilNumberLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
        }

        // 0 and 1 each select their own text; every other value falls to the before-day reminder
        // text.
        viewModel.notification.observe(this) {
            binding.reminderLabel.setText(when (it) {
                0 -> R.string.recurring_no_reminder
                1 -> R.string.recurring_same_day_reminder
                else -> R.string.recurring_before_day_reminder
            })
            binding.reminderLabel.setTextColor(R.attr.colorPrimaryText.toColor(this))
        }

        // The first radio button maps to month option 0 and any other to 1, matching how
        // repeatExtra is read when loading. setMinEndDate then refreshes minEndDate, which onClick
        // later passes to the end-date picker as minDate.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setRepeatMonthOption(if (checkedId == R.id.radioButton1) 0 else 1)
            viewModel.setMinEndDate()
        }

        // On API 35 and up, the root is padded by the combined cutout, system-bar and keyboard
        // insets so content stays clear of them; the insets are returned unconsumed, so child
        // views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val topInset = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                v.updatePadding(topInset.left, topInset.top, topInset.right, topInset.bottom)
                insets
            }
        }
    }

    /**
     * The toolbar up arrow, enabled in setUpLayout, closes the screen with the same animation as
     * back; returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }

    /**
     * Dispatches on view id; a null view matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.categoryView -> {
                // Passes the current color, type and ids so the picker can show the present
                // choice; categoryResult writes the pick back.
                val intent = Intent(this, CategorySubcategoryPickerActivity::class.java)
                intent.putExtra("color", viewModel.getColor())
                intent.putExtra("type", viewModel.getType())
                intent.putExtra("categoryId", viewModel.categoryId)
                intent.putExtra("subcategoryId", viewModel.subcategoryId)
                categoryResult.launch(intent)
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }
            R.id.feeLabel -> {
                val intent = Intent(this, AmountActivity::class.java)
                // The fee editor gets no type extra, unlike the amount editor below, which always
                // receives a fixed type of 2 regardless of the form's type.
                intent.putExtra("amount", viewModel.getFee())
                intent.putExtra("currency", viewModel.getCurrency())
                intent.putExtra("color", viewModel.getColor())
                feeResult.launch(intent)
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }
            R.id.amountView -> {
                val intent = Intent(this, AmountActivity::class.java)
                intent.putExtra("amount", viewModel.getAmount())
                intent.putExtra("type", 2)
                intent.putExtra("currency", viewModel.getCurrency())
                intent.putExtra("color", viewModel.getColor())
                amountResult.launch(intent)
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }
            R.id.ledgerView -> {
                val fragment = LedgerPickerDialog()
                // The picker's callback stores the chosen id; the current bookId is passed as ids,
                // and group rows are hidden.
                fragment.onItemClick = {
                    viewModel.bookId = it
                }
                val bundle = Bundle()
                bundle.putString("ids", viewModel.bookId)
                bundle.putBoolean("hideGroup", true)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "LEDGER_PICKER")
            }
            R.id.toLedgerView -> {
                val fragment = LedgerPickerDialog()
                fragment.onItemClick = {
                    viewModel.toBookId = it
                }
                val bundle = Bundle()
                bundle.putString("ids", viewModel.toBookId)
                // The source ledger id goes along as filterId, so the destination picker is told
                // which ledger is already chosen as source.
                bundle.putString("filterId", viewModel.bookId)
                bundle.putBoolean("hideGroup", true)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "LEDGER_PICKER")
            }
            R.id.repeatView -> {
                val fragment = RecurringTypePickerDialog()
                // The picker opens on the current enum's int value, and its callback assigns the
                // chosen type back.
                fragment.onDoneClick = {
                    viewModel.recurringType = it
                }
                val bundle = Bundle()
                bundle.putInt("value", viewModel.recurringType.value)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "PERIOD_PICKER")
            }
            R.id.stepUpView -> {
                // Steps change by one per tap; the view model applies the change and the
                // repeatStep observer redraws the counter.
                viewModel.incrementStep(1)
            }
            R.id.stepDownView -> {
                viewModel.incrementStep(-1)
            }
            R.id.monView -> {
                // These ids match the observer's numbering, Monday 1 through Saturday 6 and Sunday
                // 0; each tap toggles that day in the set.
                viewModel.selectOrDeselectWeekday(1)
            }
            R.id.tueView -> {
                viewModel.selectOrDeselectWeekday(2)
            }
            R.id.wedView -> {
                viewModel.selectOrDeselectWeekday(3)
            }
            R.id.thuView -> {
                viewModel.selectOrDeselectWeekday(4)
            }
            R.id.friView -> {
                viewModel.selectOrDeselectWeekday(5)
            }
            R.id.satView -> {
                viewModel.selectOrDeselectWeekday(6)
            }
            R.id.sunView -> {
                viewModel.selectOrDeselectWeekday(0)
            }
            R.id.dateView -> {
                val fragment = DatePickerDialog()
                // The picker opens on the current start date; a chosen date also rewrites the
                // first monthly option's day through the startDate observer.
                fragment.onDoneClick = {
                    viewModel.setStartDate(it)
                }
                val bundle = Bundle()
                bundle.putLong("date", viewModel.getStartDate().time)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.untilOptionView -> {
                val fragment = RecurringUntilPickerDialog()
                fragment.onDoneClick = {
                    viewModel.setUntilType(it)
                    if (it == 1) viewModel.setEndDate(DateUtil.getRecurringSuggestEndDate())
                }
                val bundle = Bundle()
                bundle.putInt("type", viewModel.getUntilType())
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.untilNumberView -> {
                val fragment = RecurringNumberPickerDialog()
                fragment.onDoneClick = {
                    viewModel.setUntilNumber(it)
                }
                val bundle = Bundle()
                bundle.putInt("value", viewModel.getUntilNumber())
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.untilDateView -> {
                val fragment = DatePickerDialog()
                fragment.onDoneClick = {
                    viewModel.setEndDate(it)
                }
                val bundle = Bundle()
                bundle.putLong("date", viewModel.getEndDate().time)
                // The current end date is the initial selection and minEndDate is the earliest one
                // the picker is given.
                bundle.putLong("minDate", viewModel.minEndDate.time)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.reminderView -> {
                val fragment = RecurringNotificationPickerDialog()
                fragment.onDoneClick = {
                    viewModel.setNotification(it)
                }
                val bundle = Bundle()
                // The picker opens on the current reminder choice, whose int drives the label text
                // above.
                bundle.putInt("value", viewModel.getNotification())
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "PERIOD_PICKER")
            }
            R.id.saveLabel -> {
                // verify takes an error callback and a success callback. Error codes 1 to 4 play
                // the error sound and show the matching message while keeping the form open; any
                // other code also plays the sound but closes the screen without saving.
                viewModel.verify({
                    SoundHelper.getInstance(this).playError()
                    when (it) {
                        1 -> ViewUtil.showMessageDialog(this, R.string.error, R.string.budget_amount_error, R.string.ok, null) { }
                        2 -> ViewUtil.showMessageDialog(this, R.string.error, R.string.budget_category_error, R.string.ok, null) { }
                        3 -> ViewUtil.showMessageDialog(this, R.string.error, R.string.weekday_error, R.string.ok, null) { }
                        4 -> ViewUtil.showMessageDialog(this, R.string.error, R.string.transfer_book_error, R.string.ok, null) { }
                        else -> {
                            finish()
                            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                        }
                    }
                }, {
                    // On success the description is read from the edit text only at this point,
                    // saved with the record, and the screen then closes.
                    viewModel.saveRecurring(binding.descriptionEditText.text.toString())
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                })
            }
        }
    }

}
