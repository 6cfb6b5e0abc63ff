package com.pelvato.moneyledgers.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the next row id on insert.
 */
@Entity
data class CurrencyEntity (
        @PrimaryKey (autoGenerate = true)
        var id: Int = 0,
        var name: String,
        var symbol: String,
        var code: String,
        var icon: Int,
        var rate: Float)
