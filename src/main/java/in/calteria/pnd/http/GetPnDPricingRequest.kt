/*
 * Holds the request body for a pickup-and-drop pricing call, which Moshi serializes. Properties
 * with @Json are written under the snake_case key given there. The rest keep their Kotlin property
 * name as the key.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.SelectedTipOption

/**
 * discountOptions, selectedTipOption and otpRequired have no default, so every caller must pass
 * them, even when the value is null. The other optional properties fall back to their defaults;
 * for example, confirmation_flags is a one-element list.
 */
data class GetPnDPricingRequest(
    val action: String,
    @Json(name = "task_reference_id") val taskId: String,
    val tag: String,
    val subtag: String,
    @Json(name = "estimated_price") val userEstimatedValue: String,
    @Json(name = "pickup_details") val pickupDetails: AddressDetails,
    @Json(name = "drop_details") val dropDetails: AddressDetails,
    val nearbyLocationAllowed: Boolean = false,
    val parentTaskId: String? = null,
    @Json(name = "selected_categories") val selectedCategories: List<String>,
    @Json(name = "analytics_data") val analyticsData: AnalyticsData,
    @Json(name = "confirmation_flags") val confirmation_flags: List<String> = listOf("near_by_task"),
    val request_id: String = "",
    @Json(name = "discount_options") val discountOptions: DiscountOptions?,
    val fraudData: String? = null,
    @Json(name = "selected_tip_option") val selectedTipOption: SelectedTipOption?,
    @Json(name = "otp_required") val otpRequired: Boolean
)
