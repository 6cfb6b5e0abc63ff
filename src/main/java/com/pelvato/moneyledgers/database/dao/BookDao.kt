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
    /**
     * Returns null when no book has this id.
     */
    @Query("SELECT * FROM book WHERE id = :id")
    suspend fun getBookEntityById(id: String): BookEntity?

    @Query("SELECT count(id) FROM book")
    suspend fun getNumberOfBook(): Int

    /**
     * Non-null Int, so a missing id reads as 0 rather than null.
     */
    @Query("SELECT currency FROM book WHERE id = :id")
    suspend fun fetchBookCurrencyById(id: String): Int

    /**
     * LEFT JOIN keeps books that have no book_source row; their source columns come back null.
     * Only books with status 1 are listed, in `index` order.
     */
    @Query("SELECT * FROM book LEFT JOIN book_source ON book.id = book_source.book_id WHERE status = 1 ORDER BY `index`")
    fun getBook(): LiveData<List<Book>>

    @Query("SELECT * FROM book WHERE id = :id")
    fun getBookById(id: String): LiveData<Book>?

    @Query("SELECT url, token, cancel, sync FROM book_source WHERE book_id = :id")
    fun fetchBookSource(id: String): BookSource?

    @Query("SELECT * FROM book_source WHERE book_id = :id")
    fun getBookSource(id: String): LiveData<BookSource?>?

    @Query("SELECT id, `index` FROM book WHERE status = 1 ORDER BY `index`")
    fun getBookInfoSummary(): LiveData<List<BookInfoSummary>>

    /**
     * Matches by id only, so books of any status are included.
     */
    @Query("SELECT * FROM book WHERE id IN (:ids) ORDER BY `index`")
    fun getBookByIds(ids: List<String>): LiveData<List<Book>>

    @Query("SELECT id FROM book WHERE status = 1 ORDER BY `index`")
    fun getBookIds(): LiveData<List<String>>

    @Query("SELECT id FROM book WHERE id <> :id AND status = 1 ORDER BY `index`")
    fun getBookIds(id: String): LiveData<List<String>>

    @Query("SELECT name FROM book WHERE id IN (:ids) ORDER BY `index`")
    fun getBookNameByIds(ids: List<String>): LiveData<List<String>>

    /**
     * DISTINCT removes duplicate rows if the same id is passed twice.
     */
    @Query("SELECT DISTINCT id, style, color FROM book WHERE id IN (:ids) ORDER BY `index`")
    fun getBookAppearanceByIds(ids: List<String>): LiveData<List<BookAppearance>>

    @Query("SELECT color FROM book WHERE id = :id")
    fun getBookColorById(id: String): LiveData<Int>

    /**
     * With no books the result is 0, so the next index computed from it starts at 1.
     */
    @Query("SELECT `index` FROM book ORDER BY `index` DESC LIMIT 1")
    suspend fun getBookLastIndex(): Int

    /**
     * Returns the first book by `index`, but only while no status-1 book has style 0. Otherwise it
     * returns null. The outer select does not filter on status.
     */
    @Query("SELECT * FROM book WHERE (SELECT DISTINCT COUNT(style) FROM book WHERE style = 0 AND status = 1) < 1 ORDER BY `index` LIMIT 1")
    suspend fun getDefaultBook(): BookEntity?

    @Query("SELECT DISTINCT currency FROM book")
    fun getBookCurrencies(): LiveData<List<Int>>

    @Query("SELECT DISTINCT currency FROM book WHERE id IN (:ids)")
    fun getBookCurrenciesByIds(ids: List<String>): LiveData<List<Int>>

    @Query("SELECT currency FROM book WHERE id = :id")
    fun getBookCurrencyById(id: String): LiveData<Int>

    /**
     * Moves one row per call, so a reorder has to write every book whose position changed.
     */
    @Query("UPDATE book SET `index` = :index WHERE id = :id")
    suspend fun updateBookIndex(index: Int, id: String)

    @Update
    suspend fun updateBook(bookEntity: BookEntity)

    /**
     * Default conflict strategy aborts, so inserting an existing id throws.
     */
    @Insert
    suspend fun insertBook(bookEntity: BookEntity)

    /** Book Group **/
    @Query("SELECT `index` FROM book_group ORDER BY `index` DESC LIMIT 1")
    suspend fun getBookGroupLastIndex(): Int

    @Query("UPDATE book_group SET `index` = :index WHERE id = :id")
    suspend fun updateBookGroupIndex(index: Int, id: String)

    /**
     * Uses the same rule as getDefaultBook, applied to groups. It returns the first group only
     * while no status-1 group has style 0, and null otherwise.
     */
    @Query("SELECT * FROM book_group WHERE (SELECT DISTINCT COUNT(style) FROM book_group WHERE style = 0 AND status = 1) < 1 ORDER BY `index` LIMIT 1")
    suspend fun isGroupNotEmpty(): BookGroupEntity?

    @Update
    suspend fun updateBookGroup(groupEntity: BookGroupEntity)

    /**
     * Aborts and throws if the id already exists.
     */
    @Insert
    suspend fun insertBookGroup(groupEntity: BookGroupEntity)

    /**
     * Replaces on an id conflict. It is not suspend, so it must be called off the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookGroupBook(entity: BookGroupBookEntity)

    @Query("SELECT * FROM book_group WHERE id = :id")
    suspend fun getBookGroupEntityById(id: String): BookGroupEntity?

    @Query("SELECT book_group_id FROM book_group_book WHERE book_id = :bookId")
    suspend fun fetchBookGroupIdByBookId(bookId: String): List<String>

    /**
     * One row per membership. A group with no books still appears once, with null book columns.
     */
    @Query("SELECT * FROM book_group LEFT JOIN book_group_book ON book_group.id = book_group_book.book_group_id WHERE status = 1 ORDER BY `index`")
    fun getBookGroup(): LiveData<List<BookGroup>>

    @Query("SELECT book_id FROM book_group_book WHERE book_group_id = :id")
    fun getBookIdsByBookGroupId(id: String): LiveData<List<String>>

    @Query("SELECT book_id FROM book_group_book WHERE book_group_id = :id")
    suspend fun fetchBookIdsByBookGroupId(id: String): List<String>

    @Query("DELETE FROM book_group_book WHERE book_group_id = :id")
    suspend fun deleteBookGroupBookByGroupId(id: String)

    @Query("DELETE FROM book_group_book WHERE book_id = :bookId")
    suspend fun deleteBookGroupBookByBookId(bookId: String)
}
