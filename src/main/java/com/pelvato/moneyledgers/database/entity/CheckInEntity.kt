/*
 * Maps the Room table check_in, with one row per day, stored as a count of days since 1970.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.DateUtil

@Entity(tableName = "check_in")
data class CheckInEntity (
        @ColumnInfo(name="date") var date: Long = DateUtil.daysSince1970(DateUtil.getDate())
){
    /**
     * With autoGenerate, an id of 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
