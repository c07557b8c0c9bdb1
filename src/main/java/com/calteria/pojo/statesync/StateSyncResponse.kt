/*
 * Holds the state-sync fields; ttl defaults to 60000 when the JSON omits it.
 */
package com.calteria.pojo.statesync

data class StateSyncResponse(
    val userId: String,
    val activeTasks: Map<String, Long>,
    val appConfig: Long,
    val globalConfig: Long,
    val serviceability: Long,
    val addressConfigTs: Long,
    val ttl: Long = 60000L
)
