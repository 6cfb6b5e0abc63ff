package com.pelvato.moneyledgers.helper

/**
 * Base for a companion object that holds one instance of T. The first getInstance call builds it
 * from its argument; later calls return that instance and ignore theirs.
 */
open class SingletonHelper<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
}
