/*
 * Room row in the balance table, holding one book's amount at a date.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book's balance at a date.
 */
@Entity(tableName = "balance")
data class BalanceEntity(
    @ColumnInfo(name = "book_id") var bookId: String = "",
    var amount: Long = 0,
    var date: Long = 0
) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
