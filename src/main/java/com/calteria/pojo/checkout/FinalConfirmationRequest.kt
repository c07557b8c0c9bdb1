/*
 * Holds the checkout confirmation data: pickup and drop locations, task lists, pricing, coupon and
 * store fields, all nullable; for Gson serialization only the fraud field is renamed, to
 * "fraud_data".
 */
package com.calteria.pojo.checkout

import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.google.gson.annotations.SerializedName

/**
 * Only five fields default to null; every other field must be passed explicitly, even when null.
 */
data class FinalConfirmationRequest(
    val dzid: String? = null,
    val displayAddress: String? = null,
    val pickupDetails: LocationDetails?,
    val dropDetails: LocationDetails?,
    val list: List<TaskListItem>?,

    val tag: String?,
    val subTag: String?,

    val funnelId: String?,
    val userId: String?,
    val offerId: String?,
    val userEstimatedPrice: Double?,
    val taskId: String?,
    val selectedCategories: List<String>?,
    val preferred: Boolean?,
    val promotionId: String?,
    val isListing: Boolean?,
    val storeMetaString: String?,
    val parentTaskId: String? = null,
    val nonCatalogueList: List<NonSkuCartItem>? = null,
    val couponCode: String?,
    val couponAction: String?,
    val isUserSelectedAddress:Boolean?,
    @SerializedName("fraud_data")
    val frauData: String? = null,
)
