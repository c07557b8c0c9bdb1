package com.calteria.utils

/**
 * Lets a plain lambda be passed wherever an androidx Function is expected; apply simply forwards the
 * value.
 */
class FunctionAdapter(val function: (Any?) -> Any?) : androidx.arch.core.util.Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return function(value)
    }
}
