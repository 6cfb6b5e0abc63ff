/*
 * Room entity for the budget_excluded_category table, linking a category id to a budget id under a
 * generated integer key.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "budget_excluded_category")
data class BudgetExcludedCategoryEntity(
    @ColumnInfo(name = "category_id") var categoryId: String = "",
    @ColumnInfo(name = "budget_id") var budgetId: String = ""
) {
    /**
     * Set to 0 so Room generates the key on insert; being outside the constructor, it is not part
     * of equality.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
