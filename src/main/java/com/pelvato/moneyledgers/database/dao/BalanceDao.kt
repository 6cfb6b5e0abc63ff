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
    }

    /**
     * Income adds and expense subtracts, up to and including date. For example, 500 income and 200
     * expense give 300.
     */
    @Query("SELECT total(CASE WHEN expense = 1 THEN -amount ELSE amount END)" +
            "FROM record " +
            "WHERE book_id IN (:ids) AND currency = :currency AND status <> 0 AND date <= :date")
    fun getBalance(ids: List<String>, currency: Int, date: Long): Long

    /**
     * The first part has no GROUP BY, so it yields one row of totals from before startDate. The
     * second part yields one row per day of the year in the range. UNION drops identical rows.
     */
    @Query("SELECT " +
            DAY_FORMAT + " AS 'day'," +
            "total(CASE WHEN expense = 1 THEN -amount ELSE 0 END) AS 'amount_a'," +
            "total(CASE WHEN expense = 0 THEN amount ELSE 0 END) AS 'amount_b'" +
            "FROM record " +
            "WHERE book_id IN (:ids) AND currency = :currency AND status <> 0 AND date < :startDate " +
            "UNION " +
            "SELECT " +
            DAY_FORMAT + " AS 'day'," +
            "total(CASE WHEN expense = 1 THEN -amount ELSE 0 END) AS 'amount_a'," +
            "total(CASE WHEN expense = 0 THEN amount ELSE 0 END) AS 'amount_b'" +
            "FROM record " +
            "WHERE book_id IN (:ids) AND currency = :currency AND status <> 0 AND date BETWEEN :startDate AND :endDate " +
            "GROUP BY " +
            DAY_FORMAT)
    fun getBalanceStat(ids: List<String>, currency: Int, startDate: Long, endDate: Long): List<BalanceStatistic>
}
