/*
 * Shows a picker of categories and their subcategories in a RecyclerView and hands the choice back
 * to the host activity as its result. The preselected ids and a color come from the host
 * activity's intent. Rows come from the activity-scoped view model's incomeList, a pair of
 * categories and a flag that the adapter expands into rows. A tap sets a result holding the
 * category id, the subcategory id for subcategory rows and type 1, then finishes the activity with
 * a slide animation.
 */
package com.pelvato.moneyledgers.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.CategorySubcategoryPickerAdapter
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.databinding.FragmentCategorySubcategoryPickerBinding
import com.pelvato.moneyledgers.viewmodel.CategorySubcategoryPickerViewModel

class CategorySubcategoryPickerIncomeFragment : Fragment() {
    private lateinit var binding: FragmentCategorySubcategoryPickerBinding
    private lateinit var viewModel: CategorySubcategoryPickerViewModel
    var adapter: CategorySubcategoryPickerAdapter? = null
    private lateinit var llm: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategorySubcategoryPickerBinding.inflate(inflater)

        setUpLayout()

        return binding.root
    }

    private fun setUpLayout() {
        val activity = activity ?: return

        // Scoping the view model to the activity lets other fragments of the same activity share
        // this instance and its data.
        viewModel = ViewModelProvider(activity).get(CategorySubcategoryPickerViewModel::class.java)

        adapter = CategorySubcategoryPickerAdapter(activity, activity.intent.getStringExtra("categoryId"), activity.intent.getStringExtra("subcategoryId"))
        // Falls back to 0 when the intent carries no color extra.
        adapter!!.color = activity.intent.getIntExtra("color", 0)
        // The result may carry a null subcategoryId, as the lambda's parameter type allows.
        adapter!!.onSubcategoryClick = { categoryId: String, subcategoryId: String? ->
            val returnIntent = Intent()

            returnIntent.putExtra("categoryId", categoryId)
            returnIntent.putExtra("subcategoryId", subcategoryId)
            returnIntent.putExtra("type", 1)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
            this@CategorySubcategoryPickerIncomeFragment.activity?.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        }
        // Category taps put no subcategoryId extra, so a caller reading that extra gets null.
        adapter!!.onCategoryClick = { categoryId: String ->
            val returnIntent = Intent()

            returnIntent.putExtra("categoryId", categoryId)
            returnIntent.putExtra("type", 1)
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
            this@CategorySubcategoryPickerIncomeFragment.activity?.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        }

        llm = LinearLayoutManager(activity)

        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so binding is not touched afterwards.
        viewModel.incomeList.observe(viewLifecycleOwner) { pair: Pair<List<Category>, Boolean>? ->
            if (pair != null) {
                adapter?.categoryList = pair.first
                if (adapter != null) {
                    // generateList expands the categories into the mixed Category and Subcategory
                    // rows the adapter shows, using the pair's flag; a null result is replaced by
                    // an empty list.
                    var list: MutableList<Any>? = adapter?.generateList(pair.first, pair.second)?.toMutableList()
                    if (list == null) {
                        list = ArrayList()
                    }
                    adapter?.list = list
                }
                adapter?.notifyDataSetChanged()

                // Runs on every emission, so the list jumps back to the preselected row each time
                // the data changes.
                val categoryId = activity.intent.getStringExtra("categoryId")

                if (categoryId != null) {
                    var subcategoryId = activity.intent.getStringExtra("subcategoryId")
                    if (subcategoryId != null) {
                        // Scrolls only when both extras are present and categoryId is non-empty.
                        if (categoryId.isNotEmpty()) {
                            // Scroll to the preselected subcategory, or to its category when no subcategory is set
                            subcategoryId = if (subcategoryId.isEmpty()) categoryId else subcategoryId
                            val adapterList: List<Any>? = adapter?.list
                            adapterList?.let { nonNullAdapterList: List<Any> ->
                                subcategoryId?.let { nonNullSubcategoryId ->
                                    val item = nonNullAdapterList.find {
                                        // Category and Subcategory ids are matched alike, so the
                                        // first row in list order with that id wins. With
                                        // categoryId "a" and an empty subcategoryId, the search
                                        // looks for "a".
                                        when (it) {
                                            is Category -> it.id == nonNullSubcategoryId
                                            is Subcategory -> it.id == nonNullSubcategoryId
                                            else -> false
                                        }
                                    }

                                    item?.let {
                                        // An offset of 0 puts the matched row at the top of the
                                        // list.
                                        llm.scrollToPositionWithOffset(nonNullAdapterList.indexOf(it), 0)
                                    }
                                }
                            }
                        }
                    }
                }

                // Emptiness is judged from the category list, not from the generated rows.
                binding.emptyView.visibility = if (pair.first.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (pair.first.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
