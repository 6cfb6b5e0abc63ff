package com.pelvato.moneyledgers.viewmodel

// Reports completion with only the first flag set
private inline fun notifyFirstFlagOnly(crossinline completion: (Boolean, Boolean, Boolean) -> Unit) {
    // Called synchronously on the caller's thread, with no dispatcher switch.
    completion(true, false, false)
}
