package com.pelvato.moneyledgers.database.entity

import androidx.annotation.ColorInt
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

/**
 * ledger, properties
 */
@Entity(tableName = "book")
data class BookEntity(
    var name: String = "",  //   title
    var style: Int = 0,     //   ledger_layout
    @ColorInt
    var color: Int = 0,    //   ledger_color
    var currency: Int = 0,  //   currency

    var index: Int = 0,             //   sort
    var archive: Int = 0,

    @PrimaryKey
    var id: String = ConvertUtil.toId(UUID.randomUUID()),
    var status: Int = DataUtil.Status.ACTIVE.value,
    @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis()
)
