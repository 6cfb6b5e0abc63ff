/*
 * Shows the income categories as a reorderable list, driven by the shared CategoryViewModel of the
 * host activity. Each emission of incomeList replaces the adapter's list and toggles the empty
 * view, while showSubcategory toggles subcategory display in the same adapter. Dragging a row goes
 * through ItemTouchHelper and DragHelper back into onViewMoved, which reorders the adapter and
 * marks the order as changed. onPause hands the adapter's current order to updateIndex, so drag
 * results are saved when the screen is left. scrollToBottom only sets a flag that the next list
 * emission consumes.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddCategoryActivity
import com.pelvato.moneyledgers.activity.SubcategoryActivity
import com.pelvato.moneyledgers.adapter.CategoryAdapter
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.databinding.FragmentCategoryIncomeBinding
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.CategoryViewModel

class CategoryIncomeFragment : Fragment(), DragHelper.Listener {

    /**
     * Obtained from the activity, so every fragment of that activity sharing CategoryViewModel
     * sees the same data.
     */
    private lateinit var viewModel: CategoryViewModel
    private lateinit var binding: FragmentCategoryIncomeBinding

    /**
     * Nullable and public; it stays null if setUpLayout found no attached activity.
     */
    var adapter: CategoryAdapter? = null

    private lateinit var llm: LinearLayoutManager
    /**
     * Set by scrollToBottom and cleared by the next incomeList emission, so one call causes at
     * most one scroll.
     */
    private var shouldScroll = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryIncomeBinding.inflate(inflater)
        setUpLayout()

        return binding.root
    }

    private fun setUpLayout() {
        // All setup, including the lateinit viewModel, happens only when the fragment is attached
        // to an activity.
        activity?.let {
            viewModel = ViewModelProvider(it)[CategoryViewModel::class.java]

            adapter = CategoryAdapter(it).apply {
                    // The "type" extra of 1 is passed to every screen opened from here; the
                    // expense counterpart uses 0 elsewhere.
                    onItemClick = { categoryId, categoryName ->
                    startActivity(Intent(it,SubcategoryActivity::class.java)
                        .putExtra("id",categoryId)
                        .putExtra("name",categoryName)
                        .putExtra("type",1))

                    activity?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
                }
            }

            adapter?.onEditClick = { categoryId, categoryName, categoryIcon ->
                startActivity(Intent(it,AddCategoryActivity::class.java)
                    .putExtra("id",categoryId)
                    .putExtra("name",categoryName)
                    .putExtra("type",1)
                    .putExtra("icon",categoryIcon)
                    .putExtra("color",viewModel.getColorValue()))

                it.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            // The popup's edit entry opens the same screen with the same extras as onEditClick.
            adapter?.onMoreClick = { v, categoryId, categoryName, categoryIcon ->
                ViewUtil.showPopupMenu(it, R.menu.menu_category,v) { itemId ->
                    when (itemId) {
                        R.id.menu_edit -> {
                            startActivity(Intent(it, AddCategoryActivity::class.java)
                                .putExtra("id", categoryId)
                                .putExtra("name", categoryName)
                                .putExtra("type", 1)
                                .putExtra("icon", categoryIcon)
                                .putExtra("color", viewModel.getColorValue()))

                            it.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                        R.id.menu_delete -> {
                            // The category is deleted only after the user confirms; a cancelled
                            // dialog does nothing.
                            ViewUtil.showDestructiveDialog(it,
                                R.string.confirm_deletion,
                                R.string.delete_category,
                                R.string.confirm) { confirmed ->
                                if (confirmed) {
                                    viewModel.deleteCategory(categoryId)
                                }
                            }
                        }
                    }
                }
            }

            // Observing with viewLifecycleOwner stops updates once the fragment's view is
            // destroyed.
            viewModel.incomeList.observe(viewLifecycleOwner) { list ->
                adapter?.apply {
                    this.list = list as MutableList<Category>
                    notifyDataSetChanged()
                }

                binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

                // With 5 categories, the scroll goes to position 4, the last row.
                if (shouldScroll) {
                    shouldScroll = false

                    // The 50 ms delay gives the RecyclerView time to lay out the new rows before
                    // it scrolls.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerView.scrollToPosition(list.size - 1)
                    },50)
                }
            }

            viewModel.showSubcategory.observe(viewLifecycleOwner) { showSubcategory ->
                adapter?.apply {
                    // Only the value 1 turns subcategory display on; any other value turns it off.
                    this.showSubcategory = showSubcategory == 1
                    notifyDataSetChanged()
                }
            }

            llm = LinearLayoutManager(it)
            binding.recyclerView.apply {
                layoutManager = this@CategoryIncomeFragment.llm
                adapter = this@CategoryIncomeFragment.adapter
            }

            // DragHelper calls back into this fragment's onViewMoved while a row is dragged.
            val touchHelper = ItemTouchHelper(DragHelper(this))

            adapter?.apply {
                // The adapter holds the touch helper so that it can start drags from its rows.
                dragHelper = touchHelper
            }

            touchHelper.attachToRecyclerView(binding.recyclerView)

            binding.recyclerView.apply {
                adapter = this@CategoryIncomeFragment.adapter
                layoutManager = LinearLayoutManager(it)
            }
        }
    }

    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        adapter?.onViewMoved(oldPosition, newPosition)
        // The flag tells the view model that the order has been changed by hand.
        viewModel.indexSorted = true
    }

    fun scrollToBottom() {
        shouldScroll = true
    }

    /**
     * Saves the on-screen order each time the fragment pauses; with no adapter, an empty list is
     * passed.
     */
    override fun onPause() {
        super.onPause()
        
        val list = adapter?.list ?: listOf()
        viewModel.updateIndex(list)
    }
}
