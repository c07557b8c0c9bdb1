/*
 * Holds the app-wide configuration payload as one data class that either Gson or Moshi can build
 * from JSON. Each annotated property names its JSON key once for each library, with the same
 * string, so both parsers read the same payload.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.AddressConfigData
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.couponCode.model.CategoryCouponFtue
import `in`.calteria.store.revampSnackbar.SnackbarFtueConfig

/**
 * Unannotated properties are read from JSON keys spelled exactly like the property, which is why
 * some keep snake_case names. The JSON key taskConstraint fills cartTooltipLimitConstraint, so
 * that mapping exists only in the annotations. Only globalLastUpdatedTime is var, so callers can
 * update the timestamp in place; every other field changes only through copy. keys,
 * cartTooltipLimitConstraint, categoryCouponFtue and snackbarFtueConfig are non-null with no
 * default, so Kotlin callers must supply them, while friendlySubtag alone defaults to null.
 */
data class GlobalConfigData(
    val categoryConfig: GlobalConfigResponse?,
    var globalLastUpdatedTime: Long?,
    val messageBundle: MessageBundle?,
    val new_pnd_flow_version: String?,
    val security: Security?,
    val addressConfig: AddressConfigData?,
    val writeQueueEnabled: Boolean?,
    val login_prompt_text: LoginPromptText?,
    val paymentModes: PaymentModes?,
    @SerializedName("subtag_friendly")
    @Json(name = "subtag_friendly")
    val friendlySubtag: Map<String, String>? = null,
    val keys: AppKeys,
    @SerializedName("tracking_animations")
    @Json(name = "tracking_animations")
    val trackingAnimations: List<String>?,
    @SerializedName("categoryPageRedesign")
    @Json(name = "categoryPageRedesign")
    val categoryPageRedesign: CategoryPageRedesign?,
    @SerializedName("taskConstraint")
    @Json(name = "taskConstraint")
    val cartTooltipLimitConstraint: CartTooltipLimitConstraint,
    @SerializedName("discountedDeliveryToolTip")
    @Json(name = "discountedDeliveryToolTip")
    val discountedDeliveryToolTip: DiscountedDeliveryToolTip?,
    @SerializedName("delayedDeliveryOptionsToolTip")
    @Json(name = "delayedDeliveryOptionsToolTip")
    val delayedDeliveryOptionsToolTip: DelayedDeliveryOptionsToolTip?,
    @SerializedName("locationPermissionDialogue")
    @Json(name = "locationPermissionDialogue")
    val locationPermissionDialogue: LocationPermissionDialog?,
    @SerializedName("preferred_payment_mode_tooltip")
    @Json(name = "preferred_payment_mode_tooltip")
    val preferredPaymentModeTooltip: PreferredPaymentModeTooltipData?,
    @SerializedName("bxgy_bottomsheet")
    @Json(name = "bxgy_bottomsheet")
    val bxGyBottomSheetData: BxGyBottomSheetData?,
    @SerializedName("category_coupon_ftue")
    @Json(name = "category_coupon_ftue")
    val categoryCouponFtue: CategoryCouponFtue,
    @SerializedName("snackbarFtueConfig")
    @Json(name = "snackbarFtueConfig")
    val snackbarFtueConfig: SnackbarFtueConfig,
    @SerializedName("shimmer_text")
    @Json(name = "shimmer_text")
    val shimmerText: ShimmerText?
)
