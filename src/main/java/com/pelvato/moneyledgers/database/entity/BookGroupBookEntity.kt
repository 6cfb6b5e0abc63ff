package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "book_group_book")
data class BookGroupBookEntity(
    @ColumnInfo(name = "book_id") var bookId: String = "", // BookEntity.id
    @ColumnInfo(name = "book_group_id") var bookGroupId: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore id. Two links with the same ids
     * compare equal even when their row ids differ.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
