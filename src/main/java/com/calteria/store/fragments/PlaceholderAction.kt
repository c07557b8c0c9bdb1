/*
 * Singleton no-argument callback with an empty body, so invoking it does nothing.
 */
package com.calteria.store.fragments

internal object PlaceholderAction : () -> Unit {
    override fun invoke() {
    }
}
