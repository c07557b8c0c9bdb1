/*
 * Pairs task property data with a required, non-null time-to-live number.
 */
package com.calteria.pojo

data class TaskDataV1(
    val taskData: TaskPropertyDataV1,
    val ttl: Long
)
