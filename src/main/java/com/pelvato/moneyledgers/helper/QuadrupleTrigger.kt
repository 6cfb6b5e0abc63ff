/*
 * Merges four LiveData into one that emits a Quadruple whenever any source changes, so one
 * observer sees all four values together.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class QuadrupleTrigger<A, B, C, D>(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>) :
    MediatorLiveData<Quadruple<A?, B?, C?, D?>>() {
    init {
        // Each source puts its new value in its own slot and reads the other three as they are
        // now; a source that has not emitted yet gives null.
        addSource(a) { value = Quadruple(it, b.value, c.value, d.value) }
        addSource(b) { value = Quadruple(a.value, it, c.value, d.value) }
        addSource(c) { value = Quadruple(a.value, b.value, it, d.value) }
        addSource(d) { value = Quadruple(a.value, b.value, c.value, it) }
    }
}
