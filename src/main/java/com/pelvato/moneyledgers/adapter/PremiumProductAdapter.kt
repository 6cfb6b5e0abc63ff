/*
 * Lists subscription packages from RevenueCat as selectable cards. Each card shows the store
 * title, the description, the full price and, for packages longer than a month, a cost per month
 * and a discount badge. The discount compares each package's monthly cost with the MONTHLY package
 * in the same list. selectedPackage decides which card gets the selected stroke, and onItemClick
 * receives the tapped package.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListPremiumProductBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import java.util.Currency
import kotlin.math.roundToInt

class PremiumProductAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list = listOf<Package>()
    var selectedPackage: Package? = null
    var onItemClick: ((Package)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(ListPremiumProductBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    inner class ItemHolder(val binding: ListPremiumProductBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(pack: Package) {
            binding.apply {
                val months = getProductMonths(pack.packageType)
                // The monthly package's price in micros is the baseline for the discount, or 0
                // when the list has no MONTHLY package.
                val amountPerMonth = list.find { p -> p.packageType == PackageType.MONTHLY }?.product?.price?.amountMicros ?: 0L
                // This is integer division on micros, so fractions are dropped: an annual price of
                // 59,990,000 micros gives 4,999,166 per month.
                val amountPerMonthCurrent = pack.product.price.amountMicros / months

                // With a monthly baseline of 9,990,000 micros and 4,999,166 per month, the ratio
                // is about 0.5004, which gives 49.96 and rounds to 50. The monthly package itself
                // gives 0.
                val percent = ((1.0f - ((amountPerMonthCurrent * 1.0f) / (amountPerMonth * 1.0f)) * 1.0f) * 100.0f).roundToInt()

                val currencyFraction = ConvertUtil.getCurrencyFraction(pack.product.price.currencyCode)
                // Currency.getInstance throws for a code it doesn't know, so the raw code string
                // is used instead. Both print as the code in the cost text.
                val currency = try {
                    Currency.getInstance(pack.product.price.currencyCode)
                } catch (ex: Exception) {
                    pack.product.price.currencyCode
                }
                // The monthly micros are turned into major units and formatted with grouping and
                // the currency's fraction digits, so 4,999,166 micros with 2 digits becomes
                // "5.00".
                val cost = context.resources.getString(R.string.cost_per_month, "$currency ${String.format("%,.${currencyFraction}f", (amountPerMonthCurrent / 1000000.0))}")

                // Removes a trailing parenthesised part from the store title
                vipTitleLabel.text = Regex("""(?> \(.+?\))$""").replace(pack.product.title, "")
                vipHintLabel.text = pack.product.description
                vipPriceMonthLabel.text = cost
                vipPriceLabel.text = pack.product.price.formatted
                // The badge only shows for discounts strictly between 0 and 100, so the monthly
                // package, at 0, never shows it.
                vipDiscountLabel.visibility = if(percent < 100 && percent > 0) View.VISIBLE else View.GONE
                vipDiscountLabel.text = context.resources.getString(R.string.product_discount, percent)
                vipView.setBackgroundResource(if(selectedPackage == pack) R.drawable.background_premium_selected_stroke else R.drawable.background_premium_stroke)

                // For a monthly package the per-month cost would just repeat the full price, so
                // that line is hidden.
                vipPriceMonthLabel.visibility = if(pack.packageType == PackageType.MONTHLY) View.GONE else View.VISIBLE

                root.setOnClickListener {
                    onItemClick?.invoke(pack)
                }
            }
        }

        /**
         * Converts the package length into months for the per-month division, and any other
         * package type maps to 0.
         */
        fun getProductMonths(type: PackageType): Int = when (type) {
            PackageType.MONTHLY -> 1
            PackageType.TWO_MONTH -> 2
            PackageType.THREE_MONTH -> 3
            PackageType.SIX_MONTH -> 6
            PackageType.ANNUAL -> 12
            else -> 0
        }
    }

}
