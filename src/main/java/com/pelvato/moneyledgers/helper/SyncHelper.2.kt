package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity

// Companion routines that copy subcategory and check-in rows from another
// database into the app database through the sync DAO.
class SyncHelper {
    companion object {
        suspend fun commitSubcategoryChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery("SELECT * FROM subcategory", null)
            cursor.moveToFirst()
            // The do-while below reads the current row before moving, so an empty result has to
            // close and return here instead.
            if (cursor.count == 0) {
                cursor.close()
                return
            }

            cursor.use {
                val dao = AppDatabase.getInstance(context).syncDao()
                // Stored rows are loaded once, and each incoming row is matched against them by
                // id.
                val subcategories = dao.getSubcategories()

                do {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    val sub = subcategories.find { e -> e.id == id }

                    val name = cursor.getString(cursor.getColumnIndex("name"))
                    val categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                    val index = cursor.getInt(cursor.getColumnIndex("index"))
                    val status = cursor.getInt(cursor.getColumnIndex("status"))
                    val lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"))
                    // An id with no stored match is inserted as a new row. Equal or older
                    // timestamps change nothing: stored 200 against incoming 200 is kept, while
                    // incoming 300 overwrites it.
                    if (sub == null) {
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

        suspend fun commitCheckInChanges(context: Context, db: SQLiteDatabase) {
            val cursor = db.rawQuery("SELECT * FROM check_in", null)
            cursor.moveToFirst()
            // Same empty guard as above, needed because the loop reads the first row
            // unconditionally.
            if (cursor.count == 0) {
                cursor.close()
                return
            }

            cursor.use {
                val dao = AppDatabase.getInstance(context).syncDao()
                val checkInList = dao.getCheckIn()

                do {
                    val date = cursor.getLong(cursor.getColumnIndex("date"))
                    // Dates are only added, never updated or removed, and a date already stored is
                    // skipped.
                    if (checkInList.none { ci -> ci.date == date }) {
                        dao.insertCheckIn(CheckInEntity(date))
                    }
                } while (cursor.moveToNext())
            }
        }
    }
}
