/*
 * Lists subcategories for the parent id given in the launching intent, marks the currently chosen
 * one, and returns the tapped one's id to the caller as an activity result. onCreate builds the
 * view model from the "id" extra and inflates the layout. setUpLayout then wires the adapter,
 * toolbar, list observer and insets. A tap sets RESULT_OK with an "id" extra and finishes with a
 * slide-right animation. Back and Up finish the same way but set no result, so the caller gets the
 * default cancelled result.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SubcategoryPickerAdapter
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.databinding.ActivitySubcategoryPickerBinding
import com.pelvato.moneyledgers.viewmodel.SubcategoryPickerViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class SubcategoryPickerActivity: BaseActivity() {
    private lateinit var binding: ActivitySubcategoryPickerBinding
    private lateinit var viewModel: SubcategoryPickerViewModel
    private lateinit var llm: LinearLayoutManager

    /**
     * Nullable and created in setUpLayout; the click lambda and the list observer both reach it
     * through safe calls.
     */
    private var adapter: SubcategoryPickerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = application
        // Parent id handed to the factory; it is null when the caller sent no "id" extra.
        val id = intent.getStringExtra("id")
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, id)
        )[SubcategoryPickerViewModel::class.java]
        binding = ActivitySubcategoryPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpLayout() {
        // The adapter gets the preselected subcategory id, "" when absent, and a color, 0 when
        // absent.
        adapter = SubcategoryPickerAdapter(
            this,
            intent.getStringExtra("subcategoryId") ?: "",
            intent.getIntExtra("color", 0)
        )
        // The result intent is set before finish so the caller receives it. The tapped row is also
        // marked as selected and only that row is redrawn.
        adapter!!.onItemClick = { position: Int, id: String ->
            val intent = Intent()
            intent.putExtra("id", id)
            setResult(RESULT_OK, intent)

            adapter?.subcategoryId = id
            adapter?.notifyItemChanged(position)

            finish()
            overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("name")

        llm = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter

        // Each emission replaces the adapter's list and redraws every row. It then scrolls so the
        // preselected row sits at the top.
        viewModel.list.observe(
            this
        ) { list ->
            adapter?.list = list as MutableList<SubcategoryEntity>
            adapter?.notifyDataSetChanged()
            // indexOfFirst gives -1 when no row matches, and that value is passed to the scroll
            // call unchanged.
            val index = list!!.indexOfFirst { s ->
                s.id == (intent.getStringExtra("subcategoryId") ?: "")
            }
            llm.scrollToPositionWithOffset(index, 0)
        }

        // On API 35 and above, pads the root by the system bar and display cutout insets so
        // content stays clear of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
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
     * Back finishes with the same animation as Up and item taps, without calling setResult.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }
            }
        )
    }

    /**
     * Returning true reports Up as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
