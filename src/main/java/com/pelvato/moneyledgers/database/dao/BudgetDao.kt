/*
 * Queries behind budgets. Each budget_v2 row belongs to the id stored in book_id, which may be a
 * book's or a book group's. budget_category_v2 holds per-category amounts and
 * budget_excluded_category holds left-out categories. The spending queries keep records whose book
 * is in bookIds, whose currency matches, whose status is non-zero, whose type is 1 and whose date
 * is BETWEEN startDate and endDate, both ends included. Categories with a budget_category_v2 row
 * for the budget count as budgeted. Other categories can appear as a single row marked
 * uncategorized 1 with id '0'.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetExpenseStructure
import com.pelvato.moneyledgers.database.pojo.BudgetNotification
import com.pelvato.moneyledgers.database.pojo.BudgetStatisticDate
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.StatisticDate

@Dao
interface BudgetDao {
    companion object {
        /**
         * record.date is in milliseconds, so each fragment divides by 1000, reads the value as
         * local time and casts the text to an int. Month '03' becomes 3. A record late in the
         * evening UTC can fall on the next day in a zone ahead of UTC.
         */
        const val YEAR = "CAST(strftime('%Y', datetime(date/1000, 'unixepoch','localtime')) AS int)"
        const val MONTH = "CAST(strftime('%m', datetime(date/1000, 'unixepoch','localtime')) AS int)"
        const val DAY = "CAST(strftime('%d', datetime(date/1000, 'unixepoch','localtime')) AS int)"
        const val DAY_OF_YEAR_FORMAT = "CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)"
    }

    /**
     * book_id holds whichever id owns the budget, which is why the ByBookGroupId variants run the
     * same query. The LiveData emits null while no budget exists.
     */
    @Transaction
    @Query("SELECT * FROM budget_v2 WHERE book_id = :id")
    fun getBudgetByBookId(id: String): LiveData<BudgetV2?>

    /**
     * One-shot read; null when the id has no budget.
     */
    @Transaction
    @Query("SELECT * FROM budget_v2 WHERE book_id = :id")
    suspend fun fetchBudgetByBookId(id: String): BudgetV2?

    @Transaction
    @Query("SELECT * FROM budget_v2 WHERE book_id = :id")
    fun getBudgetByBookGroupId(id: String): LiveData<BudgetV2?>?

    @Transaction
    @Query("SELECT * FROM budget_v2 WHERE book_id = :id")
    suspend fun fetchBudgetByBookGroupId(id: String): BudgetV2?

    @Transaction
    @Query("SELECT * FROM "+
            "(SELECT id, budget_id, category_id, amount, '' AS 'book_id', 0 AS 'uncategorized' FROM budget_category_v2 WHERE budget_id = :budgetId " +
            "UNION " +
            "SELECT '0' AS 'id', '0' AS 'budget_id', '0' AS 'category_id', 0 AS 'amount', '0' AS 'book_id', 1 AS 'uncategorized' " +
            "FROM record WHERE "+
            "book_id IN (:bookIds) AND currency = :currency AND category_id IN "+
            "(SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND status <> 0 AND date BETWEEN :startDate AND :endDate" +
            ") ORDER BY uncategorized, id DESC")
    /**
     * The first part returns the budget's own category rows with uncategorized 0. The second part
     * returns one identical marker row per matching record, and UNION merges those into one row,
     * which exists only if at least one such record exists. The inner EXCEPT takes categories seen
     * on any record in range, of any book, minus the budgeted ones. Example: budgeted A and B,
     * with records in A and C, give rows A and B by id descending, then one uncategorized row.
     */
    fun getBudgetCategoryAndUncategorized(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetCategoryV2>>

    /**
     * Only the budget's own category rows, each with uncategorized 0 and an empty book_id.
     */
    @Query("SELECT id, budget_id, category_id, amount, '' AS 'book_id', 0 AS 'uncategorized' FROM budget_category_v2 WHERE budget_id = :budgetId ORDER BY id DESC")
    fun getBudgetCategory(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetCategoryV2>>

    @Transaction
    @Query("SELECT * FROM "+
            "(SELECT id, budget_id, category_id, amount, '' AS 'book_id', 0 AS 'uncategorized' FROM budget_category_v2 WHERE budget_id = :budgetId AND category_id = :categoryId " +
            "UNION " +
            "SELECT '0' AS 'id', '0' AS 'budget_id', '0' AS 'category_id', 0 AS 'amount', '0' AS 'book_id', 1 AS 'uncategorized' " +
            "FROM record WHERE "+
            "book_id IN (:bookIds) AND currency = :currency AND category_id IN "+
            "(SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND status <> 0 AND date BETWEEN :startDate AND :endDate" +
            ") ORDER BY uncategorized, id DESC")
    /**
     * A single LiveData takes the first row. ORDER BY uncategorized makes that row the category's
     * own budget row when it exists, and otherwise the uncategorized marker if any record lies
     * outside the budget's categories.
     */
    fun getBudgetCategory(budgetId: String, bookIds: List<String>, currency: Int, categoryId: String, startDate: Long, endDate: Long): LiveData<BudgetCategoryV2>

    @Transaction
    @Query("SELECT * FROM "+
            "(SELECT id, budget_id, category_id, amount, '' AS 'book_id', 0 AS 'uncategorized' FROM budget_category_v2 WHERE budget_id = :budgetId AND category_id = :categoryId " +
            "UNION " +
            "SELECT '0' AS 'id', '0' AS 'budget_id', '0' AS 'category_id', 0 AS 'amount', '0' AS 'book_id', 1 AS 'uncategorized' " +
            "FROM record WHERE "+
            "book_id IN (:bookIds) AND currency = :currency AND category_id IN "+
            "(SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND status <> 0 AND date BETWEEN :startDate AND :endDate" +
            ") ORDER BY uncategorized, id DESC")
    /**
     * Same rows as the LiveData variant, read once; null when there is neither a budget row for
     * the category nor any uncategorized record.
     */
    suspend fun fetchBudgetCategory(budgetId: String, bookIds: List<String>, currency: Int, categoryId: String, startDate: Long, endDate: Long): BudgetCategoryV2?

    @Transaction
    @Query("SELECT '0' AS 'id', '0' AS 'budget_id', '0' AS 'category_id', 0 AS 'amount', '0' AS 'book_id', 1 AS 'uncategorized' " +
            "FROM record WHERE "+
            "book_id IN (:bookIds) AND currency = :currency AND category_id IN "+
            "(SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "LIMIT 1")
    /**
     * LIMIT 1 leaves just the marker row, or null when every matching record's category is
     * budgeted.
     */
    fun getBudgetUncategorized(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<BudgetCategoryV2?>?

    @Query("SELECT * FROM budget_category_v2 WHERE budget_id = :id")
    suspend fun getBudgetCategory(id: String): List<BudgetCategoryV2>

    /**
     * Null when the category is not excluded from this budget, so callers can use it as a
     * membership test.
     */
    @Query("SELECT * FROM budget_excluded_category WHERE budget_id = :budgetId AND category_id = :categoryId")
    suspend fun getExcludedCategoryById(budgetId: String, categoryId: String): BudgetExcludedCategoryEntity?

    @Query("SELECT category_id FROM budget_excluded_category WHERE budget_id = :id")
    suspend fun getExcludedCategoryIds(id: String): List<String>

    /**
     * Looks up by the budget's own id, not by book_id.
     */
    @Query("SELECT * FROM budget_v2 WHERE id = :id")
    suspend fun getBudgetEntity(id: String): BudgetV2Entity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBudget(budgetEntity: BudgetV2Entity)

    /**
     * IGNORE drops, without an error, any row that would break a primary key or unique constraint.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertExcludedCategory(budgetExcludedCategoryEntity: BudgetExcludedCategoryEntity)

    /**
     * Same IGNORE rule as insertExcludedCategory: a clashing row is skipped silently.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBudgetCategory(budgetCategoryEntity: BudgetCategoryV2Entity)

    /**
     * Matches the row by primary key; when no row matches, nothing changes.
     */
    @Update
    suspend fun updateBudget(budgetEntity: BudgetV2Entity)


    /**
     * Clears every excluded category of the budget; the budget row itself stays.
     */
    @Query("DELETE FROM budget_excluded_category WHERE budget_id = :id")
    suspend fun deleteExcludedCategory(id: String)

    /**
     * Removes one excluded category of the budget; other exclusions and the budget row stay.
     */
    @Query("DELETE FROM budget_excluded_category WHERE budget_id = :budgetId AND category_id = :categoryId")
    suspend fun deleteExcludedCategoryById(budgetId: String, categoryId: String)

    /**
     * Removes all category amounts of the budget; the budget_v2 row stays.
     */
    @Query("DELETE FROM budget_category_v2 WHERE budget_id = :id")
    suspend fun deleteBudgetCategory(id: String)

    /**
     * Removes one category's amount from the budget; the other budget_category_v2 rows stay.
     */
    @Query("DELETE FROM budget_category_v2 WHERE budget_id = :id AND category_id = :categoryId")
    suspend fun deleteBudgetCategoryById(id: String, categoryId: String)


    /**
     * Number of excluded-category rows for the budget, as LiveData.
     */
    @Query("SELECT DISTINCT COUNT(category_id) FROM budget_excluded_category WHERE budget_id = :id")
    fun getNumberOfExcludedCategory(id :String): LiveData<Int>

    /**
     * Records of one category in range, with the filters shared by the spending queries.
     */
    @Query("SELECT * FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND category_id = :categoryId AND date BETWEEN :startDate AND :endDate")
    fun getRecordWithCategoryId(bookIds: List<String>, currency: Int, categoryId: String, startDate: Long, endDate: Long): LiveData<List<Record>>

    /**
     * Groups by day of the month only. With a range over two months, 200 on 5 January and 300 on 5
     * February give one row: day 5, amount 500, count 2.
     */
    @Query("SELECT " +
            DAY + " AS 'day'," +
            "total(amount) AS 'amount', count(amount) AS 'count' " +
            "FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND category_id = :categoryId AND date BETWEEN :startDate AND :endDate " +
            "GROUP BY " +
            DAY + " ORDER BY day")
    /**
     * total() yields a floating zero rather than NULL, and count(amount) counts only non-null
     * amounts.
     */
    fun getDailyStatsWithCategoryId(bookIds: List<String>, currency: Int, categoryId: String, startDate: Long, endDate: Long): LiveData<List<BudgetStatisticDate>>

    // Records whose category has no entry in the budget count as uncategorized
    @Query("SELECT " +
            DAY + " AS 'day'," +
            "total(amount) AS 'amount', count(amount) AS 'count' " +
            "FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND " +
            "category_id NOT IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) " +
            "AND date BETWEEN :startDate AND :endDate " +
            "GROUP BY " +
            DAY + " ORDER BY day")
    /**
     * Same per-day grouping as getDailyStatsWithCategoryId, applied to every category the budget
     * has no amount for.
     */
    fun getDailyStatsUncategorized(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetStatisticDate>>

    @Query("SELECT total(amount) FROM record " +
            "WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND " +
            "category_id IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND date BETWEEN :startDate AND :endDate")
    /**
     * Spending in the budgeted categories. total() yields 0 rather than NULL when nothing matches.
     */
    suspend fun getBudgetSpentByCategoryIds(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): Long?

    @Query("SELECT total(amount) FROM budget_category_v2 WHERE budget_id = :id")
    suspend fun getCategorySumAmount(id: String): Long

    /**
     * Reads the budget_v2 row into the BudgetNotification projection.
     */
    @Query("SELECT * FROM budget_v2 WHERE id = :id")
    suspend fun getBudgetNotificationById(id: String): BudgetNotification?

    @Query("SELECT * FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND " +
            "category_id IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND date BETWEEN :startDate AND :endDate")
    /**
     * Records whose category has an amount in this budget, within the range.
     */
    fun getRecordWithBudgetCategory(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<Record>>

    @Query("SELECT * FROM record WHERE " +
            "book_id IN (:bookIds) AND currency = :currency " +
            "AND status <> 0 AND type = 1 AND " +
            "category_id IN (" +
            "SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) " +
            "AND date BETWEEN :startDate AND :endDate")
    /**
     * Here uncategorized means a category seen on any record with non-zero status in range, minus
     * the budgeted ones, the same set getBudgetUncategorized tests.
     */
    fun getRecordUncategorized(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<Record>>?

    @Query("SELECT total(amount) FROM record WHERE " +
            "book_id IN (:bookIds) AND currency = :currency " +
            "AND status <> 0 AND type = 1 AND " +
            "category_id IN (" +
            "SELECT DISTINCT category_id FROM record WHERE status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "EXCEPT SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) " +
            "AND status <> 0 AND date BETWEEN :startDate AND :endDate")
    /**
     * Sums the records that getRecordUncategorized lists, not the budgeted spending, which
     * getBudgetSpentByCategoryIds returns. Example: 100 spent in budgeted A and 40 in C give 40
     * here and 100 there.
     */
    suspend fun getBudgetSpent(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): Long

    /**
     * expense comes from a correlated subquery on each budget_category_v2 row, so a budgeted
     * category with no spending still appears, with expense 0.
     */
    @Query("SELECT category_id, amount AS 'budget_category_amount', " +
            "(SELECT total(amount) FROM record WHERE status <> 0 AND type = 1 AND book_id IN (:bookIds) AND currency = :currency " +
            "AND record.category_id = budget_category_v2.category_id AND date BETWEEN :startDate AND :endDate) AS 'expense', " +
            "0 AS 'uncategorized' " +
            "FROM budget_category_v2 WHERE budget_id = :budgetId " +
            "ORDER BY expense DESC")
    /**
     * One row per budgeted category, the highest expense first.
     */
    fun getBudgetCategoryExpenseStructure(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetExpenseStructure>>

    @Query("SELECT * FROM " +
            "(SELECT category_id, amount AS 'budget_category_amount', " +
            "(SELECT total(amount) FROM record WHERE status <> 0 AND type = 1 AND book_id IN (:bookIds) AND currency = :currency " +
            "AND record.category_id = budget_category_v2.category_id AND date BETWEEN :startDate AND :endDate) AS 'expense', " +
            "0 AS 'uncategorized' " +
            "FROM budget_category_v2 WHERE budget_id = :budgetId " +
            "UNION " +
            "SELECT '0' AS 'category_id', 0 AS 'budget_category_amount', total(amount) AS 'expense', 1 AS 'uncategorized' " +
            "FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND " +
            "category_id NOT IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) " +
            "AND date BETWEEN :startDate AND :endDate" +
            ") ORDER BY uncategorized, expense DESC")
    /**
     * An aggregate with no GROUP BY always yields exactly one row, so the uncategorized row is
     * always present, even with expense 0. ORDER BY uncategorized puts it last.
     */
    fun getBudgetCategoryAndUncategorizedExpenseStructure(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetExpenseStructure>>

    @Transaction
    @Query("SELECT record.* FROM record " +
            "INNER JOIN budget_category_v2 ON record.type = 1 AND " +
            "record.book_id IN (:bookIds) AND " +
            "record.currency = :currency AND " +
            "record.status <> 0 AND " +
            "record.category_id = budget_category_v2.category_id " +
            "WHERE budget_category_v2.budget_id = :budgetId AND record.status <> 0 " +
            "AND record.date BETWEEN :startDate AND :endDate")
    /**
     * The join condition does not include budget_id, which the WHERE clause checks instead. A
     * record appears once for each budget_category_v2 row of this budget that carries its
     * category.
     */
    fun getRecord(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<Record>>?

    // Spending per category, leaving out the categories excluded from the budget
    @Query("SELECT category_id, 0 AS 'budget_category_amount', total(amount) AS 'expense', 0 AS 'uncategorized' " +
            "FROM record WHERE book_id IN (:bookIds) AND currency = :currency AND status <> 0 AND type = 1 AND " +
            "category_id NOT IN (SELECT DISTINCT category_id FROM budget_excluded_category WHERE budget_id = :budgetId) " +
            "AND date BETWEEN :startDate AND :endDate " +
            "GROUP BY category_id ORDER BY expense DESC")
    /**
     * GROUP BY category_id gives one row per category that has spending and is not excluded, with
     * budget_category_amount fixed at 0.
     */
    fun getExpenseStructure(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<BudgetExpenseStructure>>

    /**
     * Grouping by month alone gives one row per month and merges years. amount, category_id, year
     * and day are not aggregated, so SQLite takes them from one row of that month: 50 on 3 January
     * and 70 on 20 January give month 1, sum 120, with day 3 or 20.
     */
    @Query("SELECT category_id, amount, category_id, " +
            YEAR + " AS year, " +
            MONTH + " AS month, " +
            DAY + " AS day, " +
            "SUM(amount) AS sum " +
            "FROM record " +
            "WHERE status <> 0 AND " +
            "type = 1 AND " +
            "book_id IN (:bookIds) AND " +
            "currency = :currency AND " +
            "category_id IN " +
            "(SELECT DISTINCT budget_category_v2.category_id " +
            "FROM budget_category_v2 " +
            "INNER JOIN record ON record.book_id IN (:bookIds) " +
            "AND record.category_id = budget_category_v2.category_id " +
            "WHERE budget_category_v2.budget_id = :budgetId) " +
            "AND record.status <> 0 AND " +
            "date BETWEEN :startDate AND :endDate " +
            "GROUP BY month")
    /**
     * The IN subquery keeps budgeted categories that also have a record in bookIds.
     */
    fun getDailySpending(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<StatisticDate>>

    @Query("SELECT " +
            YEAR + " AS year, " +
            MONTH + " AS month, " +
            DAY + " AS day, " +
            "total(amount) AS sum " +
            "FROM record " +
            "WHERE status <> 0 AND type = 1 AND currency = :currency AND book_id IN (:bookIds) AND " +
            "category_id IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND " +
            "date BETWEEN :startDate AND :endDate " +
            "GROUP BY month")
    /**
     * Like getDailySpending, one row per month with year and day from one of its rows, restricted
     * to the budget's categories.
     */
    fun getDailySpendingWithCategoryIds(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<StatisticDate>>

    @Query("SELECT " +
            YEAR + " AS year, " +
            MONTH + " AS month, " +
            DAY + " AS day, " +
            "total(amount) AS sum " +
            "FROM record " +
            "WHERE status <> 0 " +
            "AND type = 1 AND currency = :currency AND book_id IN (:bookIds) AND category_id = :categoryId AND date BETWEEN :startDate AND :endDate " +
            "GROUP BY month")
    /**
     * One row per month for a single category.
     */
    fun getDailySpendingWithCategoryId(bookIds: List<String>, currency: Int, categoryId: String, startDate: Long, endDate: Long): LiveData<List<StatisticDate>>

    @Query("SELECT " +
            YEAR + " AS year, " +
            MONTH + " AS month, " +
            DAY + " AS day, " +
            "total(amount) AS sum " +
            "FROM record " +
            "WHERE status <> 0 AND type = 1 AND currency = :currency AND book_id IN (:bookIds) AND " +
            "category_id NOT IN (SELECT DISTINCT category_id FROM budget_category_v2 WHERE budget_id = :budgetId) AND " +
            "date BETWEEN :startDate AND :endDate " +
            "GROUP BY month")
    /**
     * One row per month for every category the budget has no amount for.
     */
    fun getDailySpendingUncategorized(budgetId: String, bookIds: List<String>, currency: Int, startDate: Long, endDate: Long): LiveData<List<StatisticDate>>
}
