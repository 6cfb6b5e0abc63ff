/*
 * Presents the same two-tab expense/income layout as the category screen, reusing
 * ActivityCategoryBinding, but fills the pages with PageCategorySubcategoryPickerAdapter. Unlike
 * CategoryActivity, the color comes straight from the "color" extra and is applied once, with no
 * observer and with fixed tab titles. The toolbar's manage item opens CategoryActivity with the
 * visible page as "type" and the same color, without waiting for a result. Back and Up both finish
 * with a rightward slide.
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
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PageCategorySubcategoryPickerAdapter
import com.pelvato.moneyledgers.databinding.ActivityCategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.viewmodel.CategorySubcategoryPickerViewModel

class CategorySubcategoryPickerActivity : BaseActivity() {
    private lateinit var binding: ActivityCategoryBinding
    private lateinit var viewModel: CategorySubcategoryPickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* init view model */
        viewModel = ViewModelProvider(this)[CategorySubcategoryPickerViewModel::class.java]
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
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout(savedInstanceState: Bundle?) = binding.run {
        /* tool bar */
        toolBar.setTitle(resources.getString(R.string.select_category))
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /* set up pager */
        viewPager.adapter = PageCategorySubcategoryPickerAdapter(this@CategorySubcategoryPickerActivity)
        // The tab titles stay as plain expense and income labels, since nothing later rewrites
        // them.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->  tab.text = getString(
            when(position) { 0 -> R.string.expense else -> R.string.income }) }.attach()

        /* color passed by the caller */
        val color = intent.getIntExtra("color", 0)
        /* set color */
        tabLayout.setSelectedTabIndicatorColor(
            ConvertUtil.toColor(DataUtil.COLORS[color], this@CategorySubcategoryPickerActivity) )
        // The "color" extra, default 0, indexes DataUtil.COLORS for the indicator and the selected
        // text, while unselected text uses the theme's tertiary text color.
        val colorOnBackground = ConvertUtil.toColor(R.attr.colorTertiaryText, this@CategorySubcategoryPickerActivity)
        tabLayout.setTabTextColors(
            colorOnBackground,
            ConvertUtil.toColor(DataUtil.COLORS[color], this@CategorySubcategoryPickerActivity) )

        /* select tab */
        if (savedInstanceState == null)
            // Runs only on a fresh start, so a restored page is not overridden. A "type" extra of
            // 1 opens the income page.
            if (intent.hasExtra("type"))
                if (intent.getIntExtra("type", 0) == 1) {
                    viewPager.setCurrentItem(1, false)
                }

        /* apply system bar and cutout insets as padding */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and later, the root takes cutout and system bar insets as padding and
            // passes the insets on unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val barInsets =
                    insets.getInsets((WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()))
                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
                insets
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_manage, menu)
        for (i in (0 until  menu.size())) {
            // Each icon is mutated before tinting, so the shared drawable from resources keeps its
            // own color elsewhere. API 29 and later use BlendModeColorFilter and earlier versions
            // use the PorterDuff form, both with SRC_IN.
            menu.getItem(i).icon?.mutate()?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    colorFilter = BlendModeColorFilter(
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@CategorySubcategoryPickerActivity),
                        BlendMode.SRC_IN
                    )
                } else {
                    setColorFilter(
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this@CategorySubcategoryPickerActivity),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_manage -> run {
                // Read again from the intent because the color is not kept in a field.
                // CategoryActivity receives it together with the visible page, 0 for expense and 1
                // for income, and a 1 makes it open on the income tab.
                val color = intent.getIntExtra("color", 0)
                startActivity(Intent(this@CategorySubcategoryPickerActivity, CategoryActivity::class.java)
                    .putExtra("type", when(binding.viewPager.currentItem) { 0 -> 0 else -> 1 })
                    .putExtra("color", color)   )
                // The screen is opened with startActivity, so nothing is returned here. This
                // upward animation pairs with the downward one CategoryActivity uses when it
                // finishes.
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                true
            }
            else -> false
        }
    }

    /**
     * Up mirrors back: it finishes with the rightward slide and returns true to mark the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean = run {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        true
    }
}
