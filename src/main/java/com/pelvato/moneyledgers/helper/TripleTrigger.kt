/*
 * Merges three LiveData sources into one Triple that re-emits whenever any source changes. The
 * other two slots take those sources' current values, which are null until set.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TripleTrigger<A, B, C>(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>) :
    MediatorLiveData<Triple<A?, B?, C?>>() {
    init {
        addSource(a) { value = Triple(it, b.value, c.value) }
        addSource(b) { value = Triple(a.value, it, c.value) }
        addSource(c) { value = Triple(a.value, b.value, it) }
    }
}
