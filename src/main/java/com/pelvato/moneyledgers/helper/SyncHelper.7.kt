package com.pelvato.moneyledgers.helper

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.RecurringEntity

class SyncHelper {
    companion object {
        /**
         * Merges the recurring rows in db into the local store by id, with lastUpdate deciding
         * which side wins. Rows that exist only locally are left untouched.
         */
        suspend fun commitRecurringChanges(context: Context, db: SQLiteDatabase) {
            val dao = AppDatabase.getInstance(context).syncDao()

            // Loaded once before the loop, so a repeated id in db finds no match here and is
            // inserted again.
            val recurrings = dao.getRecurrings()

            try {
                val cursor = db.rawQuery("SELECT * FROM recurring", null)
                cursor.moveToFirst()
                // An empty table ends the merge with nothing changed. The cursor is closed by hand
                // because use has not been entered yet.
                if (cursor.count == 0) {
                    cursor.close()
                    return
                }
                cursor.use {
                    do {
                        val id = cursor.getString(cursor.getColumnIndex("id"))
                        // Null means the id does not exist locally yet.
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
                        // The description column may be absent. The value then stays empty, and
                        // the equal-timestamp branch below does nothing.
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
                            newRec.recordId = recordId
                            newRec.id = id

                            dao.insertRecurring(newRec)
                        } else if (rec.lastUpdate < lastUpdate) {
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

                            // Records and transfers are tied to a recurring by id prefix. For
                            // example, recordId "abc" gives the pattern "abc%", which matches
                            // "abc" and "abc-1". Any underscore or percent sign inside recordId
                            // also acts as a wildcard.
                            dao.deleteRecurringsRecord("${rec.recordId}%", lastUpdate)

                            dao.deleteRecurringsTransfer("${rec.recordId}%", lastUpdate)
                        } else if (lastUpdate < rec.lastUpdate) {
                            // Flag records and transfers dated at or after the local last update
                            val cv = ContentValues()
                            cv.put("status", 1)
                            // The flag is written into db, not the local store. Only rows dated at
                            // or after the local lastUpdate are changed.
                            db.update(
                                "record",
                                cv,
                                "id LIKE ? AND date >= ?",
                                arrayOf("${rec.recordId}%", rec.lastUpdate.toString())
                            )
                            db.update(
                                "transfer",
                                cv,
                                "id LIKE ? AND date >= ?",
                                arrayOf("${rec.recordId}%", rec.lastUpdate.toString())
                            )
                        } else if (des.isNotEmpty()) {
                            // The timestamps are equal here. Only a non-empty description is
                            // copied, so an empty one never clears the local text.
                            rec.description = des
                            dao.updateRecurring(rec)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // Reading the recurring table failed: flag related records and transfers instead
                for (i in recurrings) {
                    // Any failure in the loop lands here, even after some rows were already
                    // merged. Every local recurring is then flagged, not only the unmatched ones,
                    // and last_update is set to the local value.
                    val cv = ContentValues()
                    cv.put("status", 1)
                    cv.put("last_update", i.lastUpdate)

                    db.update(
                        "record",
                        cv,
                        "id LIKE ? AND date >= ?",
                        arrayOf("${i.recordId}%", i.lastUpdate.toString())
                    )
                    // A failure on transfer is swallowed so the remaining recurrings are still
                    // flagged. A failure on record is not caught and leaves the method.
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
    }
}
