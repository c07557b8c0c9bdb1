/*
 * A Gson request body keyed task_id and partner_status, where the status may be null.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

data class PollingEtaRequest(
    @SerializedName("task_id")
    var taskId: String,
    @SerializedName("partner_status")
    var partnerStatus: String? = null,
)
