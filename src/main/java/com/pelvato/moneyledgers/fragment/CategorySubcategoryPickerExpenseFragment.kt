/*
 * Lets the user pick an expense category or subcategory and returns the choice to the calling
 * activity. The host activity's intent supplies the current selection ("categoryId",
 * "subcategoryId") and a "color". The adapter receives these values along with click callbacks.
 * Each callback puts the chosen ids and type 0 into a result intent, then finishes the activity.
 * When the view model's expenseList emits a pair, the adapter gets the categories and a flat list
 * built from both halves, and the list scrolls to the item that is currently selected.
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

class CategorySubcategoryPickerExpenseFragment : Fragment() {

    private lateinit var viewModel: CategorySubcategoryPickerViewModel
    private lateinit var binding: FragmentCategorySubcategoryPickerBinding

    var adapter: CategorySubcategoryPickerAdapter? = null

    private lateinit var llm: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategorySubcategoryPickerBinding.inflate(inflater)
        setUpLayout()

        return binding.root
    }

    private fun setUpLayout() {
        activity?.let {
            viewModel = ViewModelProvider(it)[CategorySubcategoryPickerViewModel::class.java]
            // Either id may be null when the caller did not send it; they are passed to the
            // adapter unchanged.
            adapter = CategorySubcategoryPickerAdapter(it,it.intent.getStringExtra("categoryId"),it.intent.getStringExtra("subcategoryId")).apply {
                // A missing "color" extra yields 0.
                color = it.intent.getIntExtra("color",0)
            }

            adapter?.apply {
                // A subcategory pick returns both ids, so the caller receives the parent category
                // as well.
                onSubcategoryClick = { categoryId, subcategoryId ->
                    val intent = Intent()
                    intent.putExtra("categoryId",categoryId)
                    intent.putExtra("subcategoryId",subcategoryId)
                    intent.putExtra("type",0)
                    it.setResult(Activity.RESULT_OK,intent)
                    it.finish()

                    activity?.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }

                // A category pick returns no "subcategoryId" extra at all.
                onCategoryClick = { categoryId ->
                    val intent = Intent()
                    intent.putExtra("categoryId",categoryId)
                    intent.putExtra("type",0)
                    it.setResult(Activity.RESULT_OK,intent)
                    it.finish()

                    activity?.overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }
            }

            llm = LinearLayoutManager(it)
            binding.recyclerView.apply {
                layoutManager = this@CategorySubcategoryPickerExpenseFragment.llm
                adapter = this@CategorySubcategoryPickerExpenseFragment.adapter
            }

            // A null pair is ignored, leaving the previous list and visibility in place.
            viewModel.expenseList.observe(viewLifecycleOwner) { pair ->
                if (pair != null) {
                    adapter?.apply {
                        categoryList = pair.first
                        // The flat list may hold both Category and Subcategory items, which the
                        // lookup below tells apart by type.
                        list = generateList(pair.first, pair.second).toMutableList()
                        notifyDataSetChanged()
                    }

                    // The scroll happens only when both extras are present; if either is missing,
                    // the list stays at the top.
                    it.intent.getStringExtra("categoryId")?.let { catId ->
                        it.intent.getStringExtra("subcategoryId")?.let { subId ->
                            val lookup =
                                if (catId.isNotEmpty()) {
                                    // With categoryId "a" and subcategoryId "", the lookup is "a"
                                    // and the category row is targeted; with a non-empty
                                    // subcategoryId, the subcategory row is targeted instead.
                                    if (subId.isNotEmpty()) {
                                        subId
                                    } else {
                                        catId
                                    }
                                } else {
                                    // An empty categoryId means nothing is selected, so no scroll
                                    // happens.
                                    null
                                }

                            if (lookup != null) {
                                // Ids are compared without regard to type, so the first item of
                                // either kind whose id matches is used.
                                adapter?.list?.firstOrNull {
                                    when (it){
                                        is Category -> it.id == lookup
                                        is Subcategory -> it.id == lookup
                                        else -> false
                                    }

                                }?.let {
                                    // The offset of 0 places the selected item at the top edge of
                                    // the list.
                                    llm.scrollToPositionWithOffset(adapter?.list?.indexOf(it) ?: 0, 0)
                                }
                            }
                        }
                    }

                    // Emptiness is judged by the category list alone, not by the subcategories.
                    binding.emptyView.visibility =
                        if (pair.first.isEmpty()) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility =
                        if (pair.first.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
