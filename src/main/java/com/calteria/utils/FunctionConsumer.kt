package com.calteria.utils

import vf.g_2

/**
 * Adapts a Kotlin lambda so it can be passed where a g_2<Any?> is expected. Each accept forwards
 * its argument unchanged.
 */
class FunctionConsumer(private val function: (Any?) -> Unit) : g_2<Any?> {
    override fun accept(argument: Any?) = function(argument)
}
