/*
 * Chooses the source book for a record from a BookSource and stores it in viewModel.fromBookId. It
 * then clears toBookId when both ids match.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.util.PrefUtil

import kotlinx.coroutines.flow.first

suspend fun AddRecordViewModel.setBookId(bookSource: BookSource, viewModel: AddRecordViewModel) {
    // Type 0 uses ids directly, and a null ids becomes an empty string.
    if (bookSource.type == 0) {
        viewModel.fromBookId = bookSource.ids ?: ""
    } else {
        // Prefer the last used book if it belongs to this source, otherwise the first one
        val ledger = PrefUtil.getInstance(viewModel.app).getStringFlow("LAST_INPUT_BOOK_ID").first()
        // first() suspends until the preference flow emits once. An empty idsList yields an empty
        // fromBookId whatever the saved value is.
        if (bookSource.idsList.isNotEmpty()) {
            if (ledger.isNotEmpty()) {
                if (bookSource.idsList.contains(ledger)) {
                    viewModel.fromBookId = ledger
                } else {
                    viewModel.fromBookId = bookSource.idsList[0]
                }
            } else {
                viewModel.fromBookId = bookSource.idsList[0]
            }
        } else {
            viewModel.fromBookId = ""
        }
    }
    // This check runs after every branch, so fromBookId and toBookId are never left equal.
    if (viewModel.fromBookId == viewModel.toBookId) {
        viewModel.toBookId = ""
    }
}
