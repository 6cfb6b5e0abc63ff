/*
 * Combines eight LiveData sources into one MediatorLiveData of Octuple, so an observer sees all
 * eight latest values in a single emission.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits whenever any source changes, pairing it with the others' latest values, which stay null
 * until set.
 */
class OctupleTrigger<A, B, C, D, E, F, G, H>(
    a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>,
    e: LiveData<E>, f: LiveData<F>, g: LiveData<G>, h: LiveData<H>
) : MediatorLiveData<Octuple<A?, B?, C?, D?, E?, F?, G?, H?>>() {
    /**
     * Each source's callback puts its new value in its own slot and reads the other seven from
     * their current value. For example, if c emits 5 before any other source is set, the result
     * holds 5 in the third slot and null everywhere else. Sources are observed only while this
     * mediator has an active observer.
     */
    init {
        addSource(a) { value = Octuple(it, b.value, c.value, d.value, e.value, f.value, g.value, h.value) }
        addSource(b) { value = Octuple(a.value, it, c.value, d.value, e.value, f.value, g.value, h.value) }
        addSource(c) { value = Octuple(a.value, b.value, it, d.value, e.value, f.value, g.value, h.value) }
        addSource(d) { value = Octuple(a.value, b.value, c.value, it, e.value, f.value, g.value, h.value) }
        addSource(e) { value = Octuple(a.value, b.value, c.value, d.value, it, f.value, g.value, h.value) }
        addSource(f) { value = Octuple(a.value, b.value, c.value, d.value, e.value, it, g.value, h.value) }
        addSource(g) { value = Octuple(a.value, b.value, c.value, d.value, e.value, f.value, it, h.value) }
        addSource(h) { value = Octuple(a.value, b.value, c.value, d.value, e.value, f.value, g.value, it) }
    }
}
