/*
 * An Rx Consumer that drops whatever it receives. The shared NO_OP instance serves as an error
 * handler that takes no action.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

internal class NoOpErrorConsumer<T> : Consumer<T> {
    override fun accept(t: T) {}

    companion object {
        val NO_OP: NoOpErrorConsumer<Any?> = NoOpErrorConsumer()
    }
}
