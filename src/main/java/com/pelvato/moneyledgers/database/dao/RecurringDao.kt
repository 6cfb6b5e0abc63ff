/*
 * Reads and writes recurring entries through Room. Most reads join each recurring row to its
 * source book, its optional target book, both books' currency rates, its category and its
 * subcategory, and return the result as flat Recurring rows. The list reads keep only rows with
 * status 0 whose source or target book also has status 0. Suspend methods query once, while
 * LiveData methods query again whenever a table they read changes. The last four methods work on
 * record and transfer rows picked by a LIKE pattern: they read rows with status 0 and hide rows by
 * setting status to 1.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.database.pojo.RecurringRecord

@Dao
interface RecurringDao {
    @Insert
    suspend fun insertRecurring(recurringEntity: RecurringEntity)

    /**
     * Rows are matched by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun updateRecurring(recurringEntity: RecurringEntity)

    /**
     * Returns the stored row itself with no joins, so its fields line up with the recurring
     * columns that updateRecurring writes back.
     */
    @Query("SELECT * FROM recurring WHERE id = :id")
    suspend fun getRecurringEntityById(id: String): RecurringEntity

    /**
     * The LEFT JOINs keep a recurring row even when its book, target book, category or subcategory
     * is missing; the joined columns then come back null. bookRate and toBookRate are the two
     * books' currency rates, so, as CurrencyDao describes, converting from the book to the target
     * book multiplies by toBookRate / bookRate. For example, with rates 1.0 and 1.1, an amount of
     * 100 becomes 110.
     */
    @Query("SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate, tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.id = :id")
    suspend fun getRecurringById(id: String): Recurring

    /**
     * Runs the same select as getRecurringById, but it runs again whenever recurring, book,
     * currency, category or subcategory changes.
     */
    @Query("SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.id = :id")
    fun getRecurringWithId(id: String): LiveData<Recurring>

    /**
     * A transfer stays listed while either side has status 0. Without a target book, tb.status is
     * null, so the source book alone decides. For example, with b.status 1 and no target book, the
     * row is dropped.
     */
    @Query("SELECT r.id, r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)")
    suspend fun getAllRecurring(): List<Recurring>

    /**
     * Uses the same status filter as getAllRecurring but joins only the books, so each row comes
     * back as the raw entity.
     */
    @Query("SELECT r.* FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)")
    suspend fun getRecurringEntities(): List<RecurringEntity>

    /**
     * LiveData form of getAllRecurring, with the same filter.
     */
    @Query("SELECT r.id,r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0)")
    fun getRecurring(): LiveData<List<Recurring>>

    /**
     * ids is bound in two places, so a row matches when its source book or its target book is in
     * the list.
     */
    @Query("SELECT r.id,r.description, r.record_id as recordId,r.amount,r.fee,b.id as bookId, b.name as bookName,b.style as bookStyle,b.color as bookColor, b.currency as bookCurrency, cu.rate as bookRate, tcu.rate as toBookRate,tb.id as toBookId, tb.name as toBookName,tb.style as toBookStyle, tb.color as toBookColor, tb.currency as toBookCurrency, c.id as categoryId, c.name as category, c.default_category as defaultCategory, c.icon, c.type, sc.id as subcategoryId, sc.name as subcategory,r.note,r.repeat, r.repeat_step as repeatStep, r.repeat_extra as repeatExtra,r.date, r.until, r.until_extra as untilExtra,r.reminder, r.status, r.trigger_update as triggerUpdate, r.trigger_count as triggerCount, r.last_update as lastUpdate FROM recurring as r LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN book as tb ON r.to_book_id = tb.id LEFT JOIN currency as cu ON b.currency = cu.id LEFT JOIN currency as tcu ON tb.currency = tcu.id LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN subcategory as sc ON r.subcategory_id = sc.id WHERE r.status = 0 AND (b.status = 0 OR tb.status = 0) AND (b.id IN (:ids) OR tb.id IN (:ids))")
    fun getRecurringWithLedgerIds(ids: List<String>): LiveData<List<Recurring>>

    /**
     * id is a LIKE pattern, not an exact key: % and _ act as wildcards, and plain ASCII letters
     * match without regard to case. Rows come newest first.
     */
    @Query("SELECT id, date FROM record WHERE id LIKE :id AND status = 0 ORDER BY date DESC")
    fun getRecurringRecord(id: String): LiveData<List<RecurringRecord>>

    /**
     * Same as getRecurringRecord, but reads the transfer table.
     */
    @Query("SELECT id, date FROM transfer WHERE id LIKE :id AND status = 0 ORDER BY date DESC")
    fun getRecurringTransferRecord(id: String): LiveData<List<RecurringRecord>>

    /**
     * Hides rows without removing them: every row matching the pattern gets status 1, whatever its
     * current status. Status 1 drops it from getRecurringRecord, and last_update is set to date.
     */
    @Query("UPDATE record SET status = 1, last_update = :date WHERE id LIKE :id")
    suspend fun deleteRecurringRecord(id: String, date: Long)

    /**
     * Same as deleteRecurringRecord, but works on the transfer table, so the rows drop out of
     * getRecurringTransferRecord.
     */
    @Query("UPDATE transfer SET status = 1, last_update = :date WHERE id LIKE :id")
    suspend fun deleteRecurringTransfer(id: String, date: Long)
}
