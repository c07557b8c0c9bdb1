/*
 * Models the checkout screen's server response, mapping JSON keys to typed properties for Gson
 * through SerializedName and for Moshi through Json. All but two properties are nullable, so a
 * section missing from the payload leaves its property null and callers must check it before use.
 * Nested types such as BlockerScreenData are filled in the same parse.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.store.udf.UDFDiscount

data class CheckoutScreenData(
    @SerializedName("finalPriceDisclaimer") val finalPriceDisclaimer: String?,
    @SerializedName("nearByAddress") @Json(name = "nearByAddress") val nearByAddress: List<NearbyAddressItem>?,
    @SerializedName("savingsBanner") val savingsBanner: SavingsBanner?,
    @SerializedName("totalTaskSavingsText") @Json(name = "totalTaskSavingsText") val totalTaskSavingsText: String?,
    @SerializedName("totalAmountStrikedText") @Json(name = "totalAmountStrikedText") val totalAmountStrikeText: String?,
    @SerializedName("need_more_pickup_address_details") @Json(name = "need_more_pickup_address_details") val needMorePickupDetails: Boolean,
    @SerializedName("need_more_drop_address_details") @Json(name = "need_more_drop_address_details") val needMoreDropDetails: Boolean,
    @SerializedName("coupon_code_data") val couponCodeData: CouponCodeData?,
    @SerializedName("promo_details") val promoDetails: PromoDetails?,
    @SerializedName("prescription_details") val prescriptionDetails: PrescriptionDetails?,
    @SerializedName("blocker") @Json(name = "blocker") val blocker: BlockerScreenData?,
    @SerializedName("notification") val notification: NotificationData?,
    @SerializedName("block_task_creation") @Json(name = "block_task_creation") val blockTaskCreation: Boolean?,
    @SerializedName("total_savings") val savings: Savings?,
    @SerializedName("batch_data") val batchData: BatchData?,
    @SerializedName("age_consent_details_blocker_data") val ageConsentDetailsBlockerData: AgeConsentDetailsBlockerData?,
    @SerializedName("age_consent_details_widget_data") val ageConsentDetailsWidgetData: AgeConsentDetailsWidgetData?,
    @SerializedName("delivery_request_check") @Json(name = "delivery_request_check") val deliveryRequestCheck: DeliveryRequestCheckData?,
    @SerializedName("udfOfferInfo") @Json(name = "udfOfferInfo") val udfDiscount: UDFDiscount?,
    val showChangeLocationNotif: String?,
    @SerializedName("tipping_data") @Json(name = "tipping_data") val tippingData: TippingData?
)
