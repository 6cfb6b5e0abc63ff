/*
 * Shows the details of one recurring entry, picked by the "id" string extra, and lets the user
 * edit or delete it. onCreate makes the adapter, gets the view model through a factory that takes
 * the id, and inflates the binding before setUpLayout runs, because setUpLayout uses all three.
 * setUpLayout copies each LiveData value from the view model into the adapter. The options menu
 * either opens AddRecurringActivity for editing or asks for confirmation and then deletes. Back,
 * up and a confirmed delete all close the screen with the same slide-right animation.
 */
package com.pelvato.moneyledgers.activity

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.RecurringDetailAdapter
import com.pelvato.moneyledgers.databinding.ActivityRecurringDetailBinding
import com.pelvato.moneyledgers.databinding.DialogCheckboxDeleteBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.viewmodel.RecurringDetailViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class RecurringDetailActivity : BaseActivity() {

    private lateinit var viewModel: RecurringDetailViewModel
    private lateinit var binding: ActivityRecurringDetailBinding
    /**
     * Nullable and made in onCreate before setUpLayout attaches it to the RecyclerView.
     */
    private var adapter: RecurringDetailAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = RecurringDetailAdapter(this)
        // The "id" extra may be absent, in which case null reaches the factory unchanged.
        val factory = ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, factory)[RecurringDetailViewModel::class.java]

        binding = ActivityRecurringDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpBackPressed(){
        // Tied to this activity's lifecycle and enabled from the start, so back always finishes
        // with the slide-right animation.
        this.onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }


    private fun setUpLayout(){
        binding.toolBar.title = resources.getString(R.string.detail)
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The adapter reports the clicked id and a flag: true opens TransferActivity and anything
        // else opens DetailActivity, both with the id as the "id" extra.
        adapter?.onItemClick = { id, recurring ->
            when(recurring) {
                true -> {
                    startActivity(Intent(this, TransferActivity::class.java).putExtra("id", id))
                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
                else -> {
                    startActivity(Intent(this, DetailActivity::class.java).putExtra("id", id))
                    overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                }
            }
        }
        // Each observer sets one adapter field and redraws the whole list, so the adapter can draw
        // before every field has arrived.
        viewModel.recurring.observe(this) {
            adapter?.recurring = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.upcomingDate.observe(this) {
            adapter?.upcomingDate = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.records.observe(this) {
            adapter?.records = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.showSubcategory.observe(this) {
            // The setting is stored as a number and only 1 turns it on, so 0 or 2 both hide the
            // subcategory.
            adapter?.showSubcategory = it == 1
            adapter?.notifyDataSetChanged()
        }

        viewModel.showCurrency.observe(this) {
            adapter?.showCurrency = it == 1
            adapter?.notifyDataSetChanged()
        }

        viewModel.dayOfWeek.observe(this){
            adapter?.dayOfWeek = it
            adapter?.notifyDataSetChanged()
        }

        // From API 35 the root is padded by the system bar and display cutout insets, so content
        // stays clear of them. The insets are returned unconsumed so child views still receive
        // them.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root){ v, insets ->
                val navigation = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(navigation.left, navigation.top, navigation.right, navigation.bottom)
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recurring, menu)
        for (i in 0 until menu.size()) {
            val drawable = menu.getItem(i).icon
            // mutate() keeps the tint from changing other users of the same drawable resource.
            drawable?.mutate()?.let {
                // From Q the BlendModeColorFilter is used, and older versions use the deprecated
                // PorterDuff overload. With SRC_IN the icon keeps its shape but takes the theme
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.colorFilter = BlendModeColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), BlendMode.SRC_IN)
                } else {
                    @Suppress("DEPRECATION")
                    it.setColorFilter(ConvertUtil.toColor(R.attr.colorPrimaryDarkText, this), PorterDuff.Mode.SRC_IN)
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false for any other item, such as home, lets the toolbar's up action reach
        // onSupportNavigateUp.
        when(item.itemId) {
            R.id.menu_delete -> {
                val view = DialogCheckboxDeleteBinding.inflate(layoutInflater)
                val alertDialog = AlertDialog.Builder(this).apply {
                    setView(view.root)
                    setPositiveButton(resources.getString(R.string.delete)) { _, _ ->
                        val isChecked = view.checkbox.isChecked
                        val id = viewModel.id
                        // A null id is sent as an empty string. The checkbox state goes to
                        // deleteRecord as its second argument.
                        viewModel.deleteRecord(id ?: "", isChecked)
                        // The screen closes as soon as deletion is requested and does not wait for
                        // it to finish.
                        finish()
                        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                    }
                    setNegativeButton(R.string.cancel, null)
                }.create()

                // getButton only returns the buttons once the dialog is showing, so they are
                // coloured in the show listener.
                alertDialog.setOnShowListener {
                    (alertDialog.getButton(BUTTON_POSITIVE)).setTextColor(toColor(R.attr.colorExpense, alertDialog.context))
                    (alertDialog.getButton(BUTTON_NEGATIVE)).setTextColor(toColor(R.attr.colorSecondaryText, alertDialog.context))
                }

                alertDialog.show()
                return true
            }
            R.id.menu_edit -> {
                // viewModel.id may be null, and it is passed on as is.
                startActivity(Intent(this, AddRecurringActivity::class.java).putExtra("id", viewModel.id))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                return true
            }

            else -> return false
        }
    }



    /**
     * Matches the back-press handling, so both exits use the same animation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }

}
