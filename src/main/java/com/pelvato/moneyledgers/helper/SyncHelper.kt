/*
 * Merges the rows of a second SQLite database, opened by the caller as a plain SQLiteDatabase,
 * into the app's Room database through its sync DAO, with one companion function per table. Each
 * function reads the whole source table with rawQuery and loads the matching local list once. It
 * then matches rows by id (check-ins by date, bookmarks by record id), inserts rows missing
 * locally, and overwrites local rows whose last_update is strictly older. Book groups and both
 * budget kinds also replace their child link rows with the source's after such a write. No
 * function calls another, so the caller decides the order in which tables are merged; the only
 * shared object is the AppDatabase instance each function fetches.
 */
package com.pelvato.moneyledgers.helper

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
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
import com.pelvato.moneyledgers.util.DataUtil

/**
 * Holds no instance state; every routine sits in the companion object and is called on the class
 * itself.
 */
class SyncHelper {

    companion object {
        /**
         * SQL used against the source database; commitBookChanges runs QUERY_BOOK and
         * commitCategoryChanges runs QUERY_CATEGORY, while the other functions pass the same
         * statements as inline strings.
         */
        private const val QUERY_BOOK = "SELECT * FROM book"
        private const val QUERY_BOOK_GROUP = "SELECT * FROM book_group"
        /**
         * The ? placeholder is bound to a book group id, so only that group's link rows come back.
         */
        private const val QUERY_BOOK_GROUP_BOOK = "SELECT * FROM book_group_book WHERE book_group_id = ?"


        private const val QUERY_CATEGORY = "SELECT * FROM category"
        private const val QUERY_SUBCATEGORY = "SELECT * FROM subcategory"

        private const val QUERY_RECORD = "SELECT * FROM record"

        private const val QUERY_TRANSFER = "SELECT * FROM transfer"

        private const val QUERY_BUDGET = "SELECT * FROM budget"
        /**
         * Like the other budget child queries, this filters by the bound budget id and returns
         * every link row of that one budget.
         */
        private const val QUERY_BUDGET_CATEGORY = "SELECT * FROM budget_category WHERE budget_id = ?"
        private const val QUERY_BUDGET_CATEGORY_V2 = "SELECT * FROM budget_category_v2 WHERE budget_id = ?"
        private const val QUERY_BUDGET_V2 = "SELECT * FROM budget_v2"
        private const val QUERY_BUDGET_EXCLUDED_CATEGORY = "SELECT * FROM budget_excluded_category WHERE budget_id = ?"

        private const val QUERY_RECURRING = "SELECT * FROM recurring"

        private const val QUERY_CHECK_IN = "SELECT * FROM check_in"

        private const val QUERY_BOOKMARK = "SELECT * FROM bookmark"

        /**
         * Seeds the local currency table from DataUtil.currenciesList and reads nothing from any
         * source database. A table holding even one row is left as it is, so calling this again
         * adds no duplicates.
         */
        suspend fun commitCurrencyChanges(context: Context) {
            val database = AppDatabase.getInstance(context)
            val currencyDao = database.currencyDao()
            // check if currencies list is empty
            if (currencyDao.getCurrency().isNotEmpty())
                return
            // The full built-in list goes in one insertCurrencies call.
            val currenciesList = DataUtil.currenciesList
            currencyDao.insertCurrencies(currenciesList)
        }

        /**
         * Merges the source book table into the local books. A book id absent locally is inserted
         * with the source's id. A local book is overwritten field by field only when the source
         * last_update is strictly larger. Example: local lastUpdate 100 and source 150 updates the
         * book; source 100 or 90 leaves it unchanged.
         */
        suspend fun commitBookChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery(QUERY_BOOK, null)
            // moveToFirst puts the cursor on row one so the do-while below can read it before
            // advancing. An empty result closes the cursor by hand and returns, because use is not
            // yet in force at this point.
            cursor.moveToFirst()
            if (cursor.count == 0) {
                cursor.close()
                return
            }
            cursor.use {
                val database = AppDatabase.getInstance(context)
                val syncDao = database.syncDao()
                // The local list is loaded once, before any insert. A second source row with an id
                // inserted earlier in this loop is therefore not found and goes to insertBook
                // again; the outcome then depends on the DAO's conflict rule.
                val oldList = syncDao.getBooks()
                do {
                    val id = it.getString(it.getColumnIndex("id"))
                    // Inside find, it is the local BookEntity and shadows the cursor's it.
                    val book = oldList.find { it.id == id }
                    val nameColumnIndex = it.getColumnIndex("name")
                    val styleColumnIndex = it.getColumnIndex("style")
                    val colorColumnIndex = it.getColumnIndex("color")
                    val currencyColumnIndex = it.getColumnIndex("currency")
                    val indexColumnIndex = it.getColumnIndex("index")
                    val statusColumnIndex = it.getColumnIndex("status")
                    val lastUpdateColumnIndex = it.getColumnIndex("last_update")
                    // getColumnIndex returns -1 for a column the source table lacks, which is
                    // handled for archive below.
                    val archiveColumnIndex = it.getColumnIndex("archive")

                    val name = it.getString(nameColumnIndex)
                    val style = it.getInt(styleColumnIndex)
                    val color = it.getInt(colorColumnIndex)
                    val currency = it.getInt(currencyColumnIndex)
                    val index = it.getInt(indexColumnIndex)
                    val status = it.getInt(statusColumnIndex)
                    val lastUpdate = it.getLong(lastUpdateColumnIndex)
                    // older databases may not have the archive column
                    val archive = if (archiveColumnIndex != -1) it.getInt(archiveColumnIndex) else 0
                    // A new local row keeps the source id, so later merges of the same database
                    // match it instead of inserting it again.
                    if (book == null) {
                        syncDao.insertBook(
                            BookEntity(
                                name, style, color, currency,
                                index, archive, id, status, lastUpdate
                            )
                        )
                        // continue in a do-while jumps to the while condition, so moveToNext still
                        // runs and the loop moves past the inserted row.
                        continue
                    }
                    // Equal timestamps keep the local copy, so a row edited on both sides at the
                    // same last_update is not overwritten.
                    if (book.lastUpdate < lastUpdate) {
                        book.name = name
                        book.style = style
                        book.color = color
                        book.currency = currency
                        book.index = index
                        book.status = status
                        book.archive = archive
                        book.lastUpdate = lastUpdate
                        syncDao.updateBook(book)
                    }
                } while (it.moveToNext())
            }
        }

        /**
         * Same merge as for books, applied to the category table. The default_category value
         * reaches only newly inserted categories; the update branch below leaves an existing
         * category's default flag as it is locally.
         */
        suspend fun commitCategoryChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery(QUERY_CATEGORY, null)
            cursor.moveToFirst()
            if (cursor.count == 0) {
                cursor.close()
                return
            }
            cursor.use {
                val database = AppDatabase.getInstance(context)
                val syncDao = database.syncDao()
                val oldList = syncDao.getCategories()
                do {
                    val id = it.getString(it.getColumnIndex("id"))
                    // Inside find, it is the local CategoryEntity, not the cursor.
                    val category = oldList.find { it.id == id }
                    val nameColumnIndex = it.getColumnIndex("name")
                    val iconColumnIndex = it.getColumnIndex("icon")
                    val indexColumnIndex = it.getColumnIndex("index")
                    val typeColumnIndex = it.getColumnIndex("type")
                    val statusColumnIndex = it.getColumnIndex("status")
                    val defaultColumnIndex = it.getColumnIndex("default_category")
                    val lastUpdateColumnIndex = it.getColumnIndex("last_update")

                    val name = it.getString(nameColumnIndex)
                    val icon = it.getInt(iconColumnIndex)
                    val type = it.getInt(typeColumnIndex)
                    val index = it.getInt(indexColumnIndex)
                    val status = it.getInt(statusColumnIndex)
                    val default = it.getInt(defaultColumnIndex)
                    val lastUpdate = it.getLong(lastUpdateColumnIndex)
                    if (category == null) {
                        // CategoryEntity takes positional arguments with index before type,
                        // although they are read the other way round above; keep this order in
                        // line with the entity's constructor.
                        syncDao.insertCategory(
                            CategoryEntity(
                                name, icon, index, type, id, default, status, lastUpdate
                            )
                        )
                        continue
                    }
                    // Strictly newer only; for example local 300 and source 300 changes nothing.
                    if (category.lastUpdate < lastUpdate) {
                        category.name = name
                        category.icon = icon
                        category.index = index
                        category.type = type
                        category.status = status
                        category.lastUpdate = lastUpdate
                        syncDao.updateCategory(category)
                    }
                } while (it.moveToNext())
            }
        }

        // Companion routines that copy subcategory and check-in rows from another
        // database into the app database through the sync DAO.
        suspend fun commitSubcategoryChanges(context: Context, db: SQLiteDatabase) {
            // An empty subcategory table closes the cursor and returns, just as the book merge
            // does.
            val cursor = db.rawQuery("SELECT * FROM subcategory", null)
            cursor.moveToFirst()
            if (cursor.count == 0) {
                cursor.close()
                return
            }

            cursor.use {
                val dao = AppDatabase.getInstance(context).syncDao()
                // The local subcategories are fetched once and searched by id for each source row.
                val subcategories = dao.getSubcategories()

                do {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    // Matched by id alone, so a newer source row can move an existing subcategory
                    // to another category_id.
                    val sub = subcategories.find { e -> e.id == id }

                    val name = cursor.getString(cursor.getColumnIndex("name"))
                    val categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                    val index = cursor.getInt(cursor.getColumnIndex("index"))
                    val status = cursor.getInt(cursor.getColumnIndex("status"))
                    val lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"))
                    if (sub == null) {
                        // The new row keeps the source id and the source category_id as read.
                        dao.insertSubcategory(
                                SubcategoryEntity(name, categoryId, index, id, status, lastUpdate))
                    } else if (sub.lastUpdate < lastUpdate) {
                        // Only overwrite the stored row when the incoming one is newer
                        sub.apply {
                            this.name = name
                            this.categoryId = categoryId
                            this.index = index
                            this.status = status
                            this.lastUpdate = lastUpdate
                        }
                        dao.updateSubcategory(sub)
                    }
                } while (cursor.moveToNext())
            }
        }

        /**
         * Check-ins carry only a date and no last_update, so this merge only inserts. A source
         * date already present locally is skipped, and no local check-in is changed or removed.
         * Example: local dates {1, 2} and source dates {2, 3} insert only 3.
         */
        suspend fun commitCheckInChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery("SELECT * FROM check_in", null)
            cursor.moveToFirst()
            if (cursor.count == 0) {
                cursor.close()
                return
            }

            cursor.use {
                val dao = AppDatabase.getInstance(context).syncDao()
                // Fetched once before the loop, so two source rows with the same date both pass
                // the test below.
                val checkInList = dao.getCheckIn()

                do {
                    val date = cursor.getLong(cursor.getColumnIndex("date"))
                    // Equality on the raw long value; two dates on the same day but with different
                    // values count as distinct.
                    if (checkInList.none { ci -> ci.date == date }) {
                        dao.insertCheckIn(CheckInEntity(date))
                    }
                } while (cursor.moveToNext())
            }
        }

        // Copies book groups and their book links from the given database into the
        // app database, keeping whichever book group row was updated last.
        suspend fun commitBookGroupChanges(context: Context, db: SQLiteDatabase) {
            // The try wraps the whole merge, so any exception, including one thrown part way
            // through the loop, ends the function silently. Groups and links written before the
            // failure stay written, since no transaction is opened here.
            try {
                db.rawQuery("SELECT * FROM book_group", null).use {
                    it.moveToFirst()
                    // This return still closes the cursor, because use is inline and closes it in
                    // a finally block.
                    if (it.count == 0) return

                    val syncDao = AppDatabase.getInstance(context).syncDao()

                    // Local book groups are loaded once and looked up by id for each source group.
                    val projectBookGroupList = syncDao.getBookGroup()

                    do {
                        val identity = it.getString(it.getColumnIndex("id"))
                        val pbg = projectBookGroupList.find { item -> item.id == identity }

                        val name = it.getString(it.getColumnIndex("name"))
                        val style = it.getInt(it.getColumnIndex("style"))
                        val color = it.getInt(it.getColumnIndex("color"))
                        val currency = it.getInt(it.getColumnIndex("currency"))
                        val index = it.getInt(it.getColumnIndex("index"))
                        val status = it.getInt(it.getColumnIndex("status"))
                        val lastUpdate = it.getLong(it.getColumnIndex("last_update"))

                        if (pbg == null) {

                            // The inserted group keeps the source id, and the link rows copied
                            // below refer to it.
                            syncDao.insertBookGroup(
                                BookGroupEntity(
                                    name = name,
                                    style = style,
                                    color = color,
                                    currency = currency,
                                    index = index,
                                    status = status,
                                    lastUpdate = lastUpdate,
                                    id = identity
                                )
                            )

                            // Clears any local links under this id before copying, so the local
                            // link set ends up equal to the source's set rather than a union of
                            // the two.
                            syncDao.deleteBookGroupBook(identity)
                            // The nested cursor is named c so that it does not shadow the outer
                            // group cursor it.
                            db.rawQuery(
                                "SELECT * FROM book_group_book WHERE book_group_id = ?", arrayOf(
                                    identity
                                )
                            ).use { c ->
                                c.moveToFirst()
                                // An empty link result leaves the group with no links at all,
                                // since the delete above has already run.
                                if (c.count != 0) {
                                    do {
                                        // book_group_id is read from the row instead of reusing
                                        // identity; the WHERE clause makes the two equal.
                                        val bookID = c.getString(c.getColumnIndex("book_id"))
                                        val bookGroupID =
                                            c.getString(c.getColumnIndex("book_group_id"))
                                        syncDao.insertBookGroupBook(
                                            BookGroupBookEntity(
                                                bookId = bookID,
                                                bookGroupId = bookGroupID
                                            )
                                        )
                                    } while (c.moveToNext())
                                }
                            }
                        } else {

                            // Links are rewritten only when the group itself is newer. A source
                            // link change without a newer group last_update does not reach the
                            // local table.
                            if (pbg.lastUpdate < lastUpdate) {
                                pbg.name = name
                                pbg.style = style
                                pbg.color = color
                                pbg.index = index
                                pbg.currency = currency
                                pbg.status = status
                                pbg.lastUpdate = lastUpdate

                                syncDao.updateBookGroup(pbg)
                                // Same delete-then-copy as for a new group, so the links match the
                                // source after the update.
                                syncDao.deleteBookGroupBook(identity)
                                db.rawQuery(
                                    "SELECT * FROM book_group_book WHERE book_group_id = ?", arrayOf(
                                        identity
                                    )
                                ).use { c ->
                                    c.moveToFirst()
                                    if (c.count != 0) {
                                        do {
                                            val bookID = c.getString(c.getColumnIndex("book_id"))
                                            val bookGroupID =
                                                c.getString(c.getColumnIndex("book_group_id"))
                                            syncDao.insertBookGroupBook(
                                                BookGroupBookEntity(
                                                    bookId = bookID,
                                                    bookGroupId = bookGroupID
                                                )
                                            )
                                        } while (c.moveToNext())
                                    }
                                }
                            }
                        }

                    } while (it.moveToNext())
                }
            } catch (e: Exception) {
                // Failures while committing are ignored.
            }
        }

        /**
         * Copies the budgets of the given database into the app database. A budget that is new or
         * more recently updated also gets its categories and excluded categories replaced.
         */
        suspend fun commitBudgetV2Changes(context: Context, sqLiteDatabase: SQLiteDatabase) {
            // Any exception ends this merge silently. Budgets and child rows written before it
            // stay in place.
            try {
                val temporaryBudgetV2Cursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_v2", null)

                // An empty source table goes to the else branch, which closes the cursor by hand,
                // because use is entered only when there is a first row.
                if (temporaryBudgetV2Cursor.moveToFirst() && temporaryBudgetV2Cursor.count != 0) {
                    temporaryBudgetV2Cursor.use {
                        val syncDao = AppDatabase.getInstance(context).syncDao()
                        // Local budgets are fetched once and searched by id for each source row.
                        val allBudgetV2s = syncDao.getBudgetV2()

                        do {
                            val columnIndexForId = temporaryBudgetV2Cursor.getColumnIndex("id")
                            val idFromTemporary = temporaryBudgetV2Cursor.getString(columnIndexForId)
                            // The name says temporary, but this is the matching local budget, or
                            // null when the id is new locally.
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

                            if (temporaryBudgetV2 == null) {
                                // The constructor takes no id, so the source id is assigned on the
                                // next line before the insert.
                                val budgetV2 = BudgetV2Entity(amount, type, bookId, alert25, alert50, alert75, alert100, creationDate, status, lastUpdate)
                                budgetV2.id = idFromTemporary
                                syncDao.insertBudgetV2(budgetV2)
                                // Removes any stale local category amounts under this budget id,
                                // so only the source's rows remain.
                                syncDao.deleteBudgetCategoryV2(idFromTemporary)
                                // The same source connection serves the child query while the
                                // budget cursor stays open.
                                val budgetCategoryV2TemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_category_v2 WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetCategoryV2TemporaryCursor.use {
                                    // The child cursor starts before its first row, so moveToNext
                                    // in a while loop visits every row, and an empty result skips
                                    // the body.
                                    while (budgetCategoryV2TemporaryCursor.moveToNext()) {
                                        val budgetCategoryV2Amount = budgetCategoryV2TemporaryCursor.getLong(budgetCategoryV2TemporaryCursor.getColumnIndex("amount"))
                                        val budgetCategoryV2BudgetId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetCategoryV2CategoryId = budgetCategoryV2TemporaryCursor.getString(budgetCategoryV2TemporaryCursor.getColumnIndex("category_id"))
                                        // Positional order is category id, budget id, amount,
                                        // which differs from the order of the reads above.
                                        val budgetCategory = BudgetCategoryV2Entity(budgetCategoryV2CategoryId, budgetCategoryV2BudgetId, budgetCategoryV2Amount)
                                        syncDao.insertBudgetCategoryV2(budgetCategory)
                                    }
                                }
                                // Excluded categories get the same delete-then-copy treatment, so
                                // a budget whose source has none ends up with none locally.
                                syncDao.deleteBudgetExcludedCategory(idFromTemporary)
                                val budgetExcludedCategorysTemporaryCursor = sqLiteDatabase.rawQuery("SELECT * FROM budget_excluded_category WHERE budget_id = ?", arrayOf(idFromTemporary))
                                budgetExcludedCategorysTemporaryCursor.use {
                                    while (budgetExcludedCategorysTemporaryCursor.moveToNext()) {
                                        val budgetExcludedCategoryBudgetId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("budget_id"))
                                        val budgetExcludedCategoryCategoryId = budgetExcludedCategorysTemporaryCursor.getString(budgetExcludedCategorysTemporaryCursor.getColumnIndex("category_id"))
                                        // Positional order is category id, then budget id.
                                        val budgetExcludedCategory = BudgetExcludedCategoryEntity(budgetExcludedCategoryCategoryId, budgetExcludedCategoryBudgetId)
                                        syncDao.insertBudgetExcludedCategory(budgetExcludedCategory)
                                    }
                                }
                            } else if (temporaryBudgetV2.lastUpdate < lastUpdate) {
                                // Every field is copied from the source, including bookId and
                                // creationDate, so a newer source row can move the budget to
                                // another book.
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
                                syncDao.updateBudgetV2(temporaryBudgetV2)
                                // After the update, both child sets are rebuilt from the source
                                // exactly as for a new budget.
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
                    // Only the empty case closes here; the non-empty case is closed when use ends.
                    temporaryBudgetV2Cursor.close()
                }
            } catch (e: Exception) {
                // Failures while committing are ignored; the sync goes on without these budgets.
            }
        }



        // Budget
        suspend fun commitBudgetChanges(context: Context, db: SQLiteDatabase) {
            // No try here, unlike commitBudgetV2Changes. An exception leaves this function and
            // reaches the caller, after use has closed the cursor.
            val budgetCursor = db.rawQuery("SELECT * FROM budget", null)
            budgetCursor.moveToFirst()
            if (budgetCursor.count == 0) {
                budgetCursor.close()
                return
            }
            budgetCursor.use { cursor ->
                cursor.run {

                    val instance = AppDatabase.getInstance(context)
                    val syncDao = instance.syncDao()

                    // Local budgets are loaded once and looked up by id for each source row.
                    val budgetList = syncDao.getBudget()

                    // Replaces the budget's category links with the ones found in the given database
                    suspend fun budgetCategoryQuery(budgetId: String) {
                        // Deleting first makes the local category links for this budget equal to
                        // the source's, even when the source has none.
                        syncDao.deleteBudgetCategory(budgetId)

                        // The inner cursor is named cursor2 so that it does not clash with the
                        // outer cursor inside run.
                        db.rawQuery(
                            "SELECT * FROM budget_category " +
                                    "WHERE budget_id = ?", arrayOf(budgetId)
                        )
                            .use { cursor2 ->
                                cursor2.moveToFirst()
                                // An empty link result leaves the budget with no category links.
                                if (cursor2.count != 0) {
                                    do {
                                        val budgetIdColumnIndex =
                                            cursor2.getColumnIndex("budget_id")
                                        val categoryIdColumnIndex =
                                            cursor2.getColumnIndex("category_id")
                                        // Positional order is category id, then budget id.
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

                        // The alert column may be missing from the source budget table. Its index
                        // is then -1, and the alert falls back to 0 instead of being read.
                        val alert = if (alertColumnIndex != -1)
                            getInt(alertColumnIndex)
                        else 0

                        if (currentBudget == null) {
                            // The new budget is inserted before its links, so the link rows refer
                            // to an existing budget id.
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
                                    // The source id is set before the insert, so
                                    // budgetCategoryQuery below uses the same key.
                                    id = budgetId
                                }
                            )
                            // A new budget always has its links copied, even when the source has
                            // none; in that case the delete simply removes nothing.
                            budgetCategoryQuery(budgetId)
                        } else if (currentBudget.lastUpdate < lastUpdate) {
                            // The explicit this is needed because local vals with the same names
                            // shadow the budget's properties.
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
                            // Links are rebuilt only when the budget itself is newer. An equal or
                            // older source budget leaves both the row and its links alone.
                            budgetCategoryQuery(budgetId)
                        }

                    } while (moveToNext())
                }
            }
        }

        suspend fun commitTransferChanges(
                context: Context,
                db: SQLiteDatabase
        ) {
            // Any exception ends the transfer merge silently. Transfers written before it stay in
            // place.
            try {
                val cursor = db.rawQuery("SELECT * FROM transfer", null)
                cursor.moveToFirst()

                if (cursor.count == 0) {
                    cursor.close()
                    return
                }

                cursor.use {
                    val syncDao = AppDatabase.getInstance(context).syncDao()

                    // Читаем из таблицы данные о перечислениях в виде списка,
                    // чтобы сравнить с перечислениями, пришедшими из cursor
                    val transfersList = syncDao.getTransfers()

                    do {
                        // The source id is the matching key against the local list loaded above.
                        val id = cursor.getString(cursor.getColumnIndex("id"))
                        val transferItem = transfersList.firstOrNull { t -> t.id == id }

                        // Получаем значения всех столбцов
                        val fee = cursor.getLong(cursor.getColumnIndex("fee"))
                        val fAmount = cursor.getLong(cursor.getColumnIndex("from_amount"))
                        val tAmount = cursor.getLong(cursor.getColumnIndex("to_amount"))
                        val fBookId = cursor.getString(cursor.getColumnIndex("from_book_id"))
                        val tBookId = cursor.getString(cursor.getColumnIndex("to_book_id"))
                        val note = cursor.getString(cursor.getColumnIndex("note"))
                        val image = cursor.getString(cursor.getColumnIndex("image"))
                        val location = cursor.getString(cursor.getColumnIndex("location"))
                        val address = cursor.getString(cursor.getColumnIndex("address"))
                        val longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                        val latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        val date = cursor.getLong(cursor.getColumnIndex("date"))
                        val lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"))
                        val memoIndex = cursor.getColumnIndex("memo")
                        // A missing memo column gives an empty memo. On an equal timestamp, the
                        // branch below then skips the row.
                        val memo = if (memoIndex != -1) cursor.getString(memoIndex) else ""

                        if (transferItem == null) {
                            // создаем новое перечисление
                            val newTransfer = TransferEntity(
                                fee,
                                fAmount,
                                tAmount,
                                fBookId,
                                tBookId,
                                note,
                                "",
                                image,
                                location,
                                address,
                                latitude,
                                longitude,
                                status,
                                date,
                                lastUpdate,
                                memo
                            )
                            // id is assigned after construction so that the local row keeps the
                            // source id.
                            newTransfer.id = id
                            syncDao.insertTransfer(newTransfer)
                        } else {
                            // если нашли, проверяем, обновили ли удаленную версию или нет
                            if (transferItem.lastUpdate < lastUpdate) {
                                transferItem.fee = fee
                                transferItem.fAmount = fAmount
                                transferItem.tAmount = tAmount
                                transferItem.fBookId = fBookId
                                transferItem.tBookId = tBookId
                                transferItem.note = note
                                transferItem.image = image
                                transferItem.address = address
                                transferItem.location = location
                                transferItem.longitude = longitude
                                transferItem.latitude = latitude
                                transferItem.date = date
                                transferItem.status = status
                                transferItem.lastUpdate = lastUpdate
                                transferItem.memo = memo

                                // The whole row, memo included, is replaced when the source is
                                // strictly newer.
                                syncDao.updateTransfer(transferItem)
                            } else if (transferItem.lastUpdate == lastUpdate) {
                                // даты изменений в нашей версии и в удаленной версии совпадают,
                                // поэтому переносим только непустой memo
                                if (memo.isNotEmpty()) {
                                    // Example: local lastUpdate 200 with memo "a" and source 200
                                    // with memo "b" sets the memo to "b". A source memo of ""
                                    // changes nothing. A source at 150 changes nothing at all.
                                    transferItem.memo = memo
                                    syncDao.updateTransfer(transferItem)
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // ошибки чтения и записи пропускаем
            }
        }

        suspend fun commitRecurringChanges(context: Context, db: SQLiteDatabase) {
            // The DAO and the local list are taken before the try, so the catch can walk
            // recurrings. A failure in getRecurrings itself is not caught here.
            val dao = AppDatabase.getInstance(context).syncDao()

            val recurrings = dao.getRecurrings()

            try {
                val cursor = db.rawQuery("SELECT * FROM recurring", null)
                cursor.moveToFirst()
                if (cursor.count == 0) {
                    cursor.close()
                    return
                }
                cursor.use {
                    do {
                        // Rows are matched by id; recordId, read next, is used only to build the
                        // prefix patterns below.
                        val id = cursor.getString(cursor.getColumnIndex("id"))
                        val rec = recurrings.firstOrNull { it.id == id }

                        val recordId = cursor.getString(cursor.getColumnIndex("record_id"))
                        val fee = cursor.getLong(cursor.getColumnIndex("fee"))
                        val amount = cursor.getLong(cursor.getColumnIndex("amount"))
                        val bookId = cursor.getString(cursor.getColumnIndex("book_id"))
                        val toBookId = cursor.getString(cursor.getColumnIndex("to_book_id"))
                        val categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                        val subcategoryId = cursor.getString(cursor.getColumnIndex("subcategory_id"))
                        val note = cursor.getString(cursor.getColumnIndex("note"))
                        val repeat = cursor.getInt(cursor.getColumnIndex("repeat"))
                        val repeatStep = cursor.getInt(cursor.getColumnIndex("repeat_step"))
                        val repeatExtra = cursor.getInt(cursor.getColumnIndex("repeat_extra"))
                        val date = cursor.getLong(cursor.getColumnIndex("date"))
                        val until = cursor.getInt(cursor.getColumnIndex("until"))
                        val untilExtra = cursor.getLong(cursor.getColumnIndex("until_extra"))
                        val reminder = cursor.getInt(cursor.getColumnIndex("reminder"))
                        val type = cursor.getInt(cursor.getColumnIndex("type"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        val triggerCount = cursor.getInt(cursor.getColumnIndex("trigger_count"))
                        val triggerUpdate = cursor.getLong(cursor.getColumnIndex("trigger_update"))
                        val lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"))
                        // Stays empty when the source has no description column, and an empty
                        // description never overwrites a local one in the equal-timestamp branch.
                        var des = ""
                        val descriptionColumn = cursor.getColumnIndex("description")
                        if (descriptionColumn != -1) {
                            des = cursor.getString(cursor.getColumnIndex("description"))
                        }

                        if (rec == null) {
                            val newRec = RecurringEntity(
                                amount,
                                fee,
                                bookId,
                                toBookId,
                                categoryId,
                                subcategoryId,
                                note,
                                repeat,
                                repeatStep,
                                repeatExtra,
                                date,
                                until,
                                untilExtra,
                                reminder,
                                type,
                                status,
                                triggerCount,
                                triggerUpdate,
                                lastUpdate,
                                des
                            )
                            // recordId and id are set after construction because the constructor
                            // takes neither.
                            newRec.recordId = recordId
                            newRec.id = id

                            dao.insertRecurring(newRec)
                        } else if (rec.lastUpdate < lastUpdate) {
                            // recordId is not copied in this branch, so rec.recordId below is
                            // still the local value.
                            rec.fee = fee
                            rec.amount = amount
                            rec.bookId = bookId
                            rec.toBookId = toBookId
                            rec.categoryId = categoryId
                            rec.subcategoryId = subcategoryId
                            rec.note = note
                            rec.repeat = repeat
                            rec.repeatStep = repeatStep
                            rec.repeatExtra = repeatExtra
                            rec.date = date
                            rec.until = until
                            rec.untilExtra = untilExtra
                            rec.reminder = reminder
                            rec.type = type
                            rec.status = status
                            rec.triggerCount = triggerCount
                            rec.triggerUpdate = triggerUpdate
                            rec.lastUpdate = lastUpdate
                            rec.description = des

                            dao.updateRecurring(rec)

                            // Uses the local recordId as a LIKE prefix with the new lastUpdate as
                            // cut-off; recordId "r1" becomes "r1%". Any % or _ inside the recordId
                            // also acts as a LIKE wildcard.
                            dao.deleteRecurringsRecord("${rec.recordId}%", lastUpdate)

                            // Transfers tied to the same rule are passed the same prefix and
                            // cut-off as the records.
                            dao.deleteRecurringsTransfer("${rec.recordId}%", lastUpdate)
                        } else if (lastUpdate < rec.lastUpdate) {
                            // Flag records and transfers dated at or after the local last update
                            val cv = ContentValues()
                            // One ContentValues with status 1 serves both updates below.
                            cv.put("status", 1)
                            // This writes into the source database db, not the local one. It
                            // touches source records whose id starts with the local recordId and
                            // whose date is at or after the local lastUpdate. Example: recordId
                            // "r1" and rec.lastUpdate 5000 set status 1 on "r1…" rows dated 5000
                            // or later.
                            db.update(
                                "record",
                                cv,
                                "id LIKE ? AND date >= ?",
                                arrayOf("${rec.recordId}%", rec.lastUpdate.toString())
                            )
                            // The same filter and values are applied to the source transfer table.
                            db.update(
                                "transfer",
                                cv,
                                "id LIKE ? AND date >= ?",
                                arrayOf("${rec.recordId}%", rec.lastUpdate.toString())
                            )
                        } else if (des.isNotEmpty()) {
                            // Reached only when both timestamps are equal. A non-empty source
                            // description then replaces the local one and nothing else changes.
                            rec.description = des
                            dao.updateRecurring(rec)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // Reading the recurring table failed: flag related records and transfers instead
                for (i in recurrings) {
                    // Built per rule, because last_update differs for each.
                    val cv = ContentValues()
                    cv.put("status", 1)
                    // Besides the status, the matched rows' last_update is set to the local rule's
                    // lastUpdate.
                    cv.put("last_update", i.lastUpdate)

                    // Like the branch above, this writes into the source db using the local
                    // recordId prefix and lastUpdate. A failure here is not caught and leaves the
                    // function from inside the catch block.
                    db.update(
                        "record",
                        cv,
                        "id LIKE ? AND date >= ?",
                        arrayOf("${i.recordId}%", i.lastUpdate.toString())
                    )
                    // A failing transfer update is swallowed, so the loop goes on with the next
                    // rule.
                    try {
                        db.update(
                            "transfer",
                            cv,
                            "id LIKE ? AND date >= ?",
                            arrayOf("${i.recordId}%", i.lastUpdate.toString())
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Suspend functions that copy record and bookmark rows from a local database cursor into
        // the sync DAO, inserting new rows and updating rows whose stored copy is older.
        suspend fun commitRecordChanges(context: Context, db: SQLiteDatabase) {

            // No try here; an exception reaches the caller, and use still closes the cursor.
            val recordCursor = db.rawQuery("SELECT * FROM record", null)
            recordCursor.use {
                // moveToFirst returns false on an empty table, so the body is skipped and use
                // closes the cursor.
                if (it.moveToFirst() && it.count != 0) {
                    val syncDao = AppDatabase.getInstance(context).syncDao()
                    // Local records are loaded once; each source row is then searched by id.
                    val records = syncDao.getRecords()
                    do {
                        val id = it.getString(it.getColumnIndex("id"))
                        val record = records.find { item -> item.id == id }
                        val amount = it.getLong(it.getColumnIndex("amount"))
                        // rate is read as a float; the other amounts are longs.
                        val rate = it.getFloat(it.getColumnIndex("rate"))
                        val currency = it.getInt(it.getColumnIndex("currency"))
                        val categoryId = it.getString(it.getColumnIndex("category_id"))
                        val subCategoryId = it.getString(it.getColumnIndex("subcategory_id"))
                        val bookId = it.getString(it.getColumnIndex("book_id"))
                        val note = it.getString(it.getColumnIndex("note"))
                        val image = it.getString(it.getColumnIndex("image"))
                        val location = it.getString(it.getColumnIndex("location"))
                        val address = it.getString(it.getColumnIndex("address"))
                        val longitude = it.getDouble(it.getColumnIndex("longitude"))
                        val latitude = it.getDouble(it.getColumnIndex("latitude"))
                        val status = it.getInt(it.getColumnIndex("status"))
                        val date = it.getLong(it.getColumnIndex("date"))
                        val lastUpdate = it.getLong(it.getColumnIndex("last_update"))

                        var memo = ""

                        // The memo column may be missing from the source database.
                        val memoIndex = it.getColumnIndex("memo")
                        if (memoIndex != -1) {
                            // The memo is read only when the column exists, so older source tables
                            // keep the empty default.
                            memo = it.getString(memoIndex)
                        }

                        if (record == null) {
                            // Every !! column must be non-null in the source. A null throws, which
                            // stops the merge of the remaining rows. The empty string in eighth
                            // place is a fixed value and is not read from the source.
                            val newRecord = RecordEntity(
                                amount, rate, currency, categoryId!!, subCategoryId!!, bookId!!,
                                note!!, "", image!!, location!!, address!!, latitude,
                                longitude, status, date, lastUpdate, memo
                            )
                            // The new local record keeps the source id.
                            newRecord.id = id!!
                            syncDao.insertRecord(newRecord)
                        } else if (record.lastUpdate < lastUpdate) {
                            record.amount = amount
                            record.rate = rate
                            record.currency = currency
                            // The update branch applies the same non-null requirement as the
                            // insert.
                            record.categoryId = categoryId!!
                            record.subcategoryId = subCategoryId!!
                            record.bookId = bookId!!
                            record.note = note!!
                            record.image = image!!
                            record.address = address!!
                            record.location = location!!
                            record.longitude = longitude
                            record.latitude = latitude
                            record.date = date
                            record.status = status
                            record.lastUpdate = lastUpdate
                            record.memo = memo
                            syncDao.updateRecord(record)
                        } else if (record.lastUpdate == lastUpdate && memo.isNotEmpty()) {
                            record.memo = memo
                            syncDao.updateRecord(record)
                        }
                    } while (it.moveToNext())
                }
            }
        }

        suspend fun commitBookmarkChanges(context: Context, db: SQLiteDatabase) {

            // No try here; use closes the cursor whether the loop ends normally or throws.
            val bookmarkCursor = db.rawQuery("SELECT * FROM bookmark", null)
            bookmarkCursor.use {
                if (it.moveToFirst() && it.count != 0) {
                    val syncDao = AppDatabase.getInstance(context).syncDao()
                    val bookmarks = syncDao.getBookmarks()
                    do {
                        // Bookmarks are keyed by record_id, so each record has at most one match
                        // and the source row's own id column is not read.
                        val recordId = it.getString(it.getColumnIndex("record_id"))
                        val bookmark = bookmarks.find { item -> item.recordId == recordId }
                        val status = it.getInt(it.getColumnIndex("status"))
                        val lastUpdate = it.getLong(it.getColumnIndex("last_update"))

                        if (bookmark == null) {
                            // A null record_id in the source throws here and ends the merge of the
                            // remaining bookmarks.
                            val newBookmark = BookmarkEntity(recordId!!, status, lastUpdate)
                            syncDao.insertBookmark(newBookmark)
                        } else if (bookmark.lastUpdate < lastUpdate) {
                            bookmark.status = status
                            bookmark.lastUpdate = lastUpdate
                            syncDao.updateBookmark(bookmark)
                        }
                    } while (it.moveToNext())
                }
            }
        }

    }

}
