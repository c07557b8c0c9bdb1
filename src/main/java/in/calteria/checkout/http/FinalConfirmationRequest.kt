/*
 * Describes the JSON body of a checkout final-confirmation call as a single immutable data class.
 * Every property carries both a Gson @SerializedName and a Moshi @Json annotation with the same
 * key, so either library reads and writes identical field names. The class implements
 * BaseFinalConfirmationRequest by overriding its action, ids, tag, subtag, analytics and item-list
 * properties, while the checkout-specific fields (pickup, drop, payment, tips, consents,
 * recommendations) live only here. Callers build it once per request, and copy() can derive a
 * variant with a few fields changed.
 */
package `in`.calteria.checkout.http

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.PickupDetailsRequest
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.finalconfirmation.BaseFinalConfirmationRequest

/**
 * Only action, requestId, taskReferenceId, pickupDetails, dropDetails, batchDeliveryType and
 * intent are non-null without defaults. Every other property is nullable, and with default
 * settings both Gson and Moshi leave null properties out of the output. The last nine parameters
 * default to null, so callers that predate them still compile by naming or omitting them. Several
 * Kotlin names differ from their wire keys: itemList is sent as "items", batchDeliveryType as
 * "delivery_type" and extraDataForCheckoutApi as "address_verification_data". Renaming a property
 * leaves the JSON unchanged, but editing a key means changing both annotations together, or the
 * two serializers will disagree.
 */
data class FinalConfirmationRequest(
        @SerializedName("action") @Json(name = "action") override val action: String,
        @SerializedName("request_id") @Json(name = "request_id") override val requestId: String,
        @SerializedName(
                "parent_task_reference_id"
        ) @Json(name = "parent_task_reference_id")
        override val parentTaskReferenceId: String?,
        @SerializedName("task_reference_id") @Json(name = "task_reference_id") override val taskReferenceId: String,
        @SerializedName("pickup_details") @Json(name = "pickup_details") val pickupDetails: PickupDetailsRequest,
        @SerializedName("drop_details") @Json(name = "drop_details") val dropDetails: DropDetailsRequest,
        @SerializedName("tag") @Json(name = "tag") override val tag: String?,
        @SerializedName("subtag") @Json(name = "subtag") override val subtag: String?,
        @SerializedName("secondary_subtag") @Json(name = "secondary_subtag") val secondarySubtag: String?,
        @SerializedName("analytics_data") @Json(name = "analytics_data") override val analyticsData: AnalyticsDataRequest?,
        @SerializedName("prescription_details") @Json(name = "prescription_details") val prescriptionDetails: PrescriptionData?,
        @SerializedName("special_instructions") @Json(name = "special_instructions") val specialInstructions: List<String>?,
        @SerializedName("discount_options") @Json(name = "discount_options") val discountOptions: List<DiscountOptions>?,
        @SerializedName("items") @Json(name = "items") override val itemList: ItemListDataRequest?,
        @SerializedName("confirmation_flags") @Json(name = "confirmation_flags") val confirmationFlags: List<String>?,
        @SerializedName("meta_string_hash") @Json(name = "meta_string_hash") val metaStringHash: Map<String, String>?,
        @SerializedName("delivery_type") @Json(name = "delivery_type") val batchDeliveryType: String,
        @SerializedName("is_age_consent_provided") @Json(name = "is_age_consent_provided") val isAgeConsentProvided: Boolean?,
        @SerializedName("selected_tip_option") @Json(name = "selected_tip_option") val selectedTipOption: SelectedTipOption?,
        @SerializedName("intent") @Json(name = "intent") val intent: String,
        @SerializedName("payment_data") @Json(name = "payment_data") val paymentData: CheckoutPaymentData?,
        @SerializedName("task_meta_fields") @Json(name = "task_meta_fields") val taskMetaFields: TaskMetaFields?,
        @SerializedName("edu_distance_consent_provided") @Json(name = "edu_distance_consent_provided") val eduDistanceConsentProvided: Boolean? = null,
        @SerializedName("age_verification_error") @Json(name = "age_verification_error") val ageVerificationError: String? = null,
        @SerializedName("address_verification_data") @Json(name = "address_verification_data") val extraDataForCheckoutApi: Map<String, String>? = null,
        @SerializedName("locations") @Json(name = "locations") val locations: SnappingDeciderLocations? = null,
        @SerializedName("is_coupon_code_banner_dismissed") @Json(name = "is_coupon_code_banner_dismissed") val isCouponCodeBannerDismissed: Boolean? = null,
        @SerializedName("refresh_recommendation") @Json(name = "refresh_recommendation") val refreshRecommendation: Boolean? = null,
        @SerializedName("recommendation_session_id") @Json(name = "recommendation_session_id") val recommendationSessionId: String? = null,
        @SerializedName("current_checkout_session_recommendation_shown") @Json(name = "current_checkout_session_recommendation_shown") val currentCheckoutSessionRecommendationShown: Boolean? = null,
        @SerializedName("added_recommendation_item") @Json(name = "added_recommendation_item") val addedRecommendationItem: ItemListDataRequest? = null
) : BaseFinalConfirmationRequest
