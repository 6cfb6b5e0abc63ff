/*
 * Shows expense categories in a four-column grid filled from the AddRecordViewModel that
 * AddRecordActivity owns, and writes the user's category and subcategory choices back into that
 * view model. onCreate must run before onCreateView, because onCreateView uses the view model to
 * register its observers. When the expense list or the selected ids change, the adapter list is
 * rebuilt and the grid scrolls to the chosen category, and to its subcategory row when
 * subcategories are shown. Adapter clicks either store a selection or open the subcategory picker,
 * the add-category screen or the category manager.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddCategoryActivity
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.CategoryActivity
import com.pelvato.moneyledgers.activity.SubcategoryPickerActivity
import com.pelvato.moneyledgers.adapter.AddRecordAdapter
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.databinding.FragmentAddRecordExpenseBinding
import com.pelvato.moneyledgers.viewmodel.AddRecordViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import java.io.Serializable

class AddRecordExpenseFragment : Fragment() {
    private lateinit var binding: FragmentAddRecordExpenseBinding
    private lateinit var viewModel: AddRecordViewModel
    var adapter: AddRecordAdapter? = null

    /**
     * The launcher is created as a property initializer, so it is registered before the fragment
     * reaches the created state, as registerForActivityResult requires. A returned intent sets the
     * subcategory id, or an empty string if the "id" extra is absent. A result that carries no
     * data changes nothing.
     */
    private val subcategoryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data ->
                viewModel.setSubcategoryId(data.getStringExtra("id") ?: "")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, so this fragment gets the same view model
        // instance as the activity. The factory gets the "id" extra from the activity's intent.
        activity?.let { activity ->
            (activity as? AddRecordActivity)?.let { addRecordActivity ->
                viewModel = ViewModelProvider(
                    addRecordActivity, ViewModelFactory(
                        addRecordActivity.application,
                        addRecordActivity.intent.getStringExtra("id"),
                    )
                )[AddRecordViewModel::class.java]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddRecordExpenseBinding.inflate(inflater)
        activity?.let {
            adapter = AddRecordAdapter(context = it)
            // Four spans per row, so one-span items sit four to a row.
            val mLayoutManager = GridLayoutManager(it, 4)
            mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Subcategory and Triple items take all four spans, so each fills its own row.
                    // Every other item, such as a Category, takes one span. For example,
                    // [Category, Category, Subcategory] puts two categories on the first row and
                    // the subcategory alone on the next.
                    return if (adapter?.list?.get(position) is Subcategory || adapter?.list?.get(
                            position
                        ) is Triple<*, *, *>
                    ) 4 else 1
                }
            }
            binding.recyclerView.layoutManager = mLayoutManager
            binding.recyclerView.adapter = adapter

            /* ***** OBSERVER ************************************************************** */
            viewModel.expenseList.observe(viewLifecycleOwner) { list ->
                binding.recyclerView.isVisible = true
                list?.let { expenseList ->
                    adapter?.categoryList = expenseList
                    // generateList runs after categoryList is replaced, so the flattened list
                    // reflects the new categories before the full refresh.
                    adapter?.list = adapter?.generateList() ?: emptyList()
                    adapter?.notifyDataSetChanged()
                    adapter?.list?.let { listData ->
                        val ids = viewModel.categoryIds.value ?: Pair("", "")
                        val category = listData.filterIsInstance<Category>()
                            .firstOrNull { catData -> catData.id == ids.first }
                        category?.let { cat ->
                            if (viewModel.isSubcategoryShow) {
                                // Scrolling only targets the subcategory when subcategories are
                                // shown and this category actually has some. Otherwise the
                                // category itself is scrolled into view.
                                if (cat.getSubcategoryList(it).isNotEmpty()) {
                                    val subcategory = listData.filterIsInstance<Subcategory>()
                                        .firstOrNull { subData -> subData.id == ids.second }
                                    // Offset 0 pins the selected category to the top edge of the
                                    // grid.
                                    mLayoutManager.scrollToPositionWithOffset(
                                        listData.indexOf(cat),
                                        0
                                    )
                                    val handler = Handler(Looper.getMainLooper())
                                    // The subcategory scroll is posted to the main looper 50 ms
                                    // later, rather than issued right after the category scroll.
                                    handler.postDelayed({
                                        if (ids.second.isNotEmpty()) {
                                            subcategory?.let { mLayoutManager.scrollToPosition(listData.indexOf(it)) }
                                        }
                                    }, 50)
                                } else {
                                    mLayoutManager.scrollToPosition(listData.indexOf(cat))
                                }
                            } else {
                                mLayoutManager.scrollToPosition(listData.indexOf(cat))
                            }
                        }

                    }
                }
            }
            // A category tap stores the id and requests the keyboard. The categoryIds observer
            // below then rebuilds the list and scrolls.
            adapter?.onCategoryClick = {
                viewModel.setShowKeyboard(true)
                viewModel.setCategoryId(it)
            }
            adapter?.onSubcategoryClick = {
                viewModel.setShowKeyboard(true)
                viewModel.setSubcategoryId(it)
            }
            adapter?.onSubcategoryExpandClick = { id, name ->
                Intent(it, SubcategoryPickerActivity::class.java).also { intent ->
                    intent.putExtra("name", name)
                    intent.putExtra("id", id)
                    // This is null until the view model has a selection, and the picker then
                    // receives no current subcategory.
                    intent.putExtra("subcategoryId", viewModel.categoryIds.value?.second)
                    // The colour is passed as a Serializable extra, so its value type must be
                    // serializable for putExtra to accept it.
                    intent.putExtra("color", viewModel.color.value as Serializable?)

                    //Start Activity
                    subcategoryResult.launch(intent)
                    // The transition is set right after launching, so the picker slides in from
                    // the side.
                    getActivity()?.overridePendingTransition(
                        R.anim.slide_left_enter,
                        R.anim.slide_left_exit
                    )
                }
            }
            // The add-category and manage screens are started without a result. They receive only
            // the current colour value and open with a bottom-to-top animation.
            adapter?.onAddClick = {
                startActivity(
                    Intent(it, AddCategoryActivity::class.java).putExtra(
                        "color",
                        viewModel.colorValue
                    )
                )
                getActivity()?.overridePendingTransition(
                    R.anim.bottom_to_top_enter,
                    R.anim.bottom_to_top_exit
                )
            }
            adapter?.onManageClick = {
                startActivity(
                    Intent(it, CategoryActivity::class.java).putExtra(
                        "color",
                        viewModel.colorValue
                    )
                )
                getActivity()?.overridePendingTransition(
                    R.anim.bottom_to_top_enter,
                    R.anim.bottom_to_top_exit
                )
            }
            // The adapter's ids are set before generateList, so the rebuilt list reflects the new
            // selection. This mirrors the expense-list observer, except that here the subcategory
            // scroll runs at once instead of after a delay.
            viewModel.categoryIds.observe(viewLifecycleOwner) { pair ->
                adapter?.id = pair.first
                adapter?.subcategoryId = pair.second
                adapter?.list = adapter?.generateList() ?: emptyList()
                adapter?.notifyDataSetChanged()
                adapter?.list?.let { listData ->
                    val category = listData.filterIsInstance<Category>()
                        .firstOrNull { data -> data.id == pair.first }

                    category?.let { cat ->
                        if (viewModel.isSubcategoryShow) {
                            if (cat.getSubcategoryList(it).isNotEmpty()) {
                                val subcategory = listData.filterIsInstance<Subcategory>()
                                    .firstOrNull { subData -> subData.id == pair.second }
                                mLayoutManager.scrollToPositionWithOffset(
                                    listData.indexOf(cat),
                                    0
                                )

                                // An empty subcategory id means no subcategory is chosen, so the
                                // view stays at the category row.
                                if (pair.second.isNotEmpty()) {
                                    subcategory?.let { mLayoutManager.scrollToPosition(listData.indexOf(it)) }
                                }
                            } else {
                                mLayoutManager.scrollToPosition(listData.indexOf(cat))
                            }
                        } else {
                            mLayoutManager.scrollToPosition(listData.indexOf(cat))
                        }
                    }
                }

            }
            viewModel.color.observe(viewLifecycleOwner) {
                // Any colour change refreshes every item so they redraw with the new colour.
                adapter?.color = it!!
                adapter?.notifyDataSetChanged()
            }
            viewModel.showSubcategory.observe(viewLifecycleOwner) {
                // Only the value 1 turns subcategory display on; any other value turns it off.
                adapter?.showSubcategory = it == 1
                adapter?.notifyDataSetChanged()
            }
        }

        return binding.root
    }
}
