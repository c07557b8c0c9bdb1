/*
 * Singleton Throwable handler that prints each received error's stack trace to standard error.
 */
package com.calteria.store.fragments

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.printStackTrace()
}
