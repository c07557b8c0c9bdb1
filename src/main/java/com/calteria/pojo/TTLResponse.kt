/*
 * Wraps one optional time-to-live number, where ttl may be null.
 */
package com.calteria.pojo

data class TTLResponse(
    val ttl: Long?
)
