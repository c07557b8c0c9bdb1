/*
 * Bundles optional tags, metadata, a task id, link targets and an error text into a Serializable
 * object. Every field has a default, so callers set only what they need.
 */
package com.calteria.pojo

import java.io.Serializable

data class CreateTaskData(
    val tag: String? = null,
    val subTag: String? = null,
    val meta: Meta? = null,
    val task: Task? = null,
    val url: String? = null,
    val deepLink: String? = null,
    var eventMeta: Meta? = null,
    var directToStore: Boolean? = false,
    var errorString: String? = null,
    val discoveryItem: DiscoveryItem? = null
) : Serializable {

    /**
     * Task is itself Serializable because the parent holds it as a field and serializes it along
     * with the parent.
     */
    data class Task(val taskId: String? = null) : Serializable
}
