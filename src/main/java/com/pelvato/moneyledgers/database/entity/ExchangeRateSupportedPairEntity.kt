package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A pair of currency codes that can be converted from one to the other.
 */
@Entity(tableName = "exchange_rate_supported_pair")
data class ExchangeRateSupportedPairEntity(
    @ColumnInfo(name = "from_code") var fromCode: String = "",
    @ColumnInfo(name = "to_code") var toCode: String = ""
) {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
