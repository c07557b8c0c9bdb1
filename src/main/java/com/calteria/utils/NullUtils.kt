package com.calteria.utils

/**
 * Null-safe helpers for values that may come back null from the server or from Java code.
 */
object NullUtils {

    @JvmStatic
    fun ifNullReturnEmpty(value: String?): String = value ?: ""

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null
}
