package com.pelvato.moneyledgers.viewmodel

// Reports completion with every flag cleared
private inline fun notifyAllFlagsFalse(crossinline completion: (Boolean, Boolean, Boolean) -> Unit) {
    // Unlike the other helpers, the first flag is false here too.
    completion(false, false, false)
}
