/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package com.calteria.store.fragments

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
