/*
 * Room queries for books and book groups: reading them, ordering them by `index`, inserting and
 * updating, and computing balances from records and transfers. INCOME, EXPENSE, BOOK and
 * BOOK_SOURCE are SQL fragments pasted into the @Query texts. INCOME and EXPENSE need the outer
 * query to alias the book table as b. Lists are sorted by `index` descending, and the LastIndex
 * queries return the lowest `index`, which is the end of that order. LiveData methods run again
 * whenever the tables they read change; suspend methods run once.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookAppearance
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.database.pojo.BookInfoSummary
import com.pelvato.moneyledgers.database.pojo.BookSource

@Dao
interface BookDao {
    companion object {
        /**
         * Income and expense of the book aliased b, in its own currency. Transfers count as
         * income of the receiving book and, with their fee, as expense of the sending book.
         */
        const val INCOME = "((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 1 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.to_amount),0) FROM transfer as t WHERE t.status = 0 AND t.to_book_id = b.id))"
        /**
         * Only records whose category has type 0 count here, and type 1 counts in INCOME. A record
         * with any other category type, or with no matching category (the LEFT JOIN gives a null
         * type), counts in neither.
         */
        const val EXPENSE = "((SELECT IFNULL(SUM(r.amount),0) FROM record as r LEFT JOIN category as c ON r.category_id = c.id WHERE c.type = 0 AND r.status = 0 AND r.book_id = b.id) + (SELECT IFNULL(SUM(t.from_amount+t.fee),0) FROM transfer as t WHERE t.status = 0 AND t.from_book_id = b.id))"
        /**
         * amount is INCOME minus EXPENSE. For example, an income record of 500 plus an incoming
         * transfer of 200, against an expense of 300 and an outgoing transfer of 1000 with fee 20,
         * gives 700 − 1320 = −620. A transfer between two of the user's books adds 1 to trans on
         * both books.
         */
        const val BOOK = "SELECT b.id, b.name, " + INCOME + " - " + EXPENSE + " as amount, b.style, b.color, " +
                "((SELECT COUNT(id) FROM record WHERE status = 0 AND book_id = b.id) + (SELECT COUNT(id) FROM transfer WHERE status = 0 AND (from_book_id = b.id OR to_book_id = b.id))) as trans, " +
                "b.archive, b.currency, b.`index` FROM book as b "
        /**
         * A book (type 0, ids its own id) or a book group (type 1, ids its books joined with commas).
         */
        const val BOOK_SOURCE = "SELECT id, 0 as type, style, color, currency, status, id as ids FROM book WHERE id = :id UNION ALL " +
                "SELECT bg.id, 1 as type, bg.style, bg.color, bg.currency, bg.status, IFNULL(GROUP_CONCAT(bgb.book_id),'') as ids FROM book_group as bg LEFT JOIN book_group_book as bgb ON bg.id = bgb.book_group_id WHERE bg.id = :id GROUP BY bg.id"
    }

    /**
     * Null when no book has this id.
     */
    @Query("SELECT * FROM book WHERE id = :id")
    suspend fun getBookEntityById(id: String): BookEntity?

    @Query("SELECT count(id) FROM book WHERE status = 0")
    suspend fun getNumberOfBook(): Int

    @Query("SELECT currency FROM book WHERE id = :id")
    suspend fun fetchBookCurrencyById(id: String): Int

    /**
     * Only books with status 0 (active) are listed, highest `index` first: the order the user gives them.
     */
    @Query(BOOK + "WHERE b.status = 0 ORDER BY b.`index` DESC")
    fun getBook(): LiveData<List<Book>>

    /**
     * Unlike getBook, this has no status filter, so books of any status are returned.
     */
    @Query(BOOK + "WHERE b.id = :id")
    fun getBookById(id: String): LiveData<Book>?

    @Query(BOOK_SOURCE)
    fun fetchBookSource(id: String): BookSource?

    @Query(BOOK_SOURCE)
    fun getBookSource(id: String): LiveData<BookSource?>?

    @Query("SELECT " + INCOME + " as income, " + EXPENSE + " as expense, b.id FROM book as b WHERE b.status = 0 ORDER BY b.`index` DESC")
    fun getBookInfoSummary(): LiveData<List<BookInfoSummary>>

    /**
     * Ids with no book row simply drop out. The result follows list order, not the order of ids.
     */
    @Query(BOOK + "WHERE b.id IN (:ids) ORDER BY b.`index` DESC")
    fun getBookByIds(ids: List<String>): LiveData<List<Book>>

    @Query("SELECT id FROM book WHERE status = 0 ORDER BY `index` DESC")
    fun getBookIds(): LiveData<List<String>>

    /**
     * All active book ids except the given one, in list order.
     */
    @Query("SELECT id FROM book WHERE id <> :id AND status = 0 ORDER BY `index` DESC")
    fun getBookIds(id: String): LiveData<List<String>>

    /**
     * Names come back in `index` order, not in the order of the ids passed.
     */
    @Query("SELECT name FROM book WHERE id IN (:ids) ORDER BY `index` DESC")
    fun getBookNameByIds(ids: List<String>): LiveData<List<String>>

    /**
     * type is fixed at 0, the same marker BOOK_SOURCE uses for a single book.
     */
    @Query("SELECT DISTINCT id, 0 AS type, style, color FROM book WHERE id IN (:ids) ORDER BY `index` DESC")
    fun getBookAppearanceByIds(ids: List<String>): LiveData<List<BookAppearance>>

    @Query("SELECT color FROM book WHERE id = :id")
    fun getBookColorById(id: String): LiveData<Int>

    /**
     * The lowest `index`, that of the last book in list order, or null with no books.
     */
    @Query("SELECT `index` FROM book ORDER BY `index` LIMIT 1")
    suspend fun getBookLastIndex(): Int?

    /**
     * Returns the first active book in list order (highest `index`), or null when there is none.
     */
    @Query("SELECT * FROM book WHERE status = 0 ORDER BY `index` DESC LIMIT 1")
    suspend fun getDefaultBook(): BookEntity?

    @Query("SELECT DISTINCT currency FROM book")
    fun getBookCurrencies(): LiveData<List<Int>>

    /**
     * One entry per currency: three books using two currencies give two values.
     */
    @Query("SELECT DISTINCT currency FROM book WHERE id IN (:ids)")
    fun getBookCurrenciesByIds(ids: List<String>): LiveData<List<Int>>

    @Query("SELECT currency FROM book WHERE id = :id")
    fun getBookCurrencyById(id: String): LiveData<Int>

    /**
     * Only `index` changes, so swapping two books takes two calls.
     */
    @Query("UPDATE book SET `index` = :index WHERE id = :id")
    suspend fun updateBookIndex(index: Int, id: String)

    @Update
    suspend fun updateBook(bookEntity: BookEntity)

    /**
     * The default conflict strategy aborts, so inserting an existing id throws.
     */
    @Insert
    suspend fun insertBook(bookEntity: BookEntity)

    /** Book Group **/
    @Query("SELECT `index` FROM book_group ORDER BY `index` LIMIT 1")
    suspend fun getBookGroupLastIndex(): Int?

    @Query("UPDATE book_group SET `index` = :index WHERE id = :id")
    suspend fun updateBookGroupIndex(index: Int, id: String)

    /**
     * Uses the same rule as getDefaultBook, applied to groups: the first active group in list order,
     * or null when there is none.
     */
    @Query("SELECT * FROM book_group WHERE status = 0 ORDER BY `index` DESC LIMIT 1")
    suspend fun getDefaultBookGroup(): BookGroupEntity?

    @Update
    suspend fun updateBookGroup(groupEntity: BookGroupEntity)

    @Insert
    suspend fun insertBookGroup(groupEntity: BookGroupEntity)

    /**
     * REPLACE deletes any row holding the same primary key and then inserts this one. This method
     * is not suspend, so it runs on the caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookGroupBook(entity: BookGroupBookEntity)

    @Query("SELECT * FROM book_group WHERE id = :id")
    suspend fun getBookGroupEntityById(id: String): BookGroupEntity?

    @Query("SELECT book_group_id FROM book_group_book WHERE book_id = :bookId")
    suspend fun fetchBookGroupIdByBookId(bookId: String): List<String>

    /**
     * One row per active group, its books' income and expense converted into the group currency.
     */
    @Query("SELECT *, income - expense as total FROM (SELECT g.id, g.name, g.style, g.color, g.currency, g.`index`, COUNT(b.id) as numberOfBook, " +
            "IFNULL(SUM(CAST(" + INCOME + "*((SELECT rate FROM currency WHERE id = g.currency)/(SELECT rate FROM currency WHERE id = b.currency)) AS INTEGER)),0) as income, " +
            "IFNULL(SUM(CAST(" + EXPENSE + "*((SELECT rate FROM currency WHERE id = g.currency)/(SELECT rate FROM currency WHERE id = b.currency)) AS INTEGER)),0) as expense " +
            "FROM book_group as g LEFT JOIN book_group_book as bgb ON g.id = bgb.book_group_id LEFT JOIN book as b ON b.id = bgb.book_id AND b.status = 0 " +
            "WHERE g.status = 0 GROUP BY g.id) ORDER BY `index` DESC")
    /**
     * The LEFT JOINs keep groups that have no books; for them numberOfBook is 0 and income and
     * expense fall back to 0 through IFNULL. Inactive books join as nulls and add nothing. Each
     * book's total is scaled by the group currency rate divided by the book currency rate, then
     * cast to an integer before summing. With rates 1.5 for the group and 3 for the book, a book
     * income of 1000 adds 500.
     */
    fun getBookGroup(): LiveData<List<BookGroup>>

    @Query("SELECT book_id FROM book_group_book WHERE book_group_id = :id")
    fun getBookIdsByBookGroupId(id: String): LiveData<List<String>>

    @Query("SELECT book_id FROM book_group_book WHERE book_group_id = :id")
    suspend fun fetchBookIdsByBookGroupId(id: String): List<String>

    /**
     * Removes only link rows; the books and the group themselves stay.
     */
    @Query("DELETE FROM book_group_book WHERE book_group_id = :id")
    suspend fun deleteBookGroupBookByGroupId(id: String)

    @Query("DELETE FROM book_group_book WHERE book_id = :bookId")
    suspend fun deleteBookGroupBookByBookId(bookId: String)
}
