package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity

class SyncHelper {
    // Suspend functions that copy record and bookmark rows from a local database cursor into
    // the sync DAO, inserting new rows and updating rows whose stored copy is older.
    companion object {
        suspend fun commitRecordChanges(context: Context, db: SQLiteDatabase) {

            val recordCursor = db.rawQuery("SELECT * FROM record", null)
            recordCursor.use {
                // An empty table makes moveToFirst false, so the DAO is never opened.
                if (it.moveToFirst() && it.count != 0) {
                    val syncDao = AppDatabase.getInstance(context).syncDao()
                    // Loaded once before the loop, and every cursor row is matched against this
                    // list by id. Rows inserted below are not added to it, so a later cursor row
                    // with the same id also finds no match.
                    val records = syncDao.getRecords()
                    do {
                        val id = it.getString(it.getColumnIndex("id"))
                        val record = records.find { item -> item.id == id }
                        val amount = it.getLong(it.getColumnIndex("amount"))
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

                        // Stays empty when the source has no memo column, so inserts get an empty
                        // memo and the equal-timestamp branch is skipped.
                        var memo = ""

                        // The memo column may be missing from the source database.
                        val memoIndex = it.getColumnIndex("memo")
                        if (memoIndex != -1) {
                            memo = it.getString(memoIndex)
                        }

                        // A null in any column asserted with !! throws here and stops processing
                        // of the remaining rows.
                        if (record == null) {
                            val newRecord = RecordEntity(
                                amount, rate, currency, categoryId!!, subCategoryId!!, bookId!!,
                                note!!, "", image!!, location!!, address!!, latitude,
                                longitude, status, date, lastUpdate, memo
                            )
                            // Reuses the source id so that later runs match this row instead of
                            // inserting it again.
                            newRecord.id = id!!
                            syncDao.insertRecord(newRecord)
                        } else if (record.lastUpdate < lastUpdate) {
                            record.amount = amount
                            record.rate = rate
                            record.currency = currency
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

            val bookmarkCursor = db.rawQuery("SELECT * FROM bookmark", null)
            bookmarkCursor.use {
                if (it.moveToFirst() && it.count != 0) {
                    val syncDao = AppDatabase.getInstance(context).syncDao()
                    val bookmarks = syncDao.getBookmarks()
                    do {
                        val recordId = it.getString(it.getColumnIndex("record_id"))
                        val bookmark = bookmarks.find { item -> item.recordId == recordId }
                        val status = it.getInt(it.getColumnIndex("status"))
                        val lastUpdate = it.getLong(it.getColumnIndex("last_update"))

                        // Bookmarks are keyed by record_id, and the newer last_update wins.
                        if (bookmark == null) {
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
