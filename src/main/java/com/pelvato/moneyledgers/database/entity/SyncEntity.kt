package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When a table was last synced.
 */
@Entity(tableName = "sync")
data class SyncEntity(
    @PrimaryKey var name: String = "",
    @ColumnInfo(name = "last_update") var lastUpdate: Long = 0
)
