/*
 * Room entity for the budget_category table, pairing a category id with a budget id under a
 * generated integer key.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "budget_category")
data class BudgetCategoryEntity(
    @ColumnInfo(name = "category_id") var categoryId: String = "",
    @ColumnInfo(name = "budget_id") var budgetId: String = ""
) {
    /**
     * Kept out of the constructor, so two rows with the same pair compare equal even when their
     * keys differ.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
