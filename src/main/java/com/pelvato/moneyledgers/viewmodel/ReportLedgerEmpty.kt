/*
 * Passes the isEmpty flag to the callback unchanged, doing nothing else.
 */
package com.pelvato.moneyledgers.viewmodel

private suspend fun reportLedgerEmpty(callback: (Boolean) -> Unit, isEmpty: Boolean) {
    callback(isEmpty);
}
