/*
 * Defines the Room row type for the record table: one mutable object whose constructor fills every
 * column from its arguments, with defaults for any that are omitted. Each construction draws a new
 * random id, so two records built with identical arguments still get distinct primary keys. The
 * @Ignore no-argument constructor only delegates to the main one, which leaves Room to build rows
 * through the parameterized constructor.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "record")
class RecordEntity {
    var amount: Long
    var rate: Float
    var currency: Int
    @ColumnInfo(name = "category_id")
    var categoryId: String
    @ColumnInfo(name = "subcategory_id")
    var subcategoryId: String
    @ColumnInfo(name = "book_id")
    var bookId: String
    var note: String
    @ColumnInfo(name = "local_image")
    var localImage: String
    var image: String
    var location: String
    var address: String
    var latitude: Double
    var longitude: Double
    var status: Int
    var date: Long
    @ColumnInfo(name = "last_update")
    var lastUpdate: Long
    var memo: String
    @PrimaryKey
    var id: String

    constructor(
        amount: Long = 0,
        rate: Float = 1.0f,
        currency: Int = 0,
        categoryId: String = "",
        subcategoryId: String = "",
        bookId: String = "",
        note: String = "",
        localImage: String = "",
        image: String = "",
        location: String = "",
        address: String = "",
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        status: Int = DataUtil.Status.ACTIVE.value,
        date: Long = System.currentTimeMillis(),
        lastUpdate: Long = System.currentTimeMillis(),
        memo: String = ""
    ) {
        // id is not a parameter, so callers cannot pass one in. When loading a row, Room finds no
        // matching constructor argument and assigns the stored id through this var after
        // construction.
        this.id = ConvertUtil.toId(UUID.randomUUID())
        this.amount = amount
        this.rate = rate
        this.currency = currency
        this.categoryId = categoryId
        this.subcategoryId = subcategoryId
        this.bookId = bookId
        this.note = note
        this.localImage = localImage
        this.image = image
        this.location = location
        this.address = address
        this.latitude = latitude
        this.longitude = longitude
        this.status = status
        // When omitted, date and lastUpdate each call System.currentTimeMillis() separately, so
        // the two values may differ by a millisecond.
        this.date = date
        this.lastUpdate = lastUpdate
        this.memo = memo
    }

    // No-argument constructor with all default values
    @Ignore
    constructor() : this(amount = 0L)
}
