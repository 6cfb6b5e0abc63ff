/*
 * Holds ledger and transaction counts and formats both into a localized summary string through an
 * Android string resource.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R

data class BookSummary(var ledger: Int, var trans: Int) {
    fun getSummary(context: Context): String {
        return context.getString(R.string.number_ledger_number_transaction, ledger, trans)
    }
}
