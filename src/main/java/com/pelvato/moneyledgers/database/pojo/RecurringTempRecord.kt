/*
 * Holds one flattened record with its book, receiving book and category details, and works out
 * what a list row shows for it. Every display member first checks resolvedType: type 2 or a
 * missing type takes the transfer branch, and all others use the category icon table and category
 * names. Inside the transfer branch, only isReceiver == false counts as the outgoing side, so null
 * behaves like true. All fields are var and each getter recomputes, so later reads reflect any
 * change.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.RecordType

data class RecurringTempRecord(
    var id: String,
    var date: Long,
    var icon: Int?,
    var type: Int?,
    var amount: Long,
    var receiveAmount: Long,
    var headerAmount: Long,
    var fee: Long,
    var note: String,
    var bookId: String,
    var bookName: String,
    var bookCurrency: Int,
    var receiveBookId: String?,
    var receiveBookName: String?,
    var receiveBookCurrency: Int?,
    var isReceiver: Boolean?,
    var defaultCategory: Int?,
    var category: String?,
    var subcategoryId: String?,
    var subcategory: String?,
    var description: String
) {
    /**
     * Transfers get a fixed background. Other records index CATEGORY_ICON by icon, with null
     * falling back to entry 0, and take the pair's second element.
     */
    val bgIcon: Int
        @DrawableRes
        get() = if (resolvedType == 2) R.drawable.ic_transfer_bg else
            DataUtil.CATEGORY_ICON[if (icon != null) icon!! else 0].second

    /**
     * Uses the first element of the same CATEGORY_ICON pair that bgIcon uses.
     */
    val fgIcon: Int
        @DrawableRes
        get() = if (resolvedType == 2)
            if (isReceiver == false) R.drawable.ic_transfer_out else R.drawable.ic_transfer_in
        else
            DataUtil.CATEGORY_ICON[if (icon != null) icon!! else 0].first

    // A record without a type is treated as a transfer (type 2)
    val resolvedType: Int
        get() = type ?: 2

    /**
     * showSubcategory only affects non-transfer records, because transfers are titled by direction
     * alone.
     */
    fun getTitle(context: Context, showSubcategory: Boolean): String {
        return if (resolvedType == 2)
            context.resources.getString(if (isReceiver == false) R.string.transfer_out else R.string.transfer_in)
        else
            getDisplayName(context, showSubcategory)
    }

    fun getDisplayName(
        context: Context,
        showSubcategory: Boolean = true
    ): String {
        // A null subcategory gives "" here, and an empty one falls to the built-in names below.
        // Any other id with an empty name gets the dinner string.
        return if (showSubcategory && !subcategoryId.isNullOrEmpty())
            subcategory?.ifEmpty {
                // Built-in subcategories have no stored name and use localized defaults
                if (subcategoryId == "b80e71bi66xn6mu4r3uxe640sc01")
                    context.resources.getString(R.string.subcategory_breakfast)
                else if (subcategoryId == "b80e71bi66xn6mu4r3uxe640sc02")
                    context.resources.getString(R.string.subcategory_lunch)
                else
                    context.resources.getString(R.string.subcategory_dinner)
            }?:""
        else category?.ifEmpty {
            // An empty category name is looked up among the default names by defaultCategory, with
            // null meaning index 0. A null category gives "".
            DataUtil.getDefaultCategoryName(context)[defaultCategory ?: 0]
        }?:""
    }

    /**
     * An outgoing transfer shows amount plus fee, so 1000 and 50 format as 1050. An incoming
     * transfer shows receiveAmount. The last argument is true only for expenses and outgoing
     * transfers.
     */
    fun getAmount(symbol: String): String {
        return when (resolvedType) {
            2 -> if (isReceiver == false) ConvertUtil.toAmount(
                amount + fee,
                symbol,
                true
            ) else ConvertUtil.toAmount(receiveAmount, symbol, false)
            else -> ConvertUtil.toAmount(amount, symbol, resolvedType == RecordType.EXPENSE.value)
        }
    }

    @ColorInt
    fun getAmountColor(context: Context): Int {
        // Any type that is neither expense nor income, transfers included, is colored by
        // direction.
        return when (resolvedType) {
            RecordType.EXPENSE.value -> ConvertUtil.toColor(R.attr.colorExpense, context)
            RecordType.INCOME.value -> ConvertUtil.toColor(R.attr.colorIncome, context)
            else -> if (isReceiver == false) ConvertUtil.toColor(
                R.attr.colorExpense,
                context
            ) else
                ConvertUtil.toColor(R.attr.colorIncome, context)
        }
    }
}
