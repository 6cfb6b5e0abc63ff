package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity

class SyncHelper {
    companion object {
        /**
         * Copies the budgets of the given database into the app database. A budget that is new or
         * more recently updated also gets its categories and excluded categories replaced.
         */
        suspend fun commitBudgetV2Changes(context: Context, sqLiteDatabase: SQLiteDatabase) {
            // Any exception, such as a missing column (getColumnIndex gives -1), stops the
            // remaining rows. Writes already made for earlier rows are not undone here.
            try {
                val temporaryBudgetV2Cursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_v2", null)

                // moveToFirst puts the cursor on the first row, which the do-while reads before
                // advancing. An empty budget_v2 table skips straight to the else branch, so
                // nothing is written.
                if (temporaryBudgetV2Cursor.moveToFirst() && temporaryBudgetV2Cursor.count != 0) {
                    temporaryBudgetV2Cursor.use {
                        val syncDao = AppDatabase.getInstance(context).syncDao()
                        // The app database's budgets are read once, before the loop. A budget
                        // inserted during this loop is not in this list, so a later row with the
                        // same id would again be treated as new.
                        val allBudgetV2s = syncDao.getBudgetV2()

                        do {
                            val columnIndexForId = temporaryBudgetV2Cursor.getColumnIndex("id")
                            val idFromTemporary = temporaryBudgetV2Cursor.getString(columnIndexForId)
                            val temporaryBudgetV2 = allBudgetV2s.firstOrNull { it.id == idFromTemporary }
                            val amount = temporaryBudgetV2Cursor.getLong(temporaryBudgetV2Cursor.getColumnIndex("amount"))
                            val type = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("type"))
                            val bookId = temporaryBudgetV2Cursor.getString(temporaryBudgetV2Cursor.getColumnIndex("book_id"))
                            val creationDate = temporaryBudgetV2Cursor.getLong(temporaryBudgetV2Cursor.getColumnIndex("creation_date"))
                            val status = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("status"))
                            val lastUpdate = temporaryBudgetV2Cursor.getLong(temporaryBudgetV2Cursor.getColumnIndex("last_update"))
                            val alert25 = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("alert_25"))
                            val alert50 = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("alert_50"))
                            val alert75 = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("alert_75"))
                            val alert100 = temporaryBudgetV2Cursor.getInt(temporaryBudgetV2Cursor.getColumnIndex("alert_100"))

                            // A budget whose id is not in the app database is inserted with its
                            // categories and excluded categories copied from the given database.
                            if (temporaryBudgetV2 == null) {
                                val budgetV2 = BudgetV2Entity(amount, type, bookId, alert25, alert50, alert75, alert100, creationDate, status, lastUpdate)
                                // The id is copied from the source row so the budget_id of the
                                // copied category rows still points at this budget.
                                budgetV2.id = idFromTemporary
                                syncDao.insertBudgetV2(budgetV2)
                                // Existing categories for this id are cleared first, so the copy
                                // replaces them instead of adding to them.
                                syncDao.deleteBudgetCategoryV2(idFromTemporary)
                                val budgetCategoryV2TemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_category_v2 WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetCategoryV2TemporaryCursor.use {
                                    while (budgetCategoryV2TemporaryCursor.moveToNext()) {
                                        val budgetCategoryV2Amount = budgetCategoryV2TemporaryCursor.getLong(budgetCategoryV2TemporaryCursor.getColumnIndex("amount"))
                                        val budgetCategoryV2BudgetId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetCategoryV2CategoryId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("category_id"))
                                        val budgetCategory = BudgetCategoryV2Entity(budgetCategoryV2CategoryId, budgetCategoryV2BudgetId, budgetCategoryV2Amount)
                                        syncDao.insertBudgetCategoryV2(budgetCategory)
                                    }
                                }
                                // Excluded categories are cleared and copied the same way as the
                                // categories above.
                                syncDao.deleteBudgetExcludedCategory(idFromTemporary)
                                val budgetExcludedCategorysTemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_excluded_category WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetExcludedCategorysTemporaryCursor.use {
                                    while (budgetExcludedCategorysTemporaryCursor.moveToNext()) {
                                        val budgetExcludedCategoryBudgetId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetExcludedCategoryCategoryId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("category_id"))
                                        val budgetExcludedCategory = BudgetExcludedCategoryEntity(budgetExcludedCategoryCategoryId, budgetExcludedCategoryBudgetId)
                                        syncDao.insertBudgetExcludedCategory(budgetExcludedCategory)
                                    }
                                }
                            } else if (temporaryBudgetV2.lastUpdate < lastUpdate) {
                                temporaryBudgetV2.amount = amount
                                temporaryBudgetV2.type = type
                                temporaryBudgetV2.bookId = bookId
                                temporaryBudgetV2.creationDate = creationDate
                                temporaryBudgetV2.status = status
                                temporaryBudgetV2.lastUpdate = lastUpdate
                                temporaryBudgetV2.alert25 = alert25
                                temporaryBudgetV2.alert50 = alert50
                                temporaryBudgetV2.alert75 = alert75
                                temporaryBudgetV2.alert100 = alert100
                                // The budget is updated in place, keeping its id. Its categories
                                // and excluded categories are then replaced wholesale, as for a
                                // new budget.
                                syncDao.updateBudgetV2(temporaryBudgetV2)
                                syncDao.deleteBudgetCategoryV2(idFromTemporary)
                                val budgetCategoryV2TemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_category_v2 WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetCategoryV2TemporaryCursor.use {
                                    while (budgetCategoryV2TemporaryCursor.moveToNext()) {
                                        val budgetCategoryV2Amount = budgetCategoryV2TemporaryCursor.getLong(budgetCategoryV2TemporaryCursor.getColumnIndex("amount"))
                                        val budgetCategoryV2BudgetId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetCategoryV2CategoryId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("category_id"))
                                        val budgetCategory = BudgetCategoryV2Entity(budgetCategoryV2CategoryId, budgetCategoryV2BudgetId, budgetCategoryV2Amount)
                                        syncDao.insertBudgetCategoryV2(budgetCategory)
                                    }
                                }
                                syncDao.deleteBudgetExcludedCategory(idFromTemporary)
                                val budgetExcludedCategorysTemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_excluded_category WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetExcludedCategorysTemporaryCursor.use {
                                    while (budgetExcludedCategorysTemporaryCursor.moveToNext()) {
                                        val budgetExcludedCategoryBudgetId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetExcludedCategoryCategoryId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("category_id"))
                                        val budgetExcludedCategory = BudgetExcludedCategoryEntity(budgetExcludedCategoryCategoryId, budgetExcludedCategoryBudgetId)
                                        syncDao.insertBudgetExcludedCategory(budgetExcludedCategory)
                                    }
                                }
                            }
                        } while (temporaryBudgetV2Cursor.moveToNext())
                    }
                } else {
                    // The use block is not reached on this path, so the cursor is closed here.
                    temporaryBudgetV2Cursor.close()
                }
            } catch (e: Exception) {
                // Failures while committing are ignored; the sync goes on without these budgets.
            }
        }
    }
}
