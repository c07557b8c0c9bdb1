package com.calteria.utils

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda so it can be passed where a Consumer<Any?> is expected. Each accept forwards
 * its argument unchanged.
 */
class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(argument: Any?) = function(argument)
}
