/*
 * Builds a value once from the first argument passed to getInstance and returns it on later calls,
 * ignoring later arguments.
 */
package com.calteria.utils

abstract class SynchronizedLazyValue<T, A>(creator: (A) -> T) {
    @Volatile private var value: Any? = null
    private var initializer: ((A) -> T)? = creator

    fun getInstance(arg: A): T {
        val _v1 = value
        // The volatile read skips locking once a value is set, and the second check inside the
        // lock keeps two threads from both running the creator.
        val v1: Any? = if (_v1 != null) _v1 else {
            synchronized(this) {
                val _v2 = value
                if (_v2 != null) _v2
                else {
                    val v: Any? = initializer!!(arg)
                    value = v
                    initializer = null
                    v
                }
            }
        }
        @Suppress("UNCHECKED_CAST") return v1 as T
    }
}
