/*
 * Describes the body of a final-confirmation request for the "others" flow, implementing
 * BaseFinalConfirmationRequest for the shared task, tag, item and analytics fields. It adds pickup
 * and drop details, chosen categories, confirmation flags, age consent and tip choice. Each field
 * carries matching Gson and Moshi annotations, so either library reads and writes the same
 * snake_case keys.
 */
package `in`.calteria.revampedothers.http.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.finalconfirmation.BaseFinalConfirmationRequest

/**
 * Wire keys come from the annotations, not the property names: itemList is sent as "items".
 * Renaming a property leaves the JSON unchanged, but editing one annotation without its twin makes
 * Gson and Moshi disagree. Only parentTaskReferenceId, pickupDetails, tag, subtag, itemList,
 * analyticsData, isAgeConsentProvided and selectedTipOption are nullable.
 */
data class OthersFinalConfirmationRequest(

    @SerializedName("action")
    @Json(name = "action")
    override val action: String,

    @SerializedName("request_id")
    @Json(name = "request_id")
    override val requestId: String,

    @SerializedName("parent_task_reference_id")
    @Json(name = "parent_task_reference_id")
    override val parentTaskReferenceId: String?,

    @SerializedName("task_reference_id")
    @Json(name = "task_reference_id")
    override val taskReferenceId: String,

    @SerializedName("pickup_details")
    @Json(name = "pickup_details")
    val pickupDetails: DropDetailsRequest?,

    @SerializedName("drop_details")
    @Json(name = "drop_details")
    val dropDetails: DropDetailsRequest,

    @SerializedName("tag")
    @Json(name = "tag")
    override val tag: String?,

    @SerializedName("subtag")
    @Json(name = "subtag")
    override val subtag: String?,

    @SerializedName("items")
    @Json(name = "items")
    override val itemList: ItemListDataRequest?,

    @SerializedName("analytics_data")
    @Json(name = "analytics_data")
    override val analyticsData: AnalyticsDataRequest?,

    @SerializedName("selected_categories")
    @Json(name = "selected_categories")
    val selectedCategories: List<String>,

    @SerializedName("confirmation_flags")
    @Json(name = "confirmation_flags")
    val confirmationFlags: List<String>,

    @SerializedName("is_age_consent_provided")
    @Json(name = "is_age_consent_provided")
    val isAgeConsentProvided: Boolean?,

    @SerializedName("selected_tip_option")
    @Json(name = "selected_tip_option")
    val selectedTipOption: SelectedTipOption?,

) : BaseFinalConfirmationRequest
