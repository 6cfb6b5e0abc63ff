package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same category and budget link as budget_category, plus an amount on each row.
 */
@Entity(tableName = "budget_category_v2")
data class BudgetCategoryV2Entity(
    @ColumnInfo(name = "category_id") var categoryId: String = "",
    @ColumnInfo(name = "budget_id") var budgetId: String = "",
    @ColumnInfo(name = "amount") var amount: Long = 0
) {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
