/*
 * Describes a task event, with every field optional and defaulting to null.
 */
package com.calteria.pojo

import java.io.Serializable

data class TaskEventMeta(
        val category: String? = null,
        val funnel_id: String? = null,
        val state: String? = null,
        val type: String? = null
): Serializable
