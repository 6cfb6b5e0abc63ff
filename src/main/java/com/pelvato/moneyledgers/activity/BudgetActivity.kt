/*
 * Shows the budget of one ledger or ledger group on a two-page pager, with date stepping, page
 * switching and a ledger picker. The screen gets its book id from the "id" intent extra and hands
 * it to a BudgetViewModel built by ViewModelFactory. Integer preference flows are pushed into the
 * view model. The view model's LiveData then sets view visibility, ledger tinting, the current
 * page and the date label. Clicks call back into the view model and, through the page adapter's
 * fragments, reset list scroll and cached spent values, so the view model and adapter must exist
 * before any click arrives.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PageBudgetAdapter
import com.pelvato.moneyledgers.database.pojo.BookGroupIcon
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivityBudgetBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BudgetViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import org.greenrobot.eventbus.EventBus

/**
 * One click listener serves the date arrows, both page labels, the add button and the ledger view,
 * and onClick tells them apart by view id.
 */
class BudgetActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityBudgetBinding
    private lateinit var viewModel: BudgetViewModel
    /**
     * Kept as a field so onClick can reach the adapter's transactionFragment and statisticFragment
     * directly.
     */
    private lateinit var pageAdapter: PageBudgetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBudgetBinding.inflate(layoutInflater)
        // The "id" extra may be absent, in which case null goes to the factory.
        val factory: ViewModelFactory =
            ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, factory)[BudgetViewModel::class.java]
        // setUpLayout must run after viewModel is assigned, because every observer and listener it
        // registers calls into viewModel, and a lateinit read before assignment throws.
        setUpLayout()
        setContentView(binding.root)
        setUpBackPressed()
    }


    /**
     * Finishes with the same top-to-bottom animation as onSupportNavigateUp, so the back key and
     * the toolbar arrow leave the screen alike.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(
                    R.anim.top_to_botton_enter,
                    R.anim.top_to_bottom_exit
                )
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.budget)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pageAdapter = PageBudgetAdapter(this)
        binding.viewPager.adapter = pageAdapter
        // Swiping is turned off, so the page changes only through the type observer below.
        binding.viewPager.isUserInputEnabled = false
        // Keeps pages up to two positions from the current one created, so their fragments stay
        // available to onClick.
        binding.viewPager.offscreenPageLimit = 2

        // dateNextView is left out here; the canDateNext observer attaches or removes its
        // listener.
        binding.datePreviousView.setOnClickListener(this)
        binding.recordLabel.setOnClickListener(this)
        binding.statisticLabel.setOnClickListener(this)
        binding.addView.setOnClickListener(this)
        binding.ledgerView.setOnClickListener(this)

        // Each preference becomes lifecycle-bound LiveData, so a value changed while this screen
        // exists is passed to the view model again.
        PrefUtil.getInstance(this).getIntFlow("SHOW_CURRENCY")
            .asLiveData().observe(this) { value ->
                viewModel.setShowCurrency(value)
            }

        PrefUtil.getInstance(this).getIntFlow("SHOW_SUBCATEGORY")
            .asLiveData().observe(this) { value ->
                viewModel.setShowSubcategory(value)
            }

        PrefUtil.getInstance(this).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData()
            .observe(this) { value ->
                viewModel.setAmountStyle(value)
            }

        PrefUtil.getInstance(this).getIntFlow("DAY_OF_WEEK").asLiveData()
            .observe(this) { value ->
                viewModel.setDayOfWeek(value)
            }

        PrefUtil.getInstance(this).getIntFlow("DAY_OF_MONTH").asLiveData()
            .observe(this) { value ->
                viewModel.setDayOfMonth(value)
            }

        // A null budget shows only the empty view; any budget hides it and shows the bottom bar,
        // settings button and pager.
        viewModel.budget.observe(this) { budget ->
            if (budget == null) {
                binding.emptyView.visibility = View.VISIBLE
                binding.toolBottomBar.visibility = View.GONE
                binding.settingView.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.toolBottomBar.visibility = View.VISIBLE
                binding.settingView.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
            }
        }
        // A null book source leaves the ledger views as they were. The same color index tints the
        // ledger background at 0.35 and the icon and add button at full strength. The !! throws if
        // COLORS has no entry for that index.
        viewModel.bookSource.observe(this) { bookSource: BookSource? ->
            if (bookSource != null) {
                binding.ledgerView.visibility = View.VISIBLE
                binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[bookSource.color]!!, this, 0.35)
                )
                ViewUtil.setImageTint(
                    binding.ledgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[bookSource.color]!!, this)
                )
                // Type 0 is drawn with the background image and a LEDGERS_ICON keyed by style. Any
                // other type hides the background image and looks up a group icon instead.
                binding.ledgerBgImageView.visibility =
                    if (bookSource.type == 0) View.VISIBLE else View.GONE
                binding.ledgerFgImageView.setImageResource(
                    if (bookSource.type != 0) {
                        // Linear search for the first group icon whose id equals the style; if
                        // none matches, ic_group_unknown is used.
                        val icon: BookGroupIcon? =
                            DataUtil.GROUP_ICON.stream().filter { icon: BookGroupIcon? ->
                                icon!!.id == bookSource.style
                            }.findFirst().orElse(null)
                        icon?.resource ?: R.drawable.ic_group_unknown
                    } else {
                        DataUtil.LEDGERS_ICON[bookSource.style]!!
                    }
                )
                ViewUtil.setBackgroundTint(
                    binding.addView,
                    ConvertUtil.toColor(DataUtil.COLORS[bookSource.color]!!, this)
                )
            }
        }
        // The active label gets the primary text color and the other gets the tertiary color.
        viewModel.getType().observe(this) { type: BudgetViewModel.Page ->
            binding.recordLabel.setTextColor(
                if (type === BudgetViewModel.Page.RECORD) ConvertUtil.toColor(
                    R.attr.colorPrimaryText,
                    this
                ) else ConvertUtil.toColor(
                    R.attr.colorTertiaryText, this
                )
            )
            binding.statisticLabel.setTextColor(
                if (type === BudgetViewModel.Page.STATISTIC) ConvertUtil.toColor(
                    R.attr.colorPrimaryText,
                    this
                ) else ConvertUtil.toColor(
                    R.attr.colorTertiaryText, this
                )
            )
            // RECORD maps to pager item 1 and every other page to item 0, jumping without a scroll
            // animation.
            binding.viewPager.setCurrentItem(
                if (type === BudgetViewModel.Page.RECORD) 1 else 0,
                false
            )
        }
        // When the next date is unavailable, the arrow is dimmed to 0.35 alpha, disabled and given
        // no listener, so taps do nothing.
        viewModel.canDateNext.observe(this) { enable: Boolean ->
            binding.dateNextView.alpha = if (enable) 1.0f else 0.35f
            binding.dateNextView.isEnabled = enable
            binding.dateNextView.setOnClickListener(if (!enable) null else this)
        }
        viewModel.formattedDate.observe(this) { date: String? ->
            binding.dateLabel.text = date
        }
        // Reads bookId at click time, so after a ledger switch the settings screen opens for the
        // new book.
        binding.settingView.setOnClickListener { v: View? ->
            startActivity(
                Intent(this, BudgetSettingActivity::class.java).putExtra(
                    "id",
                    viewModel.bookId
                )
            )
            overridePendingTransition(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit
            )
        }
        // Both arrow drawables share one color state list; a drawable that fails to load is
        // skipped and its image view is left unchanged.
        val csl = ContextCompat.getColorStateList(this, R.color.tint_image)
        var drawable = ContextCompat.getDrawable(this, R.drawable.ic_back)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, csl)
            binding.datePreviousImageView.setImageDrawable(drawable)
        }
        drawable = ContextCompat.getDrawable(this, R.drawable.ic_next)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, csl)
            binding.dateNextImageView.setImageDrawable(drawable)
        }
        // Only on API 35 and above is the root padded by the combined system bar and display
        // cutout insets. The insets are returned so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root
            ) { v: View, insets: WindowInsetsCompat ->
                val main = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(main.left, main.top, main.right, main.bottom)
                insets
            }
        }
    }

    /**
     * Returning true tells the toolbar that up navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(
            R.anim.top_to_botton_enter,
            R.anim.top_to_bottom_exit
        )
        return true
    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.datePreviousView -> {
                // Steps the date one period back, or forward in the next branch, then returns the
                // transaction list to its top row; the statistic list is not scrolled here.
                viewModel.incrementDate(-1)
                pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
            }

            R.id.dateNextView -> {
                viewModel.incrementDate(1)
                pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
            }

            R.id.recordLabel -> viewModel.setType(BudgetViewModel.Page.RECORD)
            R.id.statisticLabel -> viewModel.setType(BudgetViewModel.Page.STATISTIC)
            R.id.addView -> {
                // With an empty bookId the add button does nothing.
                if (viewModel.bookId.isNotEmpty()) {
                    // The new budget screen receives the book id, the view model's color and the
                    // "CREATION" action.
                    startActivity(
                        Intent(this, AddBudgetActivity::class.java).putExtra(
                            "id", viewModel.bookId
                        ).putExtra("color", viewModel.getColor()).setAction("CREATION")
                    )
                    overridePendingTransition(
                        R.anim.bottom_to_top_enter,
                        R.anim.bottom_to_top_exit
                    )
                }
            }

            R.id.ledgerView -> {
                val dialog =
                    LedgerPickerDialog()
                // Runs only when the picked ledger differs from the current one. It announces the
                // switch on the default EventBus, stores the choice, and clears cached spent
                // values on both adapters, skipping any adapter not yet set. It then loads the new
                // id and scrolls both lists to the top.
                dialog.onItemClick = { id: String ->
                    if (viewModel.bookId != id) {
                        EventBus.getDefault().post(SwitchLedgerEvent())
                        viewModel.setBookInPref(id)
                        pageAdapter.statisticFragment.adapter?.spent = null
                        pageAdapter.transactionFragment.adapter?.spent = null
                        // All four views are hidden, empty view included, so neither content nor
                        // the empty state shows until the budget observer fires for the new id.
                        binding.emptyView.visibility = View.GONE
                        binding.toolBottomBar.visibility = View.GONE
                        binding.settingView.visibility = View.GONE
                        binding.viewPager.visibility = View.GONE
                        viewModel.setBookId(id)
                        pageAdapter.statisticFragment.binding.recyclerView.scrollToPosition(0)
                        pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
                    }
                }
                // Same sequence as an item click, except the choice is stored through
                // setGroupInPref.
                dialog.onGroupClick = { id: String ->
                    if (viewModel.bookId != id) {
                        EventBus.getDefault().post(SwitchLedgerEvent())
                        viewModel.setGroupInPref(id)
                        pageAdapter.statisticFragment.adapter?.spent = null
                        pageAdapter.transactionFragment.adapter?.spent = null
                        binding.emptyView.visibility = View.GONE
                        binding.toolBottomBar.visibility = View.GONE
                        binding.settingView.visibility = View.GONE
                        binding.viewPager.visibility = View.GONE
                        viewModel.setBookId(id)
                        pageAdapter.statisticFragment.binding.recyclerView.scrollToPosition(0)
                        pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
                    }
                }
                // The dialog receives the current id under "ids" and canShowAds set to true, and
                // is shown under the tag LEDGER_PICKER.
                val args = Bundle()
                args.putString("ids", viewModel.bookId)
                args.putBoolean("canShowAds", true)
                dialog.arguments = args
                dialog.show(supportFragmentManager, "LEDGER_PICKER")
            }
        }
    }
}
