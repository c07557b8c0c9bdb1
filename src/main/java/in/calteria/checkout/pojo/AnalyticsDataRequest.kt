/*
 * Request body for an analytics call, with field names set for both Moshi and Gson. Tag and subTag
 * may be null, and fraudData defaults to the FraudDataAdapterFactory object.
 */
package `in`.calteria.checkout.pojo

import com.calteria.utils.FraudDataAdapterFactory
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class AnalyticsDataRequest(
    @Json(name = "funnel_id") @SerializedName("funnel_id") val funnelId: String,
    @Json(name = "tag") @SerializedName("tag") val tag: String?,
    @Json(name = "subTag") @SerializedName("subTag") val subTag: String?,
    @Json(name = "globalTag") @SerializedName("globalTag") val globalTag: String,
    @Json(name = "fraud_data") @SerializedName("fraud_data") val fraudData: FraudDataAdapterFactory = FraudDataAdapterFactory
)
