/*
 * Shows income categories in a four-column grid and keeps the selection in an AddRecordViewModel
 * that belongs to the host AddRecordActivity. onCreate obtains the view model, and onCreateView
 * then builds an AddRecordAdapter and observes incomeList, categoryIds, color and showSubcategory.
 * Each of these rebuilds or redraws the adapter, and the first two also scroll to the selected
 * category and subcategory. Adapter clicks write the selection back into the view model or open
 * other activities. A subcategory picked in the picker activity comes back through
 * subcategoryResult.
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
import com.pelvato.moneyledgers.databinding.FragmentAddRecordIncomeBinding
import com.pelvato.moneyledgers.viewmodel.AddRecordViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import java.io.Serializable

class AddRecordIncomeFragment : Fragment() {

    private lateinit var binding: FragmentAddRecordIncomeBinding
    /**
     * Assigned only in onCreate, and only when the host is an AddRecordActivity; in any other
     * host, onCreateView throws UninitializedPropertyAccessException when it first reads it.
     */
    private lateinit var viewModel: AddRecordViewModel

    var adapter: AddRecordAdapter? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A result with no data intent leaves the selection unchanged;
     * a missing "id" extra selects the empty string.
     */
    private val subcategoryResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let { intent ->
            viewModel.setSubcategoryId(intent.getStringExtra("id")?:"")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AddRecordActivity)?.let {
            val application = it.application
            val id = it.intent.getStringExtra("id")
            val factory = ViewModelFactory(application, id)
            // Scoped to the activity rather than the fragment, so the same instance survives
            // fragment recreation; the activity's "id" extra is passed to the factory.
            viewModel = ViewModelProvider(it, factory)[AddRecordViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddRecordIncomeBinding.inflate(inflater)
        activity?.let {a ->
            adapter = AddRecordAdapter(a)
            val layoutManager = GridLayoutManager(a, 4)
            // Subcategory and Triple items take the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Subcategory and Triple rows fill all four columns while every other item takes
                // one cell; a null list or item falls to the else branch, giving span 1.
                override fun getSpanSize(position: Int)= when (adapter?.list?.get(position)) {
                    is Subcategory -> 4
                    is Triple<*, *, *> -> 4
                    else -> 1
                }
            }

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            // The grid is made visible on the first emission, even if the emitted list is null.
            viewModel.incomeList.observe(viewLifecycleOwner) { list->
                binding.recyclerView.visibility = View.VISIBLE
                list?.let {
                    adapter?.categoryList = it
                    // The adapter's rows are regenerated after categoryList is replaced, then the
                    // whole adapter is redrawn.
                    adapter?.list = adapter?.generateList()?: emptyList()
                    adapter?.notifyDataSetChanged()

                    adapter?.list?.let { generateList->
                        val categoryIds = viewModel.categoryIds.value?: Pair("", "")
                        val selectedCategory = generateList
                            .filterIsInstance<Category>()
                            .find {cat -> cat.id == categoryIds.first}
                        selectedCategory?.let { category->

                            if(viewModel.isSubcategoryShow && category.getSubcategoryList(a).isNotEmpty()) {

                                val selectedSubcategory = generateList
                                    .filterIsInstance<Subcategory>()
                                    .find {subcat -> subcat.id == categoryIds.second}

                                // The category is pinned to the top first. 50 ms later, the
                                // subcategory scroll runs using the pair captured here, not the
                                // view model's current value. For example, category at index 8 and
                                // subcategory at index 11: the grid shows row 8 at the top, then
                                // makes 11 visible.
                                layoutManager.scrollToPositionWithOffset(generateList.indexOf(category), 0)
                                // scroll to the subcategory once the category scroll has been applied
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if(categoryIds.second.isNotEmpty() && selectedSubcategory != null) {
                                        layoutManager.scrollToPosition(generateList.indexOf(
                                            selectedSubcategory
                                        ))
                                    }
                                }, 50)
                            }else {
                                layoutManager.scrollToPosition(generateList.indexOf(category))
                            }


                        }
                    }
                }
            }

            // Choosing a category or subcategory also asks the view model to show the keyboard.
            adapter?.onCategoryClick = {
                viewModel.setShowKeyboard(true)
                viewModel.setCategoryId(it)
            }
            adapter?.onSubcategoryClick = {
                viewModel.setShowKeyboard(true)
                viewModel.setSubcategoryId(it)
            }

            // The picker receives the category name and id, the current subcategory id and the
            // colour; its reply arrives in subcategoryResult.
            adapter?.onSubcategoryExpandClick = { categoryId, name ->
                Intent(a, SubcategoryPickerActivity::class.java).apply {
                    putExtra("name", name)
                    putExtra("id", categoryId)
                    putExtra("subcategoryId", viewModel.categoryIds.value?.second)
                    putExtra("color", viewModel.color.value as Serializable?)
                    subcategoryResult.launch(this)
                }
                activity?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }

            // Add and manage both pass type 1 and the view model's colour, and open with the same
            // bottom-to-top animation.
            adapter?.onAddClick = {
                Intent(a, AddCategoryActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("color", viewModel.colorValue)
                    .apply { startActivity(this) }
                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
            adapter?.onManageClick = {
                Intent(a, CategoryActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("color", viewModel.colorValue)
                    .apply { startActivity(this) }
                activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            // Repeats the incomeList scroll logic without the delay, so both scroll requests are
            // issued in the same pass and the later subcategory position is the one laid out.
            viewModel.categoryIds.observe(viewLifecycleOwner) { pair->
                adapter?.id = pair.first
                adapter?.subcategoryId = pair.second
                adapter?.list = adapter?.generateList()?: emptyList()
                adapter?.notifyDataSetChanged()

                adapter?.list?.let { generateList->
                    val selectedCategory = generateList
                        .filterIsInstance<Category>()
                        .find {cat -> cat.id == pair.first}
                    selectedCategory?.let { category->

                        if(viewModel.isSubcategoryShow && category.getSubcategoryList(a).isNotEmpty()) {
                            val selectedSubcategory = generateList
                                .filterIsInstance<Subcategory>()
                                .find {subcat -> subcat.id == pair.second }
                            layoutManager.scrollToPositionWithOffset(generateList.indexOf(category), 0)
                            if(pair.second.isNotEmpty() && selectedSubcategory != null) {
                                layoutManager.scrollToPosition(generateList.indexOf(
                                    selectedSubcategory
                                ))
                            }
                        }else {
                            layoutManager.scrollToPosition(generateList.indexOf(category))
                        }

                    }

                }
            }

            viewModel.color.observe(viewLifecycleOwner) {
                // A colour change redraws every row without regenerating the list.
                adapter?.color = it
                adapter?.notifyDataSetChanged()
            }

            viewModel.showSubcategory.observe(viewLifecycleOwner) {
                // Any value other than 1, including null, hides subcategories.
                adapter?.showSubcategory = it == 1
                adapter?.notifyDataSetChanged()
            }
        }
        return binding.root
    }
}
