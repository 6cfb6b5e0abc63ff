/*
 * Stores check-ins keyed by a day count since 1970 and counts those on a given day; insertCheckIn
 * replaces any row that clashes on its primary key.
 */
package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelvato.moneyledgers.database.entity.CheckInEntity

@Dao
interface CheckInDao {
    /**
     * Counts the check-ins whose date matches exactly, so 0 when that day has none.
     */
    @Query("SELECT count(id) FROM check_in WHERE date = :daySince1970")
    suspend fun getCheckInByDate(daySince1970: Long): Int?

    @Query("SELECT count(id) FROM check_in WHERE date = :daySince1970")
    fun getCheckInWithDate(daySince1970: Long): LiveData<Int>

    /**
     * Every check-in row, in no set order.
     */
    @Query("SELECT * FROM check_in")
    fun getCheckInList(): LiveData<List<CheckInEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCheckIn(checkInEntity: CheckInEntity)
}
