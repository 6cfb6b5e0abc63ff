/*
 * Room row in the report table, holding income and expense for one span from a start date to an
 * end date.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Income and expense of one period.
 */
@Entity(tableName = "report")
data class ReportEntity(
    @ColumnInfo(name = "start_date") var startDate: Long = 0,
    @ColumnInfo(name = "end_date") var endDate: Long = 0,
    var income: Long = 0,
    var expense: Long = 0
) {
    /**
     * Declared outside the constructor, so the data-class equality ignores it.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
