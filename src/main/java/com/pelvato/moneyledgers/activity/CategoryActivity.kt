/*
 * Shows expense and income categories on two swiped tabs, with expense at position 0 and income at
 * 1, and lets the user open AddCategoryActivity from the toolbar. The caller's "color" extra is
 * stored in CategoryViewModel, whose color LiveData tints the tab indicator and selected text. The
 * view model's expense and income lists rewrite the tab titles with their sizes. Adding goes
 * through resultLauncher: the visible page decides the "type" sent out, and on RESULT_OK the
 * returned type picks the page and scrolls that page's fragment to the bottom.
 */
package com.pelvato.moneyledgers.activity

import android.app.Activity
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PageCategoryAdapter
import com.pelvato.moneyledgers.databinding.ActivityCategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.viewmodel.CategoryViewModel

class CategoryActivity : BaseActivity() {
    private lateinit var binding: ActivityCategoryBinding
    private lateinit var viewModel: CategoryViewModel
    private lateinit var adapter: PageCategoryAdapter
    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the activity is started. A missing result intent or extra falls back to EXPENSE. A
     * returned INCOME value selects page 1 and scrolls the income fragment, and EXPENSE selects
     * page 0 and scrolls the expense fragment. Any other value shows page 0 without scrolling.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val type = result.data?.getIntExtra("type", DataUtil.RecordType.EXPENSE.value)?: DataUtil.RecordType.EXPENSE.value
            binding.viewPager.setCurrentItem(if (type == DataUtil.RecordType.INCOME.value) 1 else 0, false)
            when (type) {
                DataUtil.RecordType.INCOME.value -> adapter.incomeFragment.scrollToBottom()
                DataUtil.RecordType.EXPENSE.value -> adapter.expenseFragment.scrollToBottom()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* init view model */
        viewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
        // Stored before the views exist, and the color observer registered in setUpLayout still
        // receives this value once it starts observing. The extra defaults to 0 and is used as an
        // index into DataUtil.COLORS.
        viewModel.setColor(intent.getIntExtra("color", 0))
        /* create views */
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout(savedInstanceState)
        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = run {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    private fun setUpLayout(savedInstanceState: Bundle?) = binding.run {
        /* tool bar */
        toolBar.setTitle(resources.getString(R.string.category_setting))
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /* set up pager */
        adapter = PageCategoryAdapter(this@CategoryActivity)
        viewPager.adapter = adapter
        // These titles are only placeholders until the list observers below replace them with
        // counts.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->  tab.text = getString(
            when(position) { 0 -> R.string.expense else -> R.string.income }) }.attach()

        /* listen to change color */
        viewModel.color.observe(this@CategoryActivity) { color ->
            /* set color */
            tabLayout.setSelectedTabIndicatorColor(
                ConvertUtil.toColor(DataUtil.COLORS[color], this@CategoryActivity) )
            // Unselected tab text uses the theme's tertiary text color, while selected text
            // matches the indicator color.
            val colorOnBackground = ConvertUtil.toColor(R.attr.colorTertiaryText, this@CategoryActivity)
            tabLayout.setTabTextColors(
                colorOnBackground,
                ConvertUtil.toColor(DataUtil.COLORS[color], this@CategoryActivity)
            )
        }

        /* listen to change of categories */
        viewModel.incomeList.observe(this@CategoryActivity) { list ->
            tabLayout.getTabAt(1)?.text = resources.getString(R.string.num_income, list.size)
        }
        viewModel.expenseList.observe(this@CategoryActivity) { list ->
            tabLayout.getTabAt(0)?.text = resources.getString(R.string.num_expense, list.size)
        }

        /* select tab */
        if (savedInstanceState == null)
            // Runs only on a fresh start, so a page restored after recreation is kept. A "type"
            // extra of 1 opens the income page, and any other value leaves the pager on expense.
            if (intent.hasExtra("type"))
                if (intent.getIntExtra("type", 0) == 1) {
                    viewPager.setCurrentItem(1, false)
                }

        /* apply system bar and cutout insets as padding */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Registered only on API 35 and later. The root is padded by the union of cutout and
            // system bar insets, and the insets are returned unconsumed so child views still
            // receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val barInsets =
                    insets.getInsets((WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()))
                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
                insets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        for (i in (0 until  menu.size())) {
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other users of the same resource. BlendModeColorFilter needs API 29, so older
            // versions use the PorterDuff overload, and SRC_IN keeps the icon's shape while
            // replacing its color.
            menu.getItem(i).icon?.mutate()?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    colorFilter = BlendModeColorFilter(
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@CategoryActivity),
                        BlendMode.SRC_IN
                    )
                } else {
                    setColorFilter(
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@CategoryActivity),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_add -> run {
                resultLauncher.launch(Intent(this@CategoryActivity, AddCategoryActivity::class.java).apply {
                    // Sends the visible page as the type, 0 for expense and 1 for income, together
                    // with the view model's current color value.
                    putExtra("type", when(binding.viewPager.currentItem) {
                        0 -> 0
                        else -> 1
                    })
                    putExtra("color", viewModel.getColorValue())
                })
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                true
            }
            else -> false
        }
    }

    /**
     * Up behaves like back: it finishes with the same downward animation and reports the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean = run {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        true
    }
}
