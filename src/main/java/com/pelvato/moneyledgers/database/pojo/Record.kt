/*
 * A mutable data class holding one ledger entry: amounts, currency, location, its book and
 * receiving book, category and bookmark. The name helpers turn stored fields into display text:
 * getDisplayName chooses between subcategory and category text. Both fall back to localized
 * resource strings when the stored name is empty. Equality and copy cover all constructor fields.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.DataUtil

/**
 * 账目记录
 */
data class Record(
    var id: String,             // 账目id
    var date: Long,                         // 消费时间
    var icon: Int,                          // 图标id
    var type: Int,                          // 账目类型
    var amount: Long,                       // 账目金额
    var receiveAmount: Long,                // 收款金额
    var headerAmount: Long,                 // 抬头值
    var fee: Long,                          // 费率
    var note: String,                       // 备注
    var rate: Float,                        // 汇率
    var currency: Int,                      // 货币类型
    var image: String,                      // 远程图片链接
    var localImage: String,                 // 本地图片链接
    var location: String,                   // 地理位置
    var address: String,                    // 地址信息
    var longitude: Double,                  // 经度
    var latitude: Double,                   // 纬度
    var bookId: String,                     // 账本id
    var bookName: String,                   // 账本名称
    var bookStyle: Int,                     // 账本类型
    var bookColor: Int,                     // 账本封皮
    var bookCurrency: Int,                  // 账本货币
    var bookStatus: Int?,                   // 账本状态
    var receiveBookId: String,              // 收款账本id
    var receiveBookName: String,            // 收款账本名称
    var receiveBookStyle: Int,              // 收款账本类型
    var receiveBookColor: Int,              // 收款账本封皮
    var receiveBookCurrency: Int,           // 收款账本货币
    var receiveBookStatus: Int?,            // 收款账本状态
    var isReceiver: Boolean?,               // 是否是收款人
    var defaultCategory: Int,               // 预设账目分类
    var categoryId: String,                 // 账目类型id
    var category: String,                   // 分类
    var subcategoryId: String?,             // 账目子分类id
    var subcategory: String?,               // 子分类
    var bookmark: Int?,                     // 标签
    var memo: String                        // 备忘录
) {
    /**
     * 获取类别名称
     */
    fun getCategoryName(context: Context): String {
        // An empty stored category means a preset one. defaultCategory indexes the DataUtil array,
        // so it must lie within that array's bounds or the lookup throws.
        if (category.isEmpty()) {
            return DataUtil.getDefaultCategoryName(context)[defaultCategory]
        }
        return category
    }

    /**
     * 获取副类别名称
     */
    fun getSubcategoryName(context: Context): String {
        // A null subcategory skips this block and yields the empty string below.
        subcategory?.let {
            if (it.isEmpty()) {
                // When the name is empty, the two listed ids give the breakfast and lunch strings.
                // Any other id, including null, gives the dinner string.
                return when(subcategoryId) {
                    "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                    "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                    else -> context.resources.getString(R.string.subcategory_dinner)
                }
            }
            return it
        }
        return ""
    }

    /**
     * 获取账目展示名称
     */
    fun getDisplayName(context: Context, showSubcategory: Boolean = true): String {
        // The subcategory is shown only when the flag is true, the id is non-empty and the name is
        // non-null. For example, a set id with a null subcategory falls back to the category name.
        return if (showSubcategory && !subcategoryId.isNullOrEmpty() && subcategory != null) {
            getSubcategoryName(context)
        } else {
            getCategoryName(context)
        }
    }

    /**
     * 是否有标签
     */
    val isBookmark: Boolean get() {
        // Only the value 0 counts as bookmarked. Null or any other number gives false.
        return bookmark != null && bookmark == 0
    }
}
