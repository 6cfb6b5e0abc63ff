package com.pelvato.moneyledgers.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelvato.moneyledgers.database.pojo.BalanceStatistic

@Dao
interface BalanceDao {
    companion object {
        /**
         * Day of the year, 1 to 366, in device local time, from a millisecond date. For example, 1
         * February gives 32.
         */
        const val DAY_FORMAT = "CAST(strftime('%j', datetime(date/1000, 'unixepoch','localtime')) AS int)"
        const val RATE = "((SELECT rate FROM currency WHERE id = :currency)/cu.rate)"
        /**
         * One row (amount, date) per active record and transfer end in the books ids, converted
         * into currency: income and incoming transfers add, expense and outgoing transfers with
         * their fee subtract.
         */
        const val AMOUNTS = "(SELECT CAST((CASE WHEN c.type = 0 THEN -r.amount ELSE r.amount END)*" + RATE + " AS INTEGER) as amount, r.date as date " +
                "FROM record as r LEFT JOIN category as c ON r.category_id = c.id LEFT JOIN book as b ON r.book_id = b.id LEFT JOIN currency as cu ON cu.id = b.currency " +
                "WHERE c.type IN (0, 1) AND r.status = 0 AND r.book_id IN (:ids) " +
                "UNION ALL SELECT CAST(t.to_amount*" + RATE + " AS INTEGER) as amount, t.date as date " +
                "FROM transfer as t LEFT JOIN book as b ON b.id = t.to_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.to_book_id IN (:ids) " +
                "UNION ALL SELECT CAST(-(t.from_amount+t.fee)*" + RATE + " AS INTEGER) as amount, t.date as date " +
                "FROM transfer as t LEFT JOIN book as b ON b.id = t.from_book_id LEFT JOIN currency as cu ON cu.id = b.currency WHERE t.status = 0 AND t.from_book_id IN (:ids))"
    }

    /**
     * Income adds and expense subtracts, up to and including date. For example, 500 income and 200
     * expense give 300.
     */
    @Query("SELECT total(amount) FROM " + AMOUNTS + " WHERE date <= :date")
    fun getBalance(ids: List<String>, currency: Int, date: Long): Long

    /**
     * One row per day of the year in the range: the day's change of the balance.
     */
    @Query("SELECT total(amount) AS amount, " + DAY_FORMAT + " AS date FROM " + AMOUNTS + " " +
            "WHERE date BETWEEN :startDate AND :endDate GROUP BY " + DAY_FORMAT)
    fun getBalanceStat(ids: List<String>, currency: Int, startDate: Long, endDate: Long): List<BalanceStatistic>
}
