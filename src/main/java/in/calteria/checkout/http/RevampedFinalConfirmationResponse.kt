/*
 * Holds the checkout final-confirmation reply. Gson field annotations map its snake_case JSON keys
 * onto the properties, and most of those properties override BaseFinalConfirmationResponse. The
 * companion converts in both directions between the server's delivery-type text and the checked
 * state of a batching option.
 */
package `in`.calteria.checkout.http

import com.google.gson.annotations.SerializedName

import `in`.calteria.checkout.pojo.ActionData
import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.checkout.pojo.Bill
import `in`.calteria.checkout.pojo.CheckoutScreenData
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.DropDetailsResponse
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.checkout.pojo.PickupDetailsResponse
import `in`.calteria.finalconfirmation.BaseFinalConfirmationResponse

/**
 * Only analyticsData, items, discountOptions and batchDeliveryType are nullable here; bill carries
 * no SerializedName, so under Gson's default naming it is read from the key matching its field
 * name.
 */
data class RevampedFinalConfirmationResponse(

	@field:SerializedName("next_action")
	override val nextAction: String,

	@field:SerializedName("checkout_screen_data")
	override val checkoutScreenData: CheckoutScreenData,

	@field:SerializedName("task_reference_id")
	override val taskReferenceId: String,

	@field:SerializedName("invoice_id")
	override val invoiceId: String,

	@field:SerializedName("invoice")
	override val invoice: InvoiceData,

	@field:SerializedName("pickup_details")
	override val pickupDetails: PickupDetailsResponse,

	@field:SerializedName("drop_details")
	override val dropDetails: DropDetailsResponse,

	@field:SerializedName("analytics_data")
	override val analyticsData: AnalyticsDataResponse?,

	@field:SerializedName("action_response")
	override val actionResponse: ActionData,

	@field:SerializedName("tag")
	override val tag: String,

	@field:SerializedName("subtag")
	override val subtag: String,

	@field:SerializedName("items")
	override val items: ItemListDataResponse?,

	@field:SerializedName("discount_options")
	val discountOptions: List<DiscountOptions>?,

	@field:SerializedName("delivery_type")
    val batchDeliveryType: String?,
    val bill: Bill
) : BaseFinalConfirmationResponse {

    /**
     * These two constants are the only delivery-type strings the helpers below recognise or
     * produce.
     */
    companion object {
        private const val CHECK_BATCHING = "BATCH"
        private const val UNCHECK_BATCHING = "NOW"

        /**
         * True only for an exact "BATCH" match; null, "NOW" or any other value leaves the option
         * unchecked.
         */
        fun shouldCheckBatchOption(deliveryType: String?) =
            deliveryType == CHECK_BATCHING

        /**
         * Null counts as unchecked, so getBacthString(null) and getBacthString(false) both return
         * "NOW", while true returns "BATCH".
         */
        fun getBacthString(isChecked: Boolean?) =
            if (isChecked == true) CHECK_BATCHING else UNCHECK_BATCHING
    }


}
