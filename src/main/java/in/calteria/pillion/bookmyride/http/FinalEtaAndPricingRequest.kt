/*
 * Describes the JSON body for a final ETA and pricing confirmation, where Gson's SerializedName
 * maps most fields to snake_case keys while action, tag and parentTaskId keep their property
 * names.
 */
package `in`.calteria.pillion.bookmyride.http

import com.google.gson.annotations.SerializedName
import `in`.calteria.pnd.http.AnalyticsData

/**
 * Only taskId and pickupDetails must be supplied; deliveryDetails may be null, and fraudData is a
 * var so it can be set after construction.
 */
data class FinalEtaAndPricingRequest (
    val action: String = "final_confirmation",

    @SerializedName("task_reference_id")
    val taskId: String ,

    @SerializedName("pickup_details")
    val pickupDetails: Location,

    @SerializedName("drop_details")
    val deliveryDetails: Location?,

    val tag : String = "PILLION",

    @SerializedName("subtag")
    val subTag: String = "PILLION",

    val parentTaskId: String? = null,

    @SerializedName("fraud_data")
    var fraudData: String? = null,

    @SerializedName("confirmation_flags")
    val confirmation_flags: List<String> = listOf("near_by_task"),

    @SerializedName("analytics_data")
    val analyticsData : AnalyticsData? = null
)
