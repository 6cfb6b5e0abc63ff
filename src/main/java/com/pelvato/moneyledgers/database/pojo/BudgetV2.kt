/*
 * Holds one budget's amounts, creation time and display settings, and splits its comma-joined
 * ledger ids into a list.
 */
package com.pelvato.moneyledgers.database.pojo

data class BudgetV2(
    var id: String,
    var amount: Long,
    var type: Int,
    var budgetCategoryAmount: Long,
    var creationDate: Long,
    var ids: String?,
    var name: String?,
    var color: Int?,
    var style: Int?,
    var currency: Int?
) {
    val ledgerIdsList: List<String> get() {
        // Null or empty ids give an empty list, so "a,b" becomes ["a","b"] and "" gives nothing.
        return if (ids.isNullOrEmpty()) {
            emptyList()
        } else {
            ids?.split(",")?.toList() ?: emptyList()
        }
    }
}
