/*
 * Shows a breakdown of statistics for the item whose id arrives in the intent, over a date range
 * held by StatisticSubcategoryViewModel. onCreate copies the intent extras into the view model,
 * then setUpLayout subscribes to its LiveData streams. Each stream writes one field of a shared
 * StatisticSubcategoryAdapter and redraws the whole list. Date arrows and custom-date labels write
 * back into the view model, which then emits new data. Leaving through back or up asks
 * AdsViewModel for an ad, shows it if one is delivered, and finishes.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.StatisticSubcategoryAdapter
import com.pelvato.moneyledgers.databinding.ActivityStatisticSubcategoryBinding
import com.pelvato.moneyledgers.helper.SoundHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil.AmountStyle
import com.pelvato.moneyledgers.util.DataUtil.DateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.viewmodel.AdsViewModel
import com.pelvato.moneyledgers.viewmodel.StatisticSubcategoryViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.DatePickerDialog
import java.util.Date

class StatisticCategoryActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityStatisticSubcategoryBinding
    private lateinit var viewModel: StatisticSubcategoryViewModel
    private lateinit var adsViewModel: AdsViewModel
    private var adapter: StatisticSubcategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticSubcategoryBinding.inflate(layoutInflater)

        // Defaults to 0 when the extra is missing and is passed only to the adapter.
        val type = intent.getIntExtra("type", 0)
        adapter = StatisticSubcategoryAdapter(this, type)
        adsViewModel = ViewModelProvider(this)[AdsViewModel::class.java]
        val viewModelFactory = ViewModelFactory(application, intent.getStringExtra("id"))
        viewModel = ViewModelProvider(this, viewModelFactory)[StatisticSubcategoryViewModel::class.java]
        // If the startDate or endDate extra is missing, that date falls back to the current time,
        // so with both missing the range starts and ends now.
        viewModel.startDate = ConvertUtil.toDate(intent.getLongExtra("startDate", Date().time))
        viewModel.endDate = ConvertUtil.toDate(intent.getLongExtra("endDate", Date().time))
        // A missing mode extra falls back to DateMode.MONTH.
        viewModel.setMode(DateMode.getByValue(intent.getIntExtra("mode", DateMode.MONTH.value)))
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // The entitlement is fetched on every resume, and isVip is set before loadAds(true) so the
        // load sees the current status; a missing "vip_pass" entitlement counts as not VIP.
        Purchases.sharedInstance.getCustomerInfoWith { purchaserInfo ->
            adsViewModel.isVip = purchaserInfo.entitlements["vip_pass"]?.isActive ?: false
            adsViewModel.loadAds(true)
        }
    }

    fun setUpLayout() {
        // The mode is copied into the adapter only once, here.
        adapter?.mode = viewModel.mode
        // Selecting an item stores its subcategory id in the view model; the adapter gets the id
        // back through the data observer as its first value.
        adapter?.onItemClick = {
            SoundHelper.getInstance(this).playTap()
            viewModel.subcategoryId = it
            adapter?.notifyDataSetChanged()
        }
        // Opening a record passes its id to DetailActivity under the "id" key.
        adapter?.onRecordClick = {
            SoundHelper.getInstance(this).playTap()
            startActivity(Intent(this, DetailActivity::class.java).putExtra("id", it))
        }
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("name")

        // Both arrows share one tint list; a drawable that fails to load is skipped and that arrow
        // keeps its layout image.
        val tintList = ContextCompat.getColorStateList(this, R.color.tint_image)
        var drawable = ContextCompat.getDrawable(this, R.drawable.ic_back)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, tintList)
            binding.datePreviousImageView.setImageDrawable(drawable)
        }
        drawable = ContextCompat.getDrawable(this, R.drawable.ic_next)
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, tintList)
            binding.dateNextImageView.setImageDrawable(drawable)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.customStartLabel.setOnClickListener(this)
        binding.customEndLabel.setOnClickListener(this)

        // Every observer replaces a single adapter field and then redraws the full list, so the
        // order of emissions does not matter.
        viewModel.stat.observe(this) {
            adapter?.list = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.chartStat.observe(this) {
            adapter?.statList = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.record.observe(this) {
            adapter?.recordList = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.bookColor.observe(this) {
            adapter?.color = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.bookCurrency.observe(this) {
            adapter?.currency = it
            adapter?.notifyDataSetChanged()
        }
        // In this tuple, first is the subcategory id, third and fourth are the range start and
        // end, and sixth and seventh go to the adapter as dayOfWeek and dayOfMonth; the fifth
        // value is not read here.
        viewModel.data.observe(this) {
            adapter?.subcategoryId = it.first
            adapter?.date = it.third
            adapter?.dayOfWeek = it.sixth
            adapter?.dayOfMonth = it.seventh
            binding.dateLabel.text = DateUtil.formatModeDate(this, it.third, it.second, it.sixth, it.seventh)
            binding.customStartLabel.text = DateUtil.formatDate(it.third, "dd/MM/yy")
            binding.customEndLabel.text = DateUtil.formatDate(it.fourth, "dd/MM/yy")
            // In ALL mode the arrows dim to 0.25 alpha and lose their click listener; in CUSTOM
            // mode the arrow row is hidden and the two date labels are shown instead.
            binding.datePreviousView.alpha = if (viewModel.mode == DateMode.ALL) 0.25F else 1F
            binding.dateNextView.alpha = if (viewModel.mode == DateMode.ALL) 0.25F else 1F
            binding.datePreviousView.setOnClickListener(if (viewModel.mode == DateMode.ALL) null else this)
            binding.dateNextView.setOnClickListener(if (viewModel.mode == DateMode.ALL) null else this)
            binding.dateView.visibility = if (viewModel.mode == DateMode.CUSTOM) View.GONE else View.VISIBLE
            binding.customDateView.visibility = if (viewModel.mode == DateMode.CUSTOM) View.VISIBLE else View.GONE
            adapter?.notifyDataSetChanged()
        }
        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.amountStyle.observe(this) {
            adapter?.amountStyle = AmountStyle.getByValue(it)
            adapter?.notifyDataSetChanged()
        }
        viewModel.showSubcategory.observe(this) {
            // A null value, or any value other than 1, hides subcategories.
            adapter?.showSubcategory = it != null && it == 1
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        // The tap sound plays for every click, even for view ids that no branch handles.
        SoundHelper.getInstance(this).playTap()
        when (v?.id) {
            R.id.datePreviousView -> {
                viewModel.incrementDate(-1)
            }
            R.id.dateNextView -> {
                viewModel.incrementDate(1)
            }
            R.id.customStartLabel -> {
                // Falls back to DateUtil.getDate() when the data stream has not emitted yet.
                val date = viewModel.data.value?.third ?: DateUtil.getDate()
                val dialog = DatePickerDialog(date)
                // For example, if the start is changed to the 10th while the end is the 5th, the
                // end also becomes the 10th; picking the same day as the end leaves the end
                // unchanged.
                dialog.onDoneClick = {
                    viewModel.startDate = it
                    // Move the end date forward when the new start date passes it
                    val endDate = viewModel.data.value?.fourth ?: DateUtil.getDate()
                    if (!DateUtil.compareSameDate(it.time, endDate.time) && it.after(endDate))
                        viewModel.endDate = it
                }
                dialog.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.customEndLabel -> {
                val date = viewModel.data.value?.fourth ?: DateUtil.getDate()
                val startDate = viewModel.data.value?.third ?: DateUtil.getDate()
                // Unlike the start picker, this dialog also receives the current start date, and a
                // chosen end date is never used to move the start.
                val dialog = DatePickerDialog(date, startDate)
                dialog.onDoneClick = {
                    viewModel.endDate = it
                }
                dialog.show(supportFragmentManager, "DATE_PICKER")
            }
        }
    }

    private fun setUpBackPressed() {
        // The callback is enabled from the start and is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                adsViewModel
                    .getAds {
                        it.show(this@StatisticCategoryActivity)
                    }

                // finish() runs once getAds returns, whether or not an ad was passed to the
                // callback.
                finish()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        SoundHelper.getInstance(this).playTap()

        // Follows the same ad-then-finish path as the back handler, plus a tap sound.
        adsViewModel
            .getAds {
                it.show(this@StatisticCategoryActivity)
            }

        finish()

        // Returning true reports the up navigation as handled.
        return true
    }
}
