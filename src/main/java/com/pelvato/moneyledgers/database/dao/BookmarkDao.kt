/*
 * Reads bookmarked records (bookmark 1, status 1) as LiveData: all of them newest first, or only
 * those in the given book ids, in no set order.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.pelvato.moneyledgers.database.pojo.Record

@Dao
interface BookmarkDao {
    @Transaction
    @Query("SELECT * FROM record WHERE status = 1 AND bookmark = 1 ORDER BY date DESC")
    fun getBookmarkRecord(): LiveData<List<Record>>

    @Transaction
    @Query("SELECT * FROM record WHERE status = 1 AND bookmark = 1 AND book_id IN (:ids)")
    fun getBookmarkRecordWithLedgerIds(ids: List<String>): LiveData<List<Record>>
}
