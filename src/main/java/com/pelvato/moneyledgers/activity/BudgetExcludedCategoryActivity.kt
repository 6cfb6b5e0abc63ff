/*
 * Shows the categories for the budget named by the "id" extra, each with a switch that marks it as
 * counted or excluded. onCreate creates the adapter, binding and view model before setUpLayout,
 * which wires all three together. Three LiveData streams (list, color, excludedIds) each replace
 * one adapter field and redraw the whole list. A switch toggle edits the adapter's excluded ids at
 * once and then passes the change to the view model. Back and the toolbar's up arrow both close
 * the screen with the same slide-right animation.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.BudgetExcludedCategoryAdapter
import com.pelvato.moneyledgers.databinding.ActivityBudgetExcludedCategoryBinding
import com.pelvato.moneyledgers.viewmodel.BudgetExcludedCategoryViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class BudgetExcludedCategoryActivity : BaseActivity() {

    private lateinit var binding: ActivityBudgetExcludedCategoryBinding
    private lateinit var viewModel: BudgetExcludedCategoryViewModel
    /**
     * Set in onCreate before any observer or callback can use it, so the safe calls below only
     * guard the declared nullability.
     */
    private var adapter: BudgetExcludedCategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        adapter = BudgetExcludedCategoryAdapter(context)

        binding = ActivityBudgetExcludedCategoryBinding.inflate(layoutInflater)
        // getStringExtra returns null when the extra is missing, and the factory receives that
        // null as is.
        viewModel = ViewModelProvider(this, ViewModelFactory(application, intent.getStringExtra("id"))).get(
            BudgetExcludedCategoryViewModel::class.java
        )
        setContentView(binding.root)
        // Must come after binding and viewModel are assigned, because setUpLayout reads both
        // lateinit fields.
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed() {

        // Enabled from the start and tied to this activity's lifecycle, so every back press runs
        // this instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }

        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title=resources.getString(R.string.manage_category)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager =LinearLayoutManager(this)
        binding.recyclerView.adapter =adapter

        viewModel.list.observe(this, Observer {
            adapter?.list = it
            adapter?.notifyDataSetChanged()
        })
        viewModel.color.observe(this,Observer{
            // A null color becomes 0.
            adapter?.color = it ?: 0
            adapter?.notifyDataSetChanged()

        })
        viewModel.excludedIds.observe(this, Observer {
            // toMutableList makes a fresh list, so addId and removeId change the adapter's copy
            // rather than the observed value.
            adapter?.excludedIds = it.toMutableList()
            adapter?.notifyDataSetChanged()
        })

        // A checked switch means the category counts toward the budget, so it leaves the excluded list
        adapter?.onSwitchChanged = { id,isChecked ->
            if (isChecked) {
                adapter?.removeId(id)
            }else {
                adapter?.addId(id)
            }
            viewModel.updateExcludedCategory(id, isChecked)

        }
        // Runs only on API 35 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // Edge-to-edge is enforced here, so pad the root by the system bars and cutout
            ViewCompat.setOnApplyWindowInsetsListener(binding.root){ view,windowInsets->

                val bars =windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.systemBars())


                view.setPadding(bars.left,bars.top,bars.right,bars.bottom)
                // Returning the insets unconsumed lets child views receive them too.
                windowInsets
            }
        }
    }

    /**
     * Matches the back handler, so both exits animate the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }

}
