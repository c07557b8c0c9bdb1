package com.calteria.utils

/**
 * Lets a plain lambda be passed wherever a mapping.Mapper is expected; apply simply forwards the
 * value.
 */
class FunctionAdapter(val function: (Any?) -> Any?) : mapping.Mapper {
    override fun apply(value: Any?): Any? {
        return function(value)
    }
}
