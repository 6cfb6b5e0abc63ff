/*
 * Forwards to the view model's setBookInPref from a suspending, file-private helper.
 */
package com.pelvato.moneyledgers.viewmodel

private suspend fun applyBookInPref(viewModel: SyncViewModel) {
    viewModel.setBookInPref()
}
