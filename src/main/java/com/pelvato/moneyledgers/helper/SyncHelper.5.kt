package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BudgetCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetEntity

class SyncHelper {
    companion object {


        // Budget
        suspend fun commitBudgetChanges(context: Context, db: SQLiteDatabase) {
            val budgetCursor = db.rawQuery("SELECT * FROM budget", null)
            budgetCursor.moveToFirst()
            // With no budget rows nothing local is changed. The cursor is closed here because the
            // use block below is not reached.
            if (budgetCursor.count == 0) {
                budgetCursor.close()
                return
            }
            budgetCursor.use { cursor ->
                cursor.run {

                    val instance = AppDatabase.getInstance(context)
                    val syncDao = instance.syncDao()

                    // Local budgets are read once before the loop, so rows inserted during this
                    // pass are not matched by later rows.
                    val budgetList = syncDao.getBudget()

                    // Replaces the budget's category links with the ones found in the given database
                    suspend fun budgetCategoryQuery(budgetId: String) {
                        // Links are deleted before re-inserting, so links missing from the given
                        // database disappear locally; if it has none, the budget ends up with no
                        // links.
                        syncDao.deleteBudgetCategory(budgetId)

                        db.rawQuery(
                            "SELECT * FROM budget_category " +
                                    "WHERE budget_id = ?", arrayOf(budgetId)
                        )
                            .use { cursor2 ->
                                cursor2.moveToFirst()
                                // The count check keeps the do-while from reading a row when the
                                // budget has no category links.
                                if (cursor2.count != 0) {
                                    do {
                                        val budgetIdColumnIndex =
                                            cursor2.getColumnIndex("budget_id")
                                        val categoryIdColumnIndex =
                                            cursor2.getColumnIndex("category_id")
                                        // BudgetCategoryEntity takes the category id first, then
                                        // the budget id.
                                        syncDao.insertBudgetCategory(
                                            BudgetCategoryEntity(
                                                cursor2.getString(categoryIdColumnIndex),
                                                cursor2.getString(budgetIdColumnIndex)
                                            )
                                        )
                                    } while (cursor2.moveToNext())
                                }
                            }
                    }

                    do {
                        val idColumnIndex = getColumnIndex("id")
                        val budgetId = getString(idColumnIndex)

                        val currentBudget = budgetList.find { it.id == budgetId }

                        val nameColumnIndex = getColumnIndex("name")
                        val amountColumnIndex = getColumnIndex("amount")
                        val typeColumnIndex = getColumnIndex("type")
                        val bookIdColumnIndex = getColumnIndex("book_id")
                        val statusColumnIndex = getColumnIndex("status")
                        val lastUpdateColumnIndex = getColumnIndex("last_update")
                        val alertColumnIndex = getColumnIndex("alert")

                        val name = getString(nameColumnIndex)
                        val amount = getLong(amountColumnIndex)
                        val type = getInt(typeColumnIndex)
                        val bookId = getString(bookIdColumnIndex)
                        val status = getInt(statusColumnIndex)
                        val lastUpdate = getLong(lastUpdateColumnIndex)

                        // getColumnIndex returns -1 when the given budget table has no alert
                        // column; those rows are stored with alert 0.
                        val alert = if (alertColumnIndex != -1)
                            getInt(alertColumnIndex)
                        else 0

                        if (currentBudget == null) {
                            syncDao.insertBudget(
                                BudgetEntity(
                                    amount,
                                    name,
                                    type,
                                    alert,
                                    bookId,
                                    status,
                                    lastUpdate
                                ).apply {
                                    id = budgetId
                                }
                            )
                            budgetCategoryQuery(budgetId)
                        } else if (currentBudget.lastUpdate < lastUpdate) {
                            with(currentBudget) {
                                this.name = name
                                this.amount = amount
                                this.type = type
                                this.bookId = bookId
                                this.status = status
                                this.lastUpdate = lastUpdate
                                this.alert = alert
                            }
                            syncDao.updateBudget(currentBudget)
                            budgetCategoryQuery(budgetId)
                        }

                    } while (moveToNext())
                }
            }
        }
    }
}
