/*
 * Robolectric tests of the Room database, each on a fresh file from AppHost.reset. One test
 * inserts a book, a category and a record, then reads the record back joined with the book and
 * category names. The other rolls a file back to schema version 8 and checks that reopening
 * migrates it to 9 and keeps the book.
 */
package com.pelvato.moneyledgers.database

import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun freshDatabaseRoundTripsBookCategoryAndRecord() = runBlocking {
        val db = AppHost.db
        val book = BookEntity(name = "Wallet", currency = 143)
        val category = CategoryEntity(name = "Food", icon = 3)
        db.bookDao().insertBook(book)
        db.categoryDao().insertCategories(listOf(category))
        // The record links to the book and category by the ids those objects hold, read after they
        // were inserted.
        val record = RecordEntity(amount = 1250, categoryId = category.id, bookId = book.id, note = "lunch")
        db.recordDao().insertRecord(record)

        val read = db.recordDao().getRecordById(record.id)
        assertEquals(1250L, read.amount)
        assertEquals("lunch", read.note)
        assertEquals("Wallet", read.bookName)
        assertEquals("Food", read.category)
    }

    @Test
    fun versionEightDatabaseMigratesToNine() = runBlocking {
        val db = AppHost.db
        val book = BookEntity(name = "Old book")
        db.bookDao().insertBook(book)
        // Take the file back to version 8: drop what Migration_8_9 creates.
        db.openHelper.writableDatabase.apply {
            // Dropping the tables that the 8-to-9 migration creates and setting the version to 8
            // make Room run that migration on the next open.
            listOf("book_group", "book_group_book", "report", "balance", "sync",
                "exchange_rate_supported_pair", "exchange_rate").forEach { execSQL("DROP TABLE `$it`") }
            version = 8
        }
        db.close()
        // Clearing the singleton makes AppHost.db open the file again, which is when Room checks
        // the version and migrates.
        AppHost.reopenDatabase()

        val migrated = AppHost.db
        assertEquals(9, migrated.openHelper.readableDatabase.version)
        assertEquals("Old book", migrated.syncDao().getBooks().single().name)
    }
}
