/*
 * Room entity for book_group. It holds display fields like BookEntity's, without archive. Its
 * random UUID id is made by ConvertUtil.toId, and lastUpdate is the creation time in milliseconds.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.annotation.ColorInt
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

/**
 * Default arguments are evaluated on each construction, so every instance built without id gets a
 * fresh UUID and timestamp, while copy() keeps the existing id.
 */
@Entity(tableName = "book_group")
data class BookGroupEntity(
    var name: String = "",
    var style: Int = 0,
    @ColorInt
    var color: Int = 0,
    var currency: Int = 0,

    var index: Int = 0,

    var status: Int = DataUtil.Status.ACTIVE.value,
    @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis(),

    @PrimaryKey
    var id: String = ConvertUtil.toId(UUID.randomUUID())
)
