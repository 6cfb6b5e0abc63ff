/*
 * Merges six LiveData sources into one MediatorLiveData of Sextuple holding each source's latest
 * value.
 */
package com.pelvato.moneyledgers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits whenever any source changes, pairing it with the others' latest values, which stay null
 * until set.
 */
class SextupleTrigger<A, B, C, D, E, F>(
    a: LiveData<A>, b: LiveData<B>, c: LiveData<C>,
    d: LiveData<D>, e: LiveData<E>, f: LiveData<F>
) : MediatorLiveData<Sextuple<A?, B?, C?, D?, E?, F?>>() {
    /**
     * The emitting source fills its own slot, and the other five come from their current value. So
     * if only a and d have been set, an emission from d carries nulls for b, c, e and f.
     */
    init {
        addSource(a) { value = Sextuple(it, b.value, c.value, d.value, e.value, f.value) }
        addSource(b) { value = Sextuple(a.value, it, c.value, d.value, e.value, f.value) }
        addSource(c) { value = Sextuple(a.value, b.value, it, d.value, e.value, f.value) }
        addSource(d) { value = Sextuple(a.value, b.value, c.value, it, e.value, f.value) }
        addSource(e) { value = Sextuple(a.value, b.value, c.value, d.value, it, f.value) }
        addSource(f) { value = Sextuple(a.value, b.value, c.value, d.value, e.value, it) }
    }
}
