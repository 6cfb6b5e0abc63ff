package com.pelvato.moneyledgers.database.entity

import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

class RecordEntity {
    var id: String
    var amount: Long
    var rate: Float
    var currency: Int
    var categoryId: String
    var subcategoryId: String
    var bookId: String
    var note: String
    var localImage: String
    var image: String
    var location: String
    var address: String
    var latitude: Double
    var longitude: Double
    var status: Int
    var date: Long
    var lastUpdate: Long
    var memo: String

    /**
     * Defaults describe a new active record: rate 1.0, zero amount and coordinates, empty strings.
     * date and lastUpdate each read the clock separately, so they can differ by a millisecond.
     */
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
        // Every construction draws a new random id, and no parameter accepts one; to represent an
        // existing record, assign id after constructing.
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
        this.date = date
        this.lastUpdate = lastUpdate
        this.memo = memo
    }

    // No-argument constructor with all default values
    constructor() : this(amount = 0L)
}
