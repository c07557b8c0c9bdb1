/*
 * Holds the parsed final confirmation payload for this flow. Each property carries both a Gson and
 * a Moshi name annotation, so either parser maps the same snake_case JSON keys onto it. All
 * properties but one override members of BaseFinalConfirmationResponse, so shared confirmation
 * code can read this response through that type. selectedCategories is declared only here and is
 * reachable only through this concrete class.
 */
package `in`.calteria.revampedothers.http.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ActionData
import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.checkout.pojo.CheckoutScreenData
import `in`.calteria.checkout.pojo.DropDetailsResponse
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.checkout.pojo.PickupDetailsResponse
import `in`.calteria.finalconfirmation.BaseFinalConfirmationResponse

/**
 * analyticsData and items are the only properties typed to accept null. As a data class, its
 * equals, hashCode and copy cover all thirteen properties. selectedCategories is a mutable
 * ArrayList, so any holder can change its contents after parsing.
 */
data class OthersFinalConfirmationResponse
(
    @SerializedName("next_action")
    @Json(name = "next_action") override val nextAction: String,

    @SerializedName("task_reference_id")
    @Json(name = "task_reference_id") override val taskReferenceId: String,

    @SerializedName("invoice_id")
    @Json(name = "invoice_id")
    override val invoiceId: String,

    @SerializedName("invoice")
    @Json(name = "invoice")
    override val invoice: InvoiceData,

    @SerializedName("pickup_details")
    @Json(name = "pickup_details")
    override val pickupDetails: PickupDetailsResponse,

    @SerializedName("drop_details")
    @Json(name = "drop_details")
    override val dropDetails: DropDetailsResponse,

    @SerializedName("analytics_data")
    @Json(name = "analytics_data")
    override val analyticsData: AnalyticsDataResponse?,

    @SerializedName("action_response")
    @Json(name = "action_response")
    override val actionResponse: ActionData,

    @SerializedName("tag")
    @Json(name = "tag")
    override val tag: String,

    @SerializedName("subtag")
    @Json(name = "subtag")
    override val subtag: String,

    @SerializedName("items")
    @Json(name = "items")
    override val items: ItemListDataResponse?,

    @SerializedName("selected_categories")
    @Json(name = "selected_categories")
    val selectedCategories : ArrayList<String>,

    @SerializedName("checkout_screen_data")
    @Json(name = "checkout_screen_data")
    override val checkoutScreenData: CheckoutScreenData

) : BaseFinalConfirmationResponse
