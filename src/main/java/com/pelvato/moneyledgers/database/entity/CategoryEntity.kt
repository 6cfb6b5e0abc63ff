/*
 * Maps the Room table category: a name, icon, index, a type that defaults to EXPENSE, a
 * default_category value that starts at -1, a status and a last-update time.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "category")
data class CategoryEntity(
        var name: String = "",
        var icon: Int = 0,
        var index: Int = 0,
        var type: Int = DataUtil.RecordType.EXPENSE.value,
        @PrimaryKey
        var id: String =ConvertUtil.toId(UUID.randomUUID()),
        @ColumnInfo(name = "default_category") var defaultCategory:Int = -1,
        @ColumnInfo(name = "status") var status: Int =DataUtil.Status.ACTIVE.value,
        @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis()
)
