/*
 * Wraps the calling settings in a single non-null data field.
 */
package com.calteria.pojo

data class CalteriaCallingConfig(
    val data: CalteriaCallingConfigData
)
