/*
 * Room entity for the budget table, holding an amount, name, date-mode type, alert flag, owning
 * book id, status and last-update time. Rows are keyed by a string id that each new instance
 * creates from a random UUID, so callers need not assign keys before insert.
 */
package com.pelvato.moneyledgers.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.UUID

@Entity(tableName = "budget")
data class BudgetEntity(
    @ColumnInfo(name = "amount") var amount: Long = 0,
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "type") var type: Int = DataUtil.BudgetDateMode.WEEK.value,
    @ColumnInfo(name = "alert") var alert: Int = 1,
    @ColumnInfo(name = "book_id") var bookId: String = "",
    @ColumnInfo(name = "status") var status: Int = DataUtil.Status.ACTIVE.value,
    @ColumnInfo(name = "last_update") var lastUpdate: Long = System.currentTimeMillis()
) {
    /**
     * Built through ConvertUtil.toId at each construction; when Room loads a row it sets this
     * field to the stored id.
     */
    @PrimaryKey @ColumnInfo(name = "id") var id: String = ConvertUtil.toId(UUID.randomUUID())
}
