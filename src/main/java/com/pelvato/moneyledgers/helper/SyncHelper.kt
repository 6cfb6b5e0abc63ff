package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.util.DataUtil

class SyncHelper {

    companion object {
        private const val QUERY_BOOK = "SELECT * FROM book"
        private const val QUERY_BOOK_GROUP = "SELECT * FROM book_group"
        private const val QUERY_BOOK_GROUP_BOOK = "SELECT * FROM book_group_book WHERE book_group_id = ?"


        private const val QUERY_CATEGORY = "SELECT * FROM category"
        private const val QUERY_SUBCATEGORY = "SELECT * FROM subcategory"

        private const val QUERY_RECORD = "SELECT * FROM record"

        private const val QUERY_TRANSFER = "SELECT * FROM transfer"

        private const val QUERY_BUDGET = "SELECT * FROM budget"
        private const val QUERY_BUDGET_CATEGORY = "SELECT * FROM budget_category WHERE budget_id = ?"
        private const val QUERY_BUDGET_CATEGORY_V2 = "SELECT * FROM budget_category_v2 WHERE budget_id = ?"
        private const val QUERY_BUDGET_V2 = "SELECT * FROM budget_v2"
        private const val QUERY_BUDGET_EXCLUDED_CATEGORY = "SELECT * FROM budget_excluded_category WHERE budget_id = ?"

        private const val QUERY_RECURRING = "SELECT * FROM recurring"

        private const val QUERY_CHECK_IN = "SELECT * FROM check_in"

        private const val QUERY_BOOKMARK = "SELECT * FROM bookmark"

        /**
         * Seeds the currency table from DataUtil.currenciesList only when it has no rows; an
         * existing list is never changed or extended.
         */
        suspend fun commitCurrencyChanges(context: Context) {
            val database = AppDatabase.getInstance(context)
            val currencyDao = database.currencyDao()
            // check if currencies list is empty
            if (currencyDao.getCurrency().isNotEmpty())
                return
            val currenciesList = DataUtil.currenciesList
            currencyDao.insertCurrencies(currenciesList)
        }

        /**
         * Merges the book rows of db into the app database: unknown ids are inserted, and known
         * ids are updated when the incoming row is newer.
         */
        suspend fun commitBookChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery(QUERY_BOOK, null)
            // Moves to the first row so the do-while can read it before its first moveToNext().
            cursor.moveToFirst()
            // An empty source table closes the cursor and returns without touching the app
            // database.
            if (cursor.count == 0) {
                cursor.close()
                return
            }
            cursor.use {
                val database = AppDatabase.getInstance(context)
                val syncDao = database.syncDao()
                // Local books are loaded once, before the loop, so every row is matched against
                // the state from before this import.
                val oldList = syncDao.getBooks()
                do {
                    val id = it.getString(it.getColumnIndex("id"))
                    val book = oldList.find { it.id == id }
                    val nameColumnIndex = it.getColumnIndex("name")
                    val styleColumnIndex = it.getColumnIndex("style")
                    val colorColumnIndex = it.getColumnIndex("color")
                    val currencyColumnIndex = it.getColumnIndex("currency")
                    val indexColumnIndex = it.getColumnIndex("index")
                    val statusColumnIndex = it.getColumnIndex("status")
                    val lastUpdateColumnIndex = it.getColumnIndex("last_update")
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
                    if (book == null) {
                        syncDao.insertBook(
                            BookEntity(
                                name, style, color, currency,
                                index, archive, id, status, lastUpdate
                            )
                        )
                        // In a do-while, continue jumps to the moveToNext() check, so the next row
                        // is still read after an insert.
                        continue
                    }
                    // Newer wins: local fields are overwritten only when the incoming last_update
                    // is strictly later. An equal or older timestamp leaves the local book as it
                    // is.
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
         * Merges the category rows of db into the app database: unknown ids are inserted, and
         * known ids are updated when the incoming row is newer.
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
                // Local categories are loaded once, before the loop, so every row is matched
                // against the state from before this import.
                val oldList = syncDao.getCategories()
                do {
                    val id = it.getString(it.getColumnIndex("id"))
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
                        syncDao.insertCategory(
                            CategoryEntity(
                                name, icon, index, type, id, default, status, lastUpdate
                            )
                        )
                        continue
                    }
                    // Same newer-wins rule as for books: an equal or older last_update keeps the
                    // local category unchanged.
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

    }

}
