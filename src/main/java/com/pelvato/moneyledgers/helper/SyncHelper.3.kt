package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity

class SyncHelper {
    companion object {
        // Copies book groups and their book links from the given database into the
        // app database, keeping whichever book group row was updated last.
        suspend fun commitBookGroupChanges(context: Context, db: SQLiteDatabase) {
            // An exception ends the whole sync silently; rows written before it stay written and
            // the remaining rows are skipped.
            try {
                db.rawQuery("SELECT * FROM book_group", null).use {
                    // On an empty table there is nothing to merge, so this returns before the app
                    // database is opened.
                    it.moveToFirst()
                    if (it.count == 0) return

                    val bookGroupDao = AppDatabase.getInstance(context).syncDao()

                    // Existing groups are read once, and each incoming row is matched against this
                    // list by id.
                    val projectBookGroupList = bookGroupDao.getBookGroup()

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

                        // A group unknown locally is copied as is, whatever its timestamp.
                        if (pbg == null) {

                            bookGroupDao.insertBookGroup(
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

                            // Any links already stored under this id are cleared first, so the
                            // group ends up with exactly the source's links.
                            bookGroupDao.deleteBookGroupBook(identity)
                            db.rawQuery(
                                "SELECT * FROM book_group_book WHERE book_group_id = ?", arrayOf(
                                    identity
                                )
                            ).use { c ->
                                c.moveToFirst()
                                // Checking the count keeps the loop from reading an empty cursor,
                                // where moveToFirst leaves no valid row.
                                if (c.count != 0) {
                                    do {
                                        val bookID = c.getString(c.getColumnIndex("book_id"))
                                        val bookGroupID =
                                            c.getString(c.getColumnIndex("book_group_id"))
                                        bookGroupDao.insertBookGroupBook(
                                            BookGroupBookEntity(
                                                bookID = bookID,
                                                bookGroupID = bookGroupID
                                            )
                                        )
                                    } while (c.moveToNext())
                                }
                            }
                        } else {

                            // The comparison is strict, so on equal timestamps the local row and
                            // its links are kept. For example, a local value of 100 against an
                            // incoming 100 is not updated, while an incoming 101 is.
                            if (pbg.lastUpdate < lastUpdate) {
                                pbg.name = name
                                pbg.style = style
                                pbg.color = color
                                pbg.index = index
                                pbg.currency = currency
                                pbg.status = status
                                pbg.lastUpdate = lastUpdate

                                bookGroupDao.updateBookGroup(pbg)
                                // Links are replaced wholesale, and only when the group itself was
                                // newer. A group that is not newer keeps its local links even if
                                // the source's links differ.
                                bookGroupDao.deleteBookGroupBook(identity)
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
                                            bookGroupDao.insertBookGroupBook(
                                                BookGroupBookEntity(
                                                    bookID = bookID,
                                                    bookGroupID = bookGroupID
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
    }
}
