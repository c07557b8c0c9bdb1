/*
 * Holds one page of sync tasks; Gson maps the JSON keys next_page, current_page and tasks onto
 * these fields.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SyncDataModel(@SerializedName("next_page") val nextPage: String,
                         @SerializedName("current_page") val currentPage: Int,
                         @SerializedName("tasks") val tasks: List<SyncTaskData>) : Serializable
