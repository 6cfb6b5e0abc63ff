package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.DataUtil

class ExportCategory(
    val name: String,
    val defaultCategory: Int,
    val amount: Double,
    val type: Int,
    val percent : Double
) {
    fun getCategory(context: Context) : String {
        // Same fallback as Category: an empty name resolves through defaultCategory into the
        // default names. The transfer rows of the export queries carry defaultCategory -1.
        return if (name.isEmpty() && defaultCategory == -1) {
            context.getString(R.string.transfer)
        } else if (name.isEmpty()) {
            DataUtil.getDefaultCategoryName(context)[defaultCategory]
        } else {
            name
        }
    }
}
