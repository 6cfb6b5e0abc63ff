/*
 * Maps the Room table currency: a name, symbol, code, icon and Float rate, keyed by an Int id.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "currency")
data class CurrencyEntity (
        @PrimaryKey
        var id: Int = 0,
        var name: String,
        var symbol: String,
        var code: String,
        var icon: Int,
        var rate: Float)
