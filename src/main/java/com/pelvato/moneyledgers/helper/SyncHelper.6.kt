package com.pelvato.moneyledgers.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.TransferEntity

class SyncHelper {
    companion object {
        /**
         * Merges every row of the transfer table in db into the app database. A row missing
         * locally is inserted, and a row with a strictly newer last_update overwrites the local
         * one.
         */
        suspend fun commitTransferChanges(
                context: Context,
                db: SQLiteDatabase
        ) {
            // Any read or write error stops the loop at that row and is not reported to the
            // caller.
            try {
                val cursor = db.rawQuery("SELECT * FROM transfer", null)
                cursor.moveToFirst()

                // An empty transfer table returns before the app database is opened.
                if (cursor.count == 0) {
                    cursor.close()
                    return
                }

                // use closes the cursor when the loop ends or throws.
                cursor.use {
                    val transferDao = AppDatabase.getInstance(context).syncDao()

                    // Читаем из таблицы данные о перечислениях в виде списка,
                    // чтобы сравнить с перечислениями, пришедшими из cursor
                    val transfersList = transferDao.getTransfers()

                    do {
                        val id = cursor.getString(cursor.getColumnIndex("id"))
                        // Rows are matched on the string id only.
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
                        // db may lack a memo column. getColumnIndex then returns -1 and memo
                        // becomes an empty string.
                        val memoIndex = cursor.getColumnIndex("memo")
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
                            // The remote id is kept so that later syncs match this row instead of
                            // inserting it again.
                            newTransfer.id = id
                            transferDao.insertTransfer(newTransfer)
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
                                // Copying last_update means syncing the same row again falls into
                                // the equal branch below.
                                transferItem.lastUpdate = lastUpdate
                                transferItem.memo = memo

                                transferDao.updateTransfer(transferItem)
                            } else if (transferItem.lastUpdate == lastUpdate) {
                                // даты изменений в нашей версии и в удаленной версии совпадают,
                                // поэтому переносим только непустой memo
                                if (memo.isNotEmpty()) {
                                    transferItem.memo = memo
                                    transferDao.updateTransfer(transferItem)
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // ошибки чтения и записи пропускаем
            }
        }
    }
}
