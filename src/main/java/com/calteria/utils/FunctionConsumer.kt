package com.calteria.utils

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda so it can be passed where a Consumer of the same type is expected. Each
 * accept forwards its argument unchanged.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(argument: T) = function(argument)
}
