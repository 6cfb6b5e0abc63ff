/*
 * Fills the add-record screen from a stored record: the amount, plus the currency and rate for
 * foreign-currency records. It reads the current book id from preferences, loads that book and
 * picks a display currency from the book itself or from its linked books. It then switches to the
 * main thread to push formatted values into AddRecordViewModel. Amounts are stored scaled by 100
 * and are divided back before formatting.
 */
package com.pelvato.moneyledgers.activity

import androidx.lifecycle.ViewModelProvider
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.viewmodel.AddRecordViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

private suspend fun AddRecordActivity.setupCurrency(record: Record) {
    val viewModel = ViewModelProvider(this)[AddRecordViewModel::class.java]
    val bookId = PrefUtil.getInstance(this).getStringFlow("BOOK_ID").first()

    AppDatabase.getInstance(this).bookDao().fetchBookSource(bookId)?.let {
        var currency = PrefUtil.getInstance(this).getIntFlow("BOOK_CURRENCY").first()

        // Type 0 books use their own currency. Other types resolve it through their linked book
        // ids, starting from the BOOK_CURRENCY preference.
        if (it.type == 0) {
            currency = it.currency
        } else {
            val lastInputBookId = PrefUtil.getInstance(this).getStringFlow("LAST_INPUT_BOOK_ID").first()
            if (it.idsList.isEmpty()) {
                // No linked books: keep the preferred currency
            } else {
                // A remembered last-input book is used only if it is among the linked ids;
                // otherwise the first linked book decides. A null lookup keeps the previous value.
                if (lastInputBookId.isNotEmpty()) {
                    if (it.idsList.indexOf(lastInputBookId) != -1) {
                        currency = AppDatabase.getInstance(this).bookDao().fetchBookCurrencyById(
                            lastInputBookId
                        ) ?: currency
                    } else {
                        currency = AppDatabase.getInstance(this).bookDao().fetchBookCurrencyById(
                            it.idsList[0]
                        ) ?: currency
                    }
                } else {
                    currency = AppDatabase.getInstance(this).bookDao().fetchBookCurrencyById(
                        it.idsList[0]
                    ) ?: currency
                }
            }
        }

        // The ViewModel setters run on the main thread.
        withContext(Dispatchers.Main) {
            // A currency of -1 marks a record with no foreign currency. Its amount is truncated to
            // the resolved currency's fraction digits, e.g. 12345 with 2 digits gives 123.45 and
            // with 0 digits gives 123.
            if (record.currency == -1) {
                val cur = DataUtil.currenciesList[currency]
                val fraction = ConvertUtil.getCurrencyFraction(cur.code)

                val format = ConvertUtil.toDecimalFormat("#,##0.##").format(
                    BigDecimal(record.amount).divide(
                        BigDecimal(100), fraction, RoundingMode.DOWN
                    )
                )

                viewModel.setAmount(format)
            } else {
                // The foreign currency and rate are restored only when the record's book currency
                // matches the resolved one. The amount is then converted back, e.g. 10000 / 100 /
                // rate 2 gives 50.
                if (record.bookCurrency == currency) {
                    val cur = DataUtil.currenciesList[record.currency]
                    val fraction = ConvertUtil.getCurrencyFraction(cur.code)

                    viewModel.setCurrency(record.currency)
                    viewModel.setRate(record.rate)

                    val format = ConvertUtil.toDecimalFormat("#,##0.##").format(
                        BigDecimal(record.amount).divide(BigDecimal(100))
                            .divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
                    )

                    viewModel.setAmount(format)
                } else {
                    val cur = DataUtil.currenciesList[currency]
                    val fraction = ConvertUtil.getCurrencyFraction(cur.code)

                    val format = ConvertUtil.toDecimalFormat("#,##0.##").format(
                        BigDecimal(record.amount).divide(
                            BigDecimal(100), fraction, RoundingMode.DOWN
                        )
                    )

                    viewModel.setAmount(format)
                }
            }
        }
    }
}
