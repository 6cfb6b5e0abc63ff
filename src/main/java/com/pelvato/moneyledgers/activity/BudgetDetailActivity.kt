/*
 * Shows a budget's details for one date period, with a record page and a statistic page in a pager
 * that can't be swiped, and previous and next controls that step the period. onCreate builds the
 * view model from the intent's "id", seeds its category and date, and only then inflates the
 * layout. setUpLayout forwards five stored int preferences into the view model. It also observes
 * the view model's page type, next-enabled flag and formatted date to drive the labels, the pager
 * and the next arrow. Clicks go through onClick, which changes view model state and scrolls both
 * fragments' lists to the top.
 */
package com.pelvato.moneyledgers.activity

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
import com.pelvato.moneyledgers.adapter.PageBudgetDetailAdapter
import com.pelvato.moneyledgers.databinding.ActivityBudgetDetailBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.viewmodel.BudgetDetailViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import java.util.Date

class BudgetDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityBudgetDetailBinding
    private lateinit var viewModel: BudgetDetailViewModel

    private lateinit var pageAdapter: PageBudgetDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "id" extra may be null and is passed to the factory unchanged; the provider keeps
        // the view model across configuration changes.
        val factory = ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, factory)[BudgetDetailViewModel::class.java]

        // Set on every creation, falling back to "" when the extra is absent.
        viewModel.setCategoryId(intent.getStringExtra("categoryId") ?: "")
        // The date is seeded only on a fresh start, so a recreated activity keeps whatever period
        // incrementDate has stepped to; without the extra it defaults to the current time.
        if (savedInstanceState == null) {
            viewModel.setDate(intent.getLongExtra("date", Date().time))
        }

        // setUpLayout dereferences binding, so inflation must come before it.
        binding = ActivityBudgetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolBar)

        supportActionBar?.title = resources.getString(R.string.budget_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pageAdapter = PageBudgetDetailAdapter(this)

        binding.viewPager.adapter = pageAdapter
        // With swiping off, the page changes only through the label clicks and the getType
        // observer.
        binding.viewPager.isUserInputEnabled = false
        // onClick reaches into both fragments' bindings, so both are expected to exist by then.
        binding.viewPager.offscreenPageLimit = 2

        // dateNextView is not registered here; the canDateNext observer attaches or removes its
        // listener.
        binding.datePreviousView.setOnClickListener(this)
        binding.recordLabel.setOnClickListener(this)
        binding.statisticLabel.setOnClickListener(this)
        // Each preference flow becomes LiveData tied to this lifecycle, so the view model gets the
        // current value and every later change while the activity is started.
        PrefUtil.getInstance(this).getIntFlow("SHOW_CURRENCY").asLiveData().observe(this) {
            viewModel.setShowCurrency(it)
        }
        PrefUtil.getInstance(this).getIntFlow("SHOW_SUBCATEGORY").asLiveData().observe(this) {
            viewModel.setShowSubcategory(it)
        }
        PrefUtil.getInstance(this).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData().observe(this) {
            viewModel.setAmountStyle(it)
        }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_WEEK").asLiveData().observe(this) {
            viewModel.setDayOfWeek(it)
        }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_MONTH").asLiveData().observe(this) {
            viewModel.setDayOfMonth(it)
        }
        // The selected label gets the primary text colour and the other the tertiary one; RECORD
        // shows pager position 1, any other type position 0, with no smooth scroll.
        viewModel.getType().observe(this) { type ->
            binding.recordLabel.setTextColor(
                if (type == BudgetDetailViewModel.Page.RECORD) ConvertUtil.toColor(R.attr.colorPrimaryText, this)
                else ConvertUtil.toColor(R.attr.colorTertiaryText, this)
            )

            binding.statisticLabel.setTextColor(
                if (type == BudgetDetailViewModel.Page.STATISTIC) ConvertUtil.toColor(R.attr.colorPrimaryText, this)
                else ConvertUtil.toColor(R.attr.colorTertiaryText, this)
            )

            binding.viewPager.setCurrentItem(
                if (type == BudgetDetailViewModel.Page.RECORD) 1
                else 0,
                false
            )
        }
        // When next is disabled the arrow dims to 0.35 alpha and loses its listener, so it can't
        // step past the allowed period.
        viewModel.canDateNext.observe(this) { enabled ->
            binding.dateNextView.alpha = if (enabled) 1.0f else 0.35f
            binding.dateNextView.isEnabled = enabled
            binding.dateNextView.setOnClickListener(if (enabled) this else null)
        }
        viewModel.formattedDate.observe(this) { date ->
            binding.dateLabel.text = date
        }

        // Both arrows share one tint list, so they react to the same view states.
        val actionColorStateList = ContextCompat.getColorStateList(this, R.color.tint_image)

        var drawable = ContextCompat.getDrawable(this, R.drawable.ic_back)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, actionColorStateList)
            binding.datePreviousImageView.setImageDrawable(drawable)
        }

        drawable = ContextCompat.getDrawable(this, R.drawable.ic_next)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, actionColorStateList)
            binding.dateNextImageView.setImageDrawable(drawable)
        }

        // On API 35 and up, the root is padded by the system bar and cutout insets; returning
        // insets unconsumed still lets child views receive them.
        if(Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )

                insets
            }
        }
    }

    /**
     * The up arrow closes the screen with the same slide-right transition as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.datePreviousView -> {
                // The period steps back by one, then both lists return to their first item so the
                // new period starts from the top.
                viewModel.incrementDate(-1)
                pageAdapter.statisticFragment.binding.recyclerView.scrollToPosition(0)
                pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
            }

            R.id.dateNextView -> {
                viewModel.incrementDate(1)
                pageAdapter.statisticFragment.binding.recyclerView.scrollToPosition(0)
                pageAdapter.transactionFragment.binding.recyclerView.scrollToPosition(0)
            }

            R.id.recordLabel -> viewModel.setType(BudgetDetailViewModel.Page.RECORD)
            R.id.statisticLabel -> viewModel.setType(BudgetDetailViewModel.Page.STATISTIC)
        }
    }
}
