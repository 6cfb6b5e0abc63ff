/*
 * Maps the Room table budget_v2: an amount, a type, a book_id, four Int alert columns named for
 * 25, 50, 75 and 100, creation and last-update times, and a status that starts as ACTIVE.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "budget_v2")
data class BudgetV2Entity(
        var amount: Long = 0,
        var type: Int = 2,
        @ColumnInfo(name = "book_id") var bookId: String = "",
        @ColumnInfo(name = "alert_25") var alert25: Int = 0,
        @ColumnInfo(name = "alert_50") var alert50: Int = 0,
        @ColumnInfo(name = "alert_75") var alert75: Int = 0,
        @ColumnInfo(name="alert_100") var alert100: Int = 0,
        @ColumnInfo(name = "creation_date") var creationDate: Long = 0,
        @ColumnInfo(name= "status") var status: Int = DataUtil.Status.ACTIVE.value,
        @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis()
){
    /**
     * The id is declared in the class body, so it is left out of equals, hashCode and toString,
     * and copy() gets a fresh random id.
     */
    @ColumnInfo(name="id") @PrimaryKey var id = ConvertUtil.toId(UUID.randomUUID())
}
