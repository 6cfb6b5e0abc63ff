/*
 * Invokes the supplied no-argument callback exactly once, adding nothing else.
 */
package com.pelvato.moneyledgers.viewmodel

private suspend fun runInitialDatabaseCallback(callback: () -> kotlin.Unit) {
    callback.invoke()
}
