/*
 * Holds a repeated task's pickup and drop details, task and parent task ids, tags and selected
 * categories, plus mutable error and code fields; Gson maps JSON key subTag onto subtag.
 */
package com.calteria.pojo.repeat

import com.calteria.pojo.createtask.DiscoveryPNDDetail
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RepeatTaskResponse(
    val pickupDetails: DiscoveryPNDDetail?,
    val dropDetails: DiscoveryPNDDetail?,
    val taskId: String?,
    val parentTaskId: String?,
    val tag: String?,
    @SerializedName("subTag")
    val subtag: String?,
    val isSkuTask: Boolean?,
    val metaString: String?,
    val selectedCategories: List<String> = emptyList(),
    val originalAppTag: String,
    val pageType: String?,
    var error: String? = null,
    var code: String? = null
) : Serializable
