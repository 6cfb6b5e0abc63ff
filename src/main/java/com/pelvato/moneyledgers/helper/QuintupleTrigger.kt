/*
 * Merges five LiveData into one that emits a Quintuple whenever any source changes, pairing the
 * new value with the other four current values.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class QuintupleTrigger<A, B, C, D, E>(
    a: LiveData<A>, b: LiveData<B>, c: LiveData<C>,
    d: LiveData<D>, e: LiveData<E>
) : MediatorLiveData<Quintuple<A?, B?, C?, D?, E?>>() {
    init {
        // The sources are watched only while this mediator has active observers, and a source with
        // no value yet reads as null in the tuple.
        addSource(a) { value = Quintuple(it, b.value, c.value, d.value, e.value) }
        addSource(b) { value = Quintuple(a.value, it, c.value, d.value, e.value) }
        addSource(c) { value = Quintuple(a.value, b.value, it, d.value, e.value) }
        addSource(d) { value = Quintuple(a.value, b.value, c.value, it, e.value) }
        addSource(e) { value = Quintuple(a.value, b.value, c.value, d.value, it) }
    }
}
