package com.pelvato.moneyledgers.database.entity

import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

class RecurringEntity {
    var id: String
    var amount: Long
    var fee: Long
    var bookId: String
    var toBookId: String
    var categoryId: String
    var subcategoryId: String
    var note: String
    var repeat: Int
    var repeatStep: Int
    var repeatExtra: Int
    var date: Long
    var until: Int
    var untilExtra: Long
    var reminder: Int
    var type: Int
    var status: Int
    var recordId: String
    var triggerCount: Int
    var triggerUpdate: Long
    var lastUpdate: Long
    var description: String

    /**
     * triggerCount and triggerUpdate start at 0, while date and lastUpdate default to the current
     * time, each read separately.
     */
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
        // A new random id on every construction; overwrite it afterwards when loading a stored
        // entity.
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
        // recordId is a second random id with "#PP" appended. Like id, it is drawn fresh and never
        // taken from a parameter, so set it after construction to keep an existing value.
        this.recordId = "${ConvertUtil.toId(UUID.randomUUID())}#PP"
        this.triggerCount = triggerCount
        this.triggerUpdate = triggerUpdate
        this.lastUpdate = lastUpdate
        this.description = description
    }

    // No-argument constructor with all default values
    constructor() : this(amount = 0L)
}
