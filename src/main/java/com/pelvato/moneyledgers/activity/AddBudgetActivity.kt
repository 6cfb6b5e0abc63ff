/*
 * Screen for setting a budget: one overall amount and, when the switch is on, amounts per category
 * shown in a list. Amount input is delegated to AmountActivity through a single result launcher,
 * whose callback sends the returned value to the view model either as the total or as one
 * category's amount. setUpLayout wires the clicks and observes the view model's LiveData to fill
 * the labels, tint the controls and feed the adapter. Leaving by back or up asks for confirmation
 * while the view model's hasChanges flag is set. onCreate must assign viewModel before setUpLayout
 * runs, because the observers and callbacks dereference it.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.AddBudgetAdapter
import com.pelvato.moneyledgers.databinding.ActivityAddBudgetBinding
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddBudgetViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom

class AddBudgetActivity : BaseActivity(), View.OnClickListener {
    private lateinit var viewModel: AddBudgetViewModel
    private lateinit var binding: ActivityAddBudgetBinding

    private var adapter: AddBudgetAdapter? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A result with no data intent changes nothing and leaves
     * hasChanges untouched.
     */
    private val amountResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            val amount = data.getLongExtra("amount", 0)
            // The presence of the "categoryId" extra decides the route, not its value: launches
            // from a list row add it, while launches for the overall amount do not.
            if (data.hasExtra("categoryId")) {
                val categoryId = data.getStringExtra("categoryId") ?: ""
                viewModel.setBudgetAmount(categoryId, amount)
            } else {
                viewModel.setAmount(amount)
            }
            // Set after any returned amount, even an unchanged one, so a later back or up press
            // shows the discard dialog.
            viewModel.hasChanges = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before setUpLayout, which attaches it to the RecyclerView and assigns its
        // onSetAmountClick callback.
        adapter = AddBudgetAdapter(this)

        // The factory receives the launching intent's "id" extra, which is null when the intent
        // lacks it.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(application, intent.getStringExtra("id"))
        )[AddBudgetViewModel::class.java]

        binding = ActivityAddBudgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()

        // Only on first creation; after a recreation the saved state is non-null, so amount entry
        // is not opened a second time.
        if (savedInstanceState == null) {
            // With the "CREATION" action the overall amount screen opens at once, without a
            // "categoryId", so its result goes to setAmount.
            if (intent.action == "CREATION") {
                val intent = Intent(this, AmountActivity::class.java)
                    .putExtra("amount", viewModel.getAmountValue())
                    .putExtra("type", 2)
                // Color comes from the launching intent's "color" extra (default 0), not from
                // viewModel.getColorValue() as in the other launches.
                amountResult.launch(intent.putExtra("currency", viewModel.getCurrency()).putExtra("color", this.intent.getIntExtra("color", 0)))
            }
        }

    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.set_budget)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.editLabel.setOnClickListener(this)
        binding.saveLabel.setOnClickListener(this)

        // Each list row reports its category id and current amount; passing the id makes the
        // result callback call setBudgetAmount for that category.
        adapter?.onSetAmountClick = { categoryId, amount ->
            val intent = Intent(this, AmountActivity::class.java)
                .putExtra("categoryId", categoryId)
                .putExtra("amount", amount)
                .putExtra("type", 2)
            amountResult.launch(intent.putExtra("currency", viewModel.getCurrency()).putExtra("color", viewModel.getColorValue()))
            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        }

        binding.hintImageView.setOnClickListener { view ->
            val balloon = Balloon.Builder(this)
                .setText(resources.getString(R.string.uncategorized_hint))
                .setPadding(8)
                .setMargin(8)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build()

            view.showAlignBottom(balloon)
        }

        // The switch only forwards its state; the visibility changes happen in the getSwitchState
        // observer below.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitchState(isChecked)
        }

        viewModel.amount.observe(this) { binding.amountLabel.text = it }
        viewModel.categorizedAmount.observe(this) { binding.categorizedAmountLabel.text = it }
        viewModel.uncategorizedAmount.observe(this) { binding.uncategorizedAmountLabel.text = it }

        // When the flag is true the uncategorized label uses the tertiary text colour; when false
        // it uses the expense colour.
        viewModel.uncategorizedAmountValidation.observe(this) { invalid ->
            val color = if (invalid) {
                ConvertUtil.toColor(R.attr.colorTertiaryText, this)
            } else {
                ConvertUtil.toColor(R.attr.colorExpense, this)
            }

            binding.uncategorizedAmountLabel.setTextColor(color)
        }

        // A null colour is treated as index 0 of DataUtil.COLORS. The adapter is refreshed so that
        // every row repaints with the new colour.
        viewModel.color.observe(this) { color ->
            val colorInt = color ?: 0
            adapter?.color = colorInt

            binding.switchView.thumbTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ConvertUtil.toColor(DataUtil.COLORS[colorInt], this), ConvertUtil.toColor(R.attr.colorTertiaries, this))
            )
            // The checked track uses the same palette colour as the thumb but passes 0.5 as the
            // extra argument, while unchecked states fall back to theme attributes.
            binding.switchView.trackTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ConvertUtil.toColor(DataUtil.COLORS[colorInt], this, 0.5), ConvertUtil.toColor(R.attr.colorSeparator, this))
            )
            binding.editLabel.setTextColor(ConvertUtil.toColor(DataUtil.COLORS[colorInt], this))
            ViewUtil.setBackgroundTint(binding.categorizedColorView, ConvertUtil.toColor(DataUtil.COLORS[colorInt], this))

            adapter?.notifyDataSetChanged()
        }

        // The currency symbol is stored on the adapter, and all rows are rebound to show it.
        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }

        // The categorized summary, the uncategorized summary and the list are shown or hidden
        // together. Writing isChecked back does not re-enter the listener when the value is
        // unchanged, because CompoundButton notifies only on an actual change.
        viewModel.getSwitchState().observe(this) { isChecked ->

            binding.categorizedView.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.uncategorizedView.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (isChecked) View.VISIBLE else View.GONE

            binding.switchView.isChecked = isChecked
        }

        // contentView becomes visible only once the first category list arrives.
        viewModel.getCategoryList().observe(this) { list ->
            binding.contentView.visibility = View.VISIBLE
            adapter?.list = list
            adapter?.notifyDataSetChanged()
        }

        // The excluded categories are handed to the adapter, which is then fully rebound.
        viewModel.getExcludedList().observe(this) { list ->
            adapter?.excludedCategory = list
            adapter?.notifyDataSetChanged()
        }

        // From API 35 on, the root is padded by the system bar and display cutout insets. The
        // insets are returned unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }
        }
    }

    /**
     * Behaves like the back callback. The dialog tint comes from the launching intent's "color"
     * extra rather than from the view model.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (viewModel.hasChanges) {
            ViewUtil.showMessageDialog(
                this, R.string.exit, R.string.save_error, R.string.yes, R.string.no,
                ConvertUtil.toColor(DataUtil.COLORS[intent.getIntExtra("color", 0)], this)
            ) { result ->
                if (result) {
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                }
            }
        } else {
            finish()
            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        }

        return true
    }

    private fun setUpBackPressed() {
        // Tied to this activity's lifecycle and enabled from the start, so it takes over the
        // default back behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.hasChanges) {
                    ViewUtil.showMessageDialog(
                        this@AddBudgetActivity, R.string.exit, R.string.save_error, R.string.yes, R.string.no,
                        ConvertUtil.toColor(DataUtil.COLORS[intent.getIntExtra("color", 0)], this@AddBudgetActivity)
                    ) { confirm ->
                        if (confirm) {
                            finish()
                            overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                        }
                    }
                } else {
                    finish()
                    overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                }
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.editLabel -> {
                // No "categoryId" is added, so the returned value replaces the overall amount
                // through setAmount.
                val intent = Intent(this, AmountActivity::class.java)
                    .putExtra("amount", viewModel.getAmountValue())
                    .putExtra("type", 2)
                amountResult.launch(intent.putExtra("currency", viewModel.getCurrency()).putExtra("color", viewModel.getColorValue()))
                overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }

            R.id.saveLabel -> {
                // The first lambda runs on success and closes the screen. The second receives an
                // error code after the error sound has played.
                viewModel.saveBudget(
                    {
                        finish()
                        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                    },
                    { errorCode ->
                        SoundHelper.getInstance(this).playError()
                        // Code 1 shows the budget amount error. Code 2 shows the category amount
                        // error with a fix button that calls fixAmount. Any other code closes the
                        // screen just like a success.
                        when (errorCode) {
                            1 -> {
                                ViewUtil.showMessageDialog(this, R.string.error, R.string.budget_amount_error, R.string.ok, null) {}
                            }

                            2 -> {
                                ViewUtil.showMessageDialog(
                                    this,
                                    R.string.error,
                                    R.string.budget_category_amount_error,
                                    R.string.fix,
                                    null
                                ) { viewModel.fixAmount() }
                            }

                            else -> {
                                finish()
                                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
                            }
                        }
                    }
                )
            }
        }
    }
}
