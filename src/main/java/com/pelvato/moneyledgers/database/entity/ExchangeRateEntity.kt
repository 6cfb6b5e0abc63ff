package com.pelvato.moneyledgers.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The rate of one currency code.
 */
@Entity(tableName = "exchange_rate")
data class ExchangeRateEntity(
    @PrimaryKey var code: String = "",
    var rate: Float = 1.0f
)
