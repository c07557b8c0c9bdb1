/*
 * Holds the fields of one request body, which Gson turns into JSON, with the products, pickup and
 * drop locations and an optional tip choice.
 */
package `in`.calteria.others.http

import com.calteria.pojo.sku.requests.Product
import com.google.gson.annotations.SerializedName

import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.others.RedefinedLocation

/**
 * Without a rename, each property's Kotlin name is its JSON key. Only fraudData is a var, so it
 * can be set after the object is built.
 */
data class GetPricingRequest(
    val action: String? = null,
    val userId: String,
    val taskId: String,
    val parentTaskId: String? = null,
    val tag: String,
    val subTag: String?,
    val globalTag: String,
    val funnelId: String,
    val selectedCategories: List<String>,
    val list: List<Product>,
    val userEstimatedValue: Double?,
    val pickupDetails: Location?,
    val dropDetails: Location?,
    val nearbyLocationAllowed: Boolean = false,
    val isUserSelectedAddress: Boolean = false,
    @SerializedName(value ="fraud_data") var fraudData: String? = null,
    val isAgeConsentProvided: Boolean? = null,
    @SerializedName("selected_tip_option")
    val selectedTipOption: SelectedTipOption? = null,
) {
    /**
     * Wraps the location so pickup and drop details serialize under a nested "location" key.
     */
    data class Location(val location: RedefinedLocation)
}
