package com.calteria.pojo

import java.io.Serializable

/**
 * Nested types must also be Serializable, or writing this throws NotSerializableException.
 * Changing state, address or canReorder changes hashCode, which breaks lookups in hashed
 * collections.
 */
data class CreateApiTaskData(
    val userEstimatedValue: Double?,
    val tag: String,
    val subTag: String,
    val id: String,
    val icon: String,
    val orderTitle: String,
    val basePath: String,
    val convid: String,
    val is_repeat_task: Boolean,
    val selectedCategories: List<String>,
    var state: String?,
    val createdOn: Long,
    val suppConv: ConvData?,
    val usrPartConv: ConvData?,
    val cardStructure: CardStructure?,
    val timeTracker: TimeTrackerBackFill?,
    val isDeleteOlderTask: Boolean?,
    val olderTaskId: String?,
    val loc_id: String?,
    var address: List<Addresses>? = null,
    var canReorder: Boolean? = false,
    val user_credit_score: Double? = null,
    val city_id: String? = null
) : Serializable
