/*
 * Converts OthersFinalConfirmationResponse to and from a JSON object whose names are mostly
 * snake_case. Nested objects and the category list go through adapters fetched from Moshi once, at
 * construction. fromJson collects each known name into a local nullable variable and ignores
 * unknown names. It then requires eleven of the thirteen properties, leaving only analyticsData
 * and items optional, and reports every missing one in a single JsonDataException. toJson writes
 * the thirteen names that the options table matches, in the same order, so its output reads back
 * here.
 */
package `in`.calteria.revampedothers.http.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.ActionData
import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.checkout.pojo.CheckoutScreenData
import `in`.calteria.checkout.pojo.DropDetailsResponse
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.checkout.pojo.PickupDetailsResponse

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter that converts OthersFinalConfirmationResponse to and from a JSON object. The
 * string is a label passed to NamedJsonAdapter.
 */
public class KotshiOthersFinalConfirmationResponseJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<OthersFinalConfirmationResponse>("KotshiJsonAdapter(OthersFinalConfirmationResponse)") {

    /**
     * These adapters are resolved once and shared by every fromJson and toJson call; the last
     * argument passes the property name along with the lookup.
     */
    private val invoiceAdapter: JsonAdapter<InvoiceData> = moshi.adapter(InvoiceData::class.java, setOf(), "invoice")
    private val pickupDetailsAdapter: JsonAdapter<PickupDetailsResponse> = moshi.adapter(PickupDetailsResponse::class.java, setOf(), "pickupDetails")
    private val dropDetailsAdapter: JsonAdapter<DropDetailsResponse> = moshi.adapter(DropDetailsResponse::class.java, setOf(), "dropDetails")
    private val analyticsDataAdapter: JsonAdapter<AnalyticsDataResponse> = moshi.adapter(AnalyticsDataResponse::class.java, setOf(), "analyticsData")
    private val actionResponseAdapter: JsonAdapter<ActionData> = moshi.adapter(ActionData::class.java, setOf(), "actionResponse")
    private val itemsAdapter: JsonAdapter<ItemListDataResponse> = moshi.adapter(ItemListDataResponse::class.java, setOf(), "items")
    /**
     * The parameterized type carries the String element type for selectedCategories, which a plain
     * Class cannot express.
     */
    private val selectedCategoriesAdapter: JsonAdapter<ArrayList<String>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java), setOf(), "selectedCategories")
    private val checkoutScreenDataAdapter: JsonAdapter<CheckoutScreenData> = moshi.adapter(CheckoutScreenData::class.java, setOf(), "checkoutScreenData")

    override fun fromJson(reader: JsonReader): OthersFinalConfirmationResponse? {
        // A top-level JSON null is consumed and returns null rather than an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<OthersFinalConfirmationResponse>()
        }

        // A local that is still null after the loop marks the property as absent. For the string
        // properties it can also mean the value was a JSON null, because those branches skip nulls
        // and keep any earlier value from a repeated name.
        var nextAction: String? = null
        var taskReferenceId: String? = null
        var invoiceId: String? = null
        var invoice: InvoiceData? = null
        var pickupDetails: PickupDetailsResponse? = null
        var dropDetails: DropDetailsResponse? = null
        var analyticsData: AnalyticsDataResponse? = null
        var actionResponse: ActionData? = null
        var tag: String? = null
        var subtag: String? = null
        var items: ItemListDataResponse? = null
        var selectedCategories: ArrayList<String>? = null
        var checkoutScreenData: CheckoutScreenData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options and consumes the name.
            // For example, "action_response" gives 7 and fills actionResponse. An unmatched name
            // gives -1 and stays unread.
            when (reader.selectName(options)) {
                // A JSON null leaves the current value untouched.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else nextAction = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else taskReferenceId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else invoiceId = reader.nextString()
                // Object branches assign the nested adapter's result directly, so a repeated name
                // always overwrites the earlier value, even with whatever the adapter returns for
                // a null.
                3 -> invoice = invoiceAdapter.fromJson(reader)
                4 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
                5 -> dropDetails = dropDetailsAdapter.fromJson(reader)
                6 -> analyticsData = analyticsDataAdapter.fromJson(reader)
                7 -> actionResponse = actionResponseAdapter.fromJson(reader)
                8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
                9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtag = reader.nextString()
                10 -> items = itemsAdapter.fromJson(reader)
                11 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
                12 -> checkoutScreenData = checkoutScreenDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be skipped before its value, because selectName left
                    // it in place. skipValue drops nested structures whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect every missing required property before failing.
        var errorBuilder: StringBuilder? = null
        if (nextAction == null) {
            // Unlike the request, tag and subtag are required here, so a response missing only
            // those two throws with both named in one message.
            errorBuilder = errorBuilder.appendNullableError("nextAction", "next_action")
        }
        if (taskReferenceId == null) {
            errorBuilder = errorBuilder.appendNullableError("taskReferenceId", "task_reference_id")
        }
        if (invoiceId == null) {
            errorBuilder = errorBuilder.appendNullableError("invoiceId", "invoice_id")
        }
        // invoice, tag and subtag go through appendNullableError without a second name because their JSON names
        // equal the property names.
        if (invoice == null) {
            errorBuilder = errorBuilder.appendNullableError("invoice")
        }
        if (pickupDetails == null) {
            errorBuilder = errorBuilder.appendNullableError("pickupDetails", "pickup_details")
        }
        if (dropDetails == null) {
            errorBuilder = errorBuilder.appendNullableError("dropDetails", "drop_details")
        }
        if (actionResponse == null) {
            errorBuilder = errorBuilder.appendNullableError("actionResponse", "action_response")
        }
        if (tag == null) {
            errorBuilder = errorBuilder.appendNullableError("tag")
        }
        if (subtag == null) {
            errorBuilder = errorBuilder.appendNullableError("subtag")
        }
        if (selectedCategories == null) {
            errorBuilder = errorBuilder.appendNullableError("selectedCategories", "selected_categories")
        }
        if (checkoutScreenData == null) {
            errorBuilder = errorBuilder.appendNullableError("checkoutScreenData", "checkout_screen_data")
        }
        if (errorBuilder != null) {
            // The message ends with the reader's current path, which marks where in the input the
            // object ended.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Every !! here covers a property already checked above, so it cannot throw. analyticsData
        // and items stay nullable and pass through unchecked.
        var result = OthersFinalConfirmationResponse(
            nextAction = nextAction!!,
            taskReferenceId = taskReferenceId!!,
            invoiceId = invoiceId!!,
            invoice = invoice!!,
            pickupDetails = pickupDetails!!,
            dropDetails = dropDetails!!,
            analyticsData = analyticsData,
            actionResponse = actionResponse!!,
            tag = tag!!,
            subtag = subtag!!,
            items = items,
            selectedCategories = selectedCategories!!,
            checkoutScreenData = checkoutScreenData!!
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value: OthersFinalConfirmationResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Each name written here must equal its entry in options, or fromJson will skip it on the
        // way back. With Moshi's default serializeNulls off, a null from writer.value omits the
        // name.
        writer.name("next_action")
        writer.value(value.nextAction)
        writer.name("task_reference_id")
        writer.value(value.taskReferenceId)
        writer.name("invoice_id")
        writer.value(value.invoiceId)
        writer.name("invoice")
        invoiceAdapter.toJson(writer, value.invoice)
        writer.name("pickup_details")
        pickupDetailsAdapter.toJson(writer, value.pickupDetails)
        writer.name("drop_details")
        dropDetailsAdapter.toJson(writer, value.dropDetails)
        writer.name("analytics_data")
        analyticsDataAdapter.toJson(writer, value.analyticsData)
        writer.name("action_response")
        actionResponseAdapter.toJson(writer, value.actionResponse)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subtag")
        writer.value(value.subtag)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("selected_categories")
        selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
        writer.name("checkout_screen_data")
        checkoutScreenDataAdapter.toJson(writer, value.checkoutScreenData)
        writer.endObject()
    }

    /**
     * The position of each name is the branch number used in fromJson. Reordering or inserting
     * entries without renumbering those branches would fill the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "next_action",
        "task_reference_id",
        "invoice_id",
        "invoice",
        "pickup_details",
        "drop_details",
        "analytics_data",
        "action_response",
        "tag",
        "subtag",
        "items",
        "selected_categories",
        "checkout_screen_data"
    )
}
