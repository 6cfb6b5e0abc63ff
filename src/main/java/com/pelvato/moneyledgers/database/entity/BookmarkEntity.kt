/*
 * Room entity for the bookmark table: a record id with a status and a last-update time in epoch
 * milliseconds, keyed by a generated integer id.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.DataUtil

@Entity(tableName = "bookmark")
data class BookmarkEntity(
        @ColumnInfo(name = "record_id") var recordId: String = "",
        @ColumnInfo(name = "status") var status: Int = DataUtil.Status.ACTIVE.value,
        @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis()
) {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; Room treats 0 as
         * unset and assigns a key on insert.
         */
        @PrimaryKey(autoGenerate = true) var id: Int = 0
}
