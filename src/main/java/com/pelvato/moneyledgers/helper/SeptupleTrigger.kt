/*
 * Combines seven LiveData sources into one MediatorLiveData of Septuple, emitting the full set of
 * latest values on every change.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits whenever any source changes, pairing it with the others' latest values, which stay null
 * until set.
 */
class SeptupleTrigger<A, B, C, D, E, F, G>(
    a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>,
    e: LiveData<E>, f: LiveData<F>, g: LiveData<G>
) : MediatorLiveData<Septuple<A?, B?, C?, D?, E?, F?, G?>>() {
    /**
     * Each callback places its new value in its own slot and copies the other six current values.
     * For example, g emitting first yields six nulls followed by g's value. Emissions flow only
     * while the mediator is observed.
     */
    init {
        addSource(a) { value = Septuple(it, b.value, c.value, d.value, e.value, f.value, g.value) }
        addSource(b) { value = Septuple(a.value, it, c.value, d.value, e.value, f.value, g.value) }
        addSource(c) { value = Septuple(a.value, b.value, it, d.value, e.value, f.value, g.value) }
        addSource(d) { value = Septuple(a.value, b.value, c.value, it, e.value, f.value, g.value) }
        addSource(e) { value = Septuple(a.value, b.value, c.value, d.value, it, f.value, g.value) }
        addSource(f) { value = Septuple(a.value, b.value, c.value, d.value, e.value, it, g.value) }
        addSource(g) { value = Septuple(a.value, b.value, c.value, d.value, e.value, f.value, it) }
    }
}
