/*
 * Defines the Room row type for the recurring table. It stores amount, fee, source and target book
 * ids, category ids, and repeat, until, reminder and trigger values as plain integers and longs.
 * The main constructor fills every column from its arguments or their defaults. It also draws two
 * independent random ids: one for the primary key, and one with a fixed suffix for recordId. The
 * caller can supply neither id, and the @Ignore no-argument constructor only delegates with all
 * defaults.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "recurring")
class RecurringEntity {
    var amount: Long
    var fee: Long
    @ColumnInfo(name = "book_id")
    var bookId: String
    @ColumnInfo(name = "to_book_id")
    var toBookId: String
    @ColumnInfo(name = "category_id")
    var categoryId: String
    @ColumnInfo(name = "subcategory_id")
    var subcategoryId: String
    var note: String
    var repeat: Int
    @ColumnInfo(name = "repeat_step")
    var repeatStep: Int
    @ColumnInfo(name = "repeat_extra")
    var repeatExtra: Int
    var date: Long
    var until: Int
    @ColumnInfo(name = "until_extra")
    var untilExtra: Long
    var reminder: Int
    var type: Int
    var status: Int
    @ColumnInfo(name = "trigger_count")
    var triggerCount: Int
    @ColumnInfo(name = "trigger_update")
    var triggerUpdate: Long
    @ColumnInfo(name = "last_update")
    var lastUpdate: Long
    var description: String
    @PrimaryKey
    var id: String
    @ColumnInfo(name = "record_id")
    var recordId: String

    constructor(
        amount: Long = 0,
        fee: Long = 0,
        bookId: String = "",
        toBookId: String = "",
        categoryId: String = "",
        subcategoryId: String = "",
        note: String = "",
        repeat: Int = 0,
        repeatStep: Int = 0,
        repeatExtra: Int = 0,
        date: Long = System.currentTimeMillis(),
        until: Int = 0,
        untilExtra: Long = 0,
        reminder: Int = 0,
        type: Int = 0,
        status: Int = DataUtil.Status.ACTIVE.value,
        triggerCount: Int = 0,
        triggerUpdate: Long = 0,
        lastUpdate: Long = System.currentTimeMillis(),
        description: String = ""
    ) {
        // Neither id nor recordId has a matching parameter, so Room sets both through their vars
        // after calling this constructor. The random values therefore last only for newly created
        // objects.
        this.id = ConvertUtil.toId(UUID.randomUUID())
        this.amount = amount
        this.fee = fee
        this.bookId = bookId
        this.toBookId = toBookId
        this.categoryId = categoryId
        this.subcategoryId = subcategoryId
        this.note = note
        this.repeat = repeat
        this.repeatStep = repeatStep
        this.repeatExtra = repeatExtra
        this.date = date
        this.until = until
        this.untilExtra = untilExtra
        this.reminder = reminder
        this.type = type
        this.status = status
        // recordId is built from a second UUID rather than from id, then the fixed "#PP" suffix is
        // appended.
        this.recordId = "${ConvertUtil.toId(UUID.randomUUID())}#PP"
        // triggerCount and triggerUpdate start at 0 unless the caller passes other values.
        this.triggerCount = triggerCount
        this.triggerUpdate = triggerUpdate
        this.lastUpdate = lastUpdate
        this.description = description
    }

    // No-argument constructor with all default values
    @Ignore
    constructor() : this(amount = 0L)
}
