/*
 * Shows the expense categories in a reorderable list and sends each row's actions to the
 * subcategory, edit and delete flows. In onCreateView, setUpLayout builds the adapter, its click
 * callbacks, the two ViewModel observers and the drag helper. Each expenseList emission replaces
 * the adapter's list. Drag moves go to the adapter and set the ViewModel's indexSorted flag, and
 * onPause passes the adapter's current list to updateIndex. scrollToBottom sets a one-shot flag
 * that the next emission uses.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddCategoryActivity
import com.pelvato.moneyledgers.activity.SubcategoryActivity
import com.pelvato.moneyledgers.adapter.CategoryAdapter
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.databinding.FragmentCategoryExpenseBinding
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.CategoryViewModel

class CategoryExpenseFragment : Fragment(), DragHelper.Listener {

    private lateinit var binding: FragmentCategoryExpenseBinding

    private var shouldScroll = false

    private lateinit var viewModel: CategoryViewModel
    var adapter: CategoryAdapter? = null
    private lateinit var llm: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryExpenseBinding.inflate(inflater)
        setUpLayout()
        return binding.root
    }

    private fun setUpLayout() {
        // If no activity is attached, this returns before any wiring, so the view comes back with
        // no adapter or observers.
        val activity = this.activity ?: return

        // Scoped to the activity rather than the fragment, so this instance is shared with
        // anything else that asks the same activity for it.
        viewModel = ViewModelProvider(activity).get(CategoryViewModel::class.java)
        adapter = CategoryAdapter(activity)

        // Every intent built in this file passes type 0 along with the row's id and name.
        adapter?.onItemClick = { id: String, name: String ->
            startActivity(Intent(activity, SubcategoryActivity::class.java).putExtra("id", id)
                .putExtra("name", name).putExtra("type", 0))
            this.activity?.overridePendingTransition(
                R.anim.slide_left_enter, R.anim.slide_left_exit
            )
        }

        // The edit screen also receives the ViewModel's current colour value.
        adapter?.onEditClick = { id: String, name: String, icon: Int ->
            startActivity(
                Intent(activity, AddCategoryActivity::class.java).putExtra("id", id)
                    .putExtra("name", name).putExtra("type", 0).putExtra("icon", icon)
                    .putExtra("color", viewModel.getColorValue())
            )
            this.activity?.overridePendingTransition(
                R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
            )
        }
        adapter?.onMoreClick = { v: View, id: String, name: String, icon: Int ->
            ViewUtil.showPopupMenu(activity, R.menu.menu_category, v) { itemId: Int ->
                if (itemId == R.id.menu_delete) {
                    // The category is deleted only when the dialog reports true, so cancelling
                    // leaves it in place.
                    ViewUtil.showDestructiveDialog(
                        activity,
                        R.string.confirm_deletion,
                        R.string.delete_category,
                        R.string.confirm) { result: Boolean ->
                        if (result) viewModel.deleteCategory(id)
                    }
                } else if (itemId == R.id.menu_edit) {
                    startActivity(
                        Intent(activity, AddCategoryActivity::class.java).putExtra("id", id)
                            .putExtra("name", name).putExtra("type", 0).putExtra("icon", icon)
                            .putExtra("color", viewModel.getColorValue())
                    )
                    activity.overridePendingTransition(
                        R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit
                    )
                }
            }
        }

        // Observed with the view's lifecycle owner, so updates arrive only while this view lives.
        viewModel.expenseList.observe(viewLifecycleOwner, Observer<List<Category>> { list: List<Category> ->
            adapter?.list = list as MutableList<Category>
            // Each emission replaces the whole list and redraws every row, so any unsaved
            // in-memory order is replaced by the ViewModel's order.
            adapter?.notifyDataSetChanged()

            // Exactly one of the empty view and the list is visible at a time.
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (!list.isEmpty()) View.VISIBLE else View.GONE

            if (shouldScroll) {
                shouldScroll = false

                //Scroll to bottom
                Handler(Looper.getMainLooper()).postDelayed({
                    // list.size - 1 is the last row's index, for example 11 for 12 categories. The
                    // 50 ms delay makes the scroll run after this emission has been handled.
                    binding.recyclerView.scrollToPosition(list.size - 1)
                }, 50)
            }
        })

        // Only the value 1 turns subcategories on; null or any other value turns them off.
        viewModel.showSubcategory.observe(viewLifecycleOwner, Observer { integer: Int? ->
            adapter?.showSubcategory = integer != null && integer == 1
            adapter?.notifyDataSetChanged()
        })

        llm = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter

        // This fragment is the drag listener, so each move reaches onViewMoved. The adapter gets
        // the helper before it is attached to the list.
        val callback = DragHelper(this)
        val helper = ItemTouchHelper(callback)
        adapter?.dragHelper = helper
        helper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.adapter = adapter
        // This new layout manager replaces llm, so llm is not the manager the list actually uses.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onPause() {
        super.onPause()
        // If there is no adapter, an empty list is passed to updateIndex.
        val list = adapter?.list ?: emptyList()
        viewModel.updateIndex(list)
    }

    override fun onViewMoved(oldPosition: Int, newPosition: Int) {
        adapter?.onViewMoved(oldPosition, newPosition)
        // Setting indexSorted is the only change this fragment makes to the ViewModel when a row
        // moves; the order itself is saved in onPause.
        viewModel.indexSorted = true
    }

    /**
     * Nothing scrolls at once. The flag takes effect on the next expenseList emission and is then
     * cleared.
     */
    fun scrollToBottom() {
        shouldScroll = true
    }
}
