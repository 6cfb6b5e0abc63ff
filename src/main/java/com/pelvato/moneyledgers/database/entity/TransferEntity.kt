package com.pelvato.moneyledgers.database.entity

import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

class TransferEntity {
    var id: String
    var fee: Long
    var fAmount: Long
    var tAmount: Long
    var fBookId: String
    var tBookId: String
    var note: String
    var localImage: String
    var image: String
    var location: String
    var address: String
    var latitude: Double
    var longitude: Double
    var status : Int
    var date: Long
    var lastUpdate: Long
    var memo: String

    /**
     * fee, fAmount and tAmount are stored independently, and nothing here derives one from the
     * others. date and lastUpdate default to separate clock reads, and status defaults to ACTIVE.
     */
    constructor(
        fee: Long = 0,
        fAmount: Long = 0,
        tAmount: Long = 0,
        fBookId: String = "",
        tBookId: String = "",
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
        // A fresh random id on each construction; no parameter accepts one, so assign id
        // afterwards for an existing transfer.
        this.id = ConvertUtil.toId(UUID.randomUUID())
        this.fee = fee
        this.fAmount = fAmount
        this.tAmount = tAmount
        this.fBookId = fBookId
        this.tBookId = tBookId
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
    constructor() : this(fee = 0L)
}
