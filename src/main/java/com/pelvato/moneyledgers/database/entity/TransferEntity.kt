/*
 * Defines the Room row type for the transfer table. It holds a fee, separate from and to amounts
 * and book ids, and note, image, location and timestamp columns. The main constructor fills every
 * column from its arguments or their defaults and always draws a new random primary key. The
 * @Ignore no-argument constructor delegates with all defaults, so Room builds rows through the
 * main constructor.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "transfer")
class TransferEntity {
    var fee: Long
    /**
     * The properties fAmount, tAmount, fBookId and tBookId are stored under the from_ and to_
     * column names, so SQL queries must use those column names rather than the property names.
     */
    @ColumnInfo(name = "from_amount")
    var fAmount: Long
    @ColumnInfo(name = "to_amount")
    var tAmount: Long
    @ColumnInfo(name = "from_book_id")
    var fBookId: String
    @ColumnInfo(name = "to_book_id")
    var tBookId: String
    var note: String
    @ColumnInfo(name = "local_image")
    var localImage: String
    var image: String
    var location: String
    var address: String
    var latitude: Double
    var longitude: Double
    var status : Int
    var date: Long
    @ColumnInfo(name = "last_update")
    var lastUpdate: Long
    var memo: String
    @PrimaryKey
    var id: String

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
        // As with records, id has no matching parameter, so Room replaces this random id with the
        // stored one after construction when reading a row.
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
    @Ignore
    constructor() : this(fee = 0L)
}
