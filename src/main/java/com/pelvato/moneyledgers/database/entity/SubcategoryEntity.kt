/*
 * Defines the Room row type for the subcategory table, linking a name and an ordering index to a
 * category id. Unlike the other entities here, id is a constructor parameter whose default
 * expression draws a fresh random id on each call. Room and callers can therefore pass an existing
 * id, while new objects still get unique keys.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "subcategory")
class SubcategoryEntity {
    var name: String
    @ColumnInfo(name = "category_id")
    var categoryId: String
    var index: Int
    @PrimaryKey
    var id: String
    var status: Int
    @ColumnInfo(name = "last_update")
    var lastUpdate: Long

    constructor(
        name: String = "",
        categoryId: String = "",
        index: Int = 0,
        id: String = ConvertUtil.toId(UUID.randomUUID()),
        status: Int = DataUtil.Status.ACTIVE.value,
        lastUpdate: Long = System.currentTimeMillis()
    ) {
        this.name = name
        this.categoryId = categoryId
        this.index = index
        this.id = id
        this.status = status
        this.lastUpdate = lastUpdate
    }

    // No-argument constructor with all default values
    @Ignore
    constructor() : this(name = "")
}
