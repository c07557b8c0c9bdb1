/*
 * An Rx Consumer that ignores every value. NO_OP is one shared instance typed for Any?.
 */
package com.calteria.activities

import io.reactivex.functions.Consumer

internal class NoOpConsumer<T> : Consumer<T> {
    override fun accept(t: T) {}

    companion object {
        val NO_OP: NoOpConsumer<Any?> = NoOpConsumer()
    }
}
