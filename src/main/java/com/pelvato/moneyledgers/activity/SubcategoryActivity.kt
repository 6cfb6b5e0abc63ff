package com.pelvato.moneyledgers.activity

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.SubcategoryAdapter
import com.pelvato.moneyledgers.databinding.ActivitySubcategoryBinding
import com.pelvato.moneyledgers.databinding.DialogEditNameBinding
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.AddSubcategoryViewModel
import com.pelvato.moneyledgers.viewmodel.SubcategoryViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

/**
 * Subcategories of the category in the "id" extra (titled with "name"): add from the menu, rename
 * by tapping a row, delete, and reorder by dragging; onPause saves the order.
 */
class SubcategoryActivity : BaseActivity(), DragHelper.Listener {
    private lateinit var binding: ActivitySubcategoryBinding
    private lateinit var viewModel: SubcategoryViewModel
    private var adapter: SubcategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(application,
            intent.getStringExtra("id")))[SubcategoryViewModel::class.java]
        binding = ActivitySubcategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("name")

        adapter = SubcategoryAdapter(this)
        adapter?.onItemClick = { id -> showNameDialog(id) }
        adapter?.onDeleteClick = { id ->
            ViewUtil.showDestructiveDialog(this, R.string.confirm_deletion, R.string.delete_subcategory,
                R.string.confirm) { ok -> if (ok) viewModel.deleteSubcategory(id) }
        }
        val touchHelper = ItemTouchHelper(DragHelper(this))
        adapter?.dragHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.list.observe(this) { list ->
            adapter?.list = list.toMutableList()
            adapter?.notifyDataSetChanged()
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    /**
     * A null id adds a subcategory to this category; otherwise it renames that one. A blank name
     * saves nothing.
     */
    private fun showNameDialog(id: String?) {
        val addViewModel = ViewModelProvider(this, ViewModelFactory(application, id))[
            "subcategory:$id", AddSubcategoryViewModel::class.java]
        addViewModel.setCategoryId(intent.getStringExtra("id") ?: "")
        val dialogBinding = DialogEditNameBinding.inflate(layoutInflater)
        dialogBinding.nameEditText.setText(adapter?.list?.find { it.id == id }?.name)
        AlertDialog.Builder(this)
            .setTitle(if (id == null) R.string.add_subcategory else R.string.layout_edit_name)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val name = dialogBinding.nameEditText.text.toString().trim()
                if (name.isNotEmpty()) addViewModel.saveSubcategory(name)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add) {
            showNameDialog(null)
            return true
        }
        return false
    }

    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        adapter?.onViewMoved(oldPosition, newPosition)
        viewModel.indexSorted = true
    }

    override fun onPause() {
        super.onPause()
        viewModel.updateIndex(adapter?.list ?: emptyList())
    }

    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
