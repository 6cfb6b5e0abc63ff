package com.pelvato.moneyledgers.viewmodel

// Reports completion with only the first flag set
private inline fun notifyFirstFlagOnlyAgain(crossinline completion: (Boolean, Boolean, Boolean) -> Unit) {
    // Same flags as notifyFirstFlagOnly; runs inline on the calling thread.
    completion(true, false, false)
}
