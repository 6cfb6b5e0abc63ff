package com.pelvato.moneyledgers.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.pelvato.moneyledgers.database.entity.CurrencyEntity

/**
 * A currency id is its index in DataUtil.currenciesList, the same number books store in currency.
 * Rates are against one common base, so converting from one currency to another multiplies by
 * rate(to) / rate(from).
 */
@Dao
interface CurrencyDao {
    @Query("SELECT * FROM currency")
    suspend fun getCurrency(): List<CurrencyEntity>

    @Insert
    suspend fun insertCurrencies(currencyEntities: List<CurrencyEntity>)

    @Query("SELECT * FROM currency WHERE code = :code")
    suspend fun getCurrencyByCode(code: String): CurrencyEntity?

    @Update
    suspend fun updateCurrency(currencyEntity: CurrencyEntity)

    /**
     * Currencies of the active books, the one of the latest changed book first.
     */
    @Query("SELECT currency FROM book WHERE status = 0 GROUP BY currency ORDER BY MAX(last_update) DESC")
    suspend fun getRecentCurrency(): List<Int>

    @Query("SELECT (SELECT rate FROM currency WHERE id = :to) / (SELECT rate FROM currency WHERE id = :from)")
    fun getConversionRate(from: Int, to: Int): LiveData<Float>

    @Query("SELECT (SELECT rate FROM currency WHERE id = :to) / (SELECT rate FROM currency WHERE id = :from)")
    suspend fun fetchConversionRate(from: Int, to: Int): Float

    /**
     * bookId may also be a book group id; the rate is then the one of the group's currency.
     */
    @Query("SELECT rate FROM currency WHERE id IN (SELECT currency FROM book WHERE id = :bookId UNION SELECT currency FROM book_group WHERE id = :bookId)")
    fun getRateByBookId(bookId: String): LiveData<Float>

    @Query("SELECT rate FROM currency WHERE id IN (SELECT currency FROM book WHERE id = :bookId UNION SELECT currency FROM book_group WHERE id = :bookId)")
    suspend fun fetchRateByBookId(bookId: String): Float

    @Query("SELECT currency FROM book WHERE id = :bookId")
    suspend fun getCurrencyByBookId(bookId: String): Int
}
