/*
 * Room DAO over the ledger tables. For each table with a status column, it deletes all rows whose
 * status is 2, reads all rows whose status is 1, and inserts or updates one entity at a time. The
 * link tables for book groups and budgets can also be cleared for one parent id through overloads
 * that take that id. Every method is suspend, so callers run them inside a coroutine, and Room
 * moves each query off the main thread. A raw-query hook and two count queries complete the
 * interface.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.entity.BudgetCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetEntity
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity

@Dao
interface SyncDao {

    //////////// Book
    @Query("DELETE FROM book WHERE status = 2")
    suspend fun deleteBook()

    /**
     * Returns an empty list, never null, when no book row has status 1.
     */
    @Query("SELECT * FROM book WHERE status = 1")
    suspend fun getBooks(): List<BookEntity>

    /**
     * With the default conflict strategy, ABORT, inserting a BookEntity whose id already exists
     * throws SQLiteConstraintException instead of replacing the row.
     */
    @Insert
    suspend fun insertBook(bookEntity: BookEntity)

    /**
     * Matches the row by primary key id. If no row has that id, nothing changes and no row is
     * inserted.
     */
    @Update
    suspend fun updateBook(bookEntity: BookEntity)

    //////////// Category
    @Query("DELETE FROM category WHERE status = 2")
    suspend fun deleteCategory()

    /**
     * Same status filter as getBooks. It returns an empty list when no category row matches.
     */
    @Query("SELECT * FROM category WHERE status = 1")
    suspend fun getCategories(): List<CategoryEntity>

    /**
     * Default ABORT strategy, so a repeated category id throws instead of overwriting.
     */
    @Insert
    suspend fun insertCategory(categoryEntity: CategoryEntity)

    @Update
    suspend fun updateCategory(categoryEntity: CategoryEntity)

    //////////// Subcategory
    @Query("DELETE FROM subcategory WHERE status = 2")
    suspend fun deleteSubcategory()

    @Query("SELECT * FROM subcategory WHERE status = 1")
    suspend fun getSubcategories(): List<SubcategoryEntity>

    @Insert
    suspend fun insertSubcategory(subcategoryEntity: SubcategoryEntity)

    @Update
    suspend fun updateSubcategory(subcategoryEntity: SubcategoryEntity)

    //////////// Record
    @Query("DELETE FROM record WHERE status = 2")
    suspend fun deleteRecords()

    /**
     * Loads every matching record into memory at once, so the list size grows with the whole
     * record table.
     */
    @Query("SELECT * FROM record WHERE status = 1")
    suspend fun getRecords(): List<RecordEntity>

    @Insert
    suspend fun insertRecord(recordEntity: RecordEntity)

    @Update
    suspend fun updateRecord(recordEntity: RecordEntity)

    //////////// Transfer
    @Query("DELETE FROM transfer WHERE status = 2")
    suspend fun deleteTransfers()

    @Query("SELECT * FROM transfer WHERE status = 1")
    suspend fun getTransfers(): List<TransferEntity>

    @Insert
    suspend fun insertTransfer(transferEntity: TransferEntity)

    @Update
    suspend fun updateTransfer(transferEntity: TransferEntity)

    //////////// Recurring
    @Query("DELETE FROM recurring WHERE status = 2")
    suspend fun deleteRecurrings()

    @Query("SELECT * FROM recurring WHERE status = 1")
    suspend fun getRecurrings(): List<RecurringEntity>

    @Insert
    suspend fun insertRecurring(recurringEntity: RecurringEntity)

    @Update
    suspend fun updateRecurring(recurringEntity: RecurringEntity)

    //////////// Recurring Record
    @Query("DELETE FROM recurring_Record WHERE recurringId = :recordId OR date < :date")
    suspend fun deleteRecurringsRecord(recordId: String, date: Long)

    //////////// Recurring Transfer
    @Query("DELETE FROM recurring_Transfer WHERE recurringId = :recordId OR date < :date")
    suspend fun deleteRecurringsTransfer(recordId: String, date: Long)

    //////////// Budget
    @Query("DELETE FROM budget WHERE status = 2")
    suspend fun deleteBudget()

    /**
     * Returns every budget row with status 1 as a list, not a single budget.
     */
    @Query("SELECT * FROM budget WHERE status = 1")
    suspend fun getBudget(): List<BudgetEntity>

    @Insert
    suspend fun insertBudget(budgetEntity: BudgetEntity)

    @Update
    suspend fun updateBudget(budgetEntity: BudgetEntity)

    //////////// Book Group
    @Query("DELETE FROM book_group WHERE status = 2")
    suspend fun deleteBookGroup()

    @Query("SELECT * FROM book_group WHERE status = 1")
    suspend fun getBookGroup(): List<BookGroupEntity>

    @Insert
    suspend fun insertBookGroup(bookGroupEntity: BookGroupEntity)

    @Update
    suspend fun updateBookGroup(bookGroupEntity: BookGroupEntity)

    //////////// Book Group Book
    @Query("DELETE FROM book_group_book")
    suspend fun deleteBookGroupBook()

    /**
     * The entity's id starts at 0, which Room treats as unset for an autoGenerate key, so each
     * insert gets a new row id, even for a repeated book and group pair.
     */
    @Insert
    suspend fun insertBookGroupBook(bookGroupBookEntity: BookGroupBookEntity)

    /**
     * Overload of the no-argument deleteBookGroupBook. That one empties the whole table, while
     * this one removes only the links whose bookGroupId equals id.
     */
    @Query("DELETE FROM book_group_book WHERE bookGroupId = :id")
    suspend fun deleteBookGroupBook(id: String)

    //////////// CheckIn
    @Query("DELETE FROM checkin WHERE status = 2")
    suspend fun deleteCheckIn()

    @Query("SELECT * FROM checkin WHERE status = 1")
    suspend fun getCheckIn(): List<CheckInEntity>

    /**
     * Checkin has no update method here, so a changed check-in can only be stored through a new
     * insert.
     */
    @Insert
    suspend fun insertCheckIn(checkInEntity: CheckInEntity)

    //////////// Budget v2
    @Query("SELECT * FROM budget_v2 WHERE status = 1")
    suspend fun getBudgetV2(): List<BudgetV2Entity>

    @Insert
    suspend fun insertBudgetV2(budgetEntity: BudgetV2Entity)

    @Update
    suspend fun updateBudgetV2(budgetV2Entity: BudgetV2Entity)

    /**
     * Removes budget_v2 rows only. Their budget_category_v2 rows are cleared separately, by status
     * or by budgetId.
     */
    @Query("DELETE FROM budget_v2 WHERE status = 2")
    suspend fun deleteBudgetV2()

    //////////// Budget Category v2
    @Insert
    suspend fun insertBudgetCategoryV2(budgetCategoryEntity: BudgetCategoryV2Entity)

    @Query("DELETE FROM budget_category_v2 WHERE status = 2")
    suspend fun deleteBudgetCategoryV2()

    /**
     * Overload chosen by its parameter: it removes all category rows of one budget regardless of
     * their status.
     */
    @Query("DELETE FROM budget_category_v2 WHERE budgetId = :id")
    suspend fun deleteBudgetCategoryV2(id: String)

    //////////// Budget Category
    @Insert
    suspend fun insertBudgetCategory(budgetCategoryEntity: BudgetCategoryEntity)

    @Query("DELETE FROM budget_category WHERE status = 2")
    suspend fun deleteBudgetCategory()

    /**
     * Same per-budget clearing as deleteBudgetCategoryV2(id), but on the older budget_category
     * table.
     */
    @Query("DELETE FROM budget_category WHERE budgetId = :id")
    suspend fun deleteBudgetCategory(id: String)

    //////////// Budget Excluded Category
    @Insert
    suspend fun insertBudgetExcludedCategory(budgetExcludedCategoryEntity: BudgetExcludedCategoryEntity)

    @Query("DELETE FROM budget_excluded_category WHERE status = 2")
    suspend fun deleteBudgetExcludedCategory()

    /**
     * Removes every excluded-category row for the given budgetId. An id with no rows deletes
     * nothing and does not fail.
     */
    @Query("DELETE FROM budget_excluded_category WHERE budgetId = :id")
    suspend fun deleteBudgetExcludedCategory(id: String)

    //////////// Bookmark
    @Query("DELETE FROM book_mark WHERE status = 2")
    suspend fun deleteBookmarks()

    @Query("SELECT * FROM book_mark WHERE status = 1")
    suspend fun getBookmarks(): List<BookmarkEntity>

    @Insert
    suspend fun insertBookmark(bookmarkEntity: BookmarkEntity)

    @Update
    suspend fun updateBookmark(bookmarkEntity: BookmarkEntity)

    //////////// Checkpoint
    @RawQuery
    suspend fun checkpoint(supportSQLiteQuery: SupportSQLiteQuery?): Int

    /**
     * Counts book rows with status 1. A result of 0 means there is no such ledger. Any positive
     * count is the number of rows, not a flag.
     */
    @Query("SELECT count(id) FROM book WHERE status = 1")
    suspend fun isLedgerEmpty(): Int

    /**
     * Counts category rows that have status 1 and the literal id 'transfer'. A result of 0 means
     * that row is absent or has a different status.
     */
    @Query("SELECT count(id) FROM category WHERE status = 1 AND id = 'transfer'")
    suspend fun isCurrencyEmpty(): Int
}
