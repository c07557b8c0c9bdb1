/*
 * Holds whether calling is enabled, and defaults to false when no value is given.
 */
package com.calteria.pojo

data class CalteriaCallingConfigData(
    val isCalteriaCallingEnabled: Boolean = false
)
