/*
 * Converts OthersFinalConfirmationRequest to and from a JSON object whose names are mostly
 * snake_case. Nested objects and string lists go through adapters that are fetched from Moshi
 * once, at construction. fromJson reads each known name into a local nullable variable and skips
 * unknown names. It then checks the six non-null properties together, and either throws one
 * JsonDataException naming every missing one or builds the object. toJson writes the same fourteen
 * names that the options table matches, so a written object reads back through the same table.
 */
package `in`.calteria.revampedothers.http.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.SelectedTipOption

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter that converts OthersFinalConfirmationRequest to and from a JSON object. The string
 * is a label passed to NamedJsonAdapter.
 */
public class KotshiOthersFinalConfirmationRequestJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<OthersFinalConfirmationRequest>("KotshiJsonAdapter(OthersFinalConfirmationRequest)") {

    /**
     * Each nested adapter is looked up once here and reused by every call; the last argument
     * passes the property name along with the lookup. pickupDetails and dropDetails share the
     * DropDetailsRequest type but keep separate fields.
     */
    private val pickupDetailsAdapter: JsonAdapter<DropDetailsRequest> = moshi.adapter(DropDetailsRequest::class.java, setOf(), "pickupDetails")
    private val dropDetailsAdapter: JsonAdapter<DropDetailsRequest> = moshi.adapter(DropDetailsRequest::class.java, setOf(), "dropDetails")
    private val itemListAdapter: JsonAdapter<ItemListDataRequest> = moshi.adapter(ItemListDataRequest::class.java, setOf(), "itemList")
    private val analyticsDataAdapter: JsonAdapter<AnalyticsDataRequest> = moshi.adapter(AnalyticsDataRequest::class.java, setOf(), "analyticsData")
    /**
     * A plain Class cannot carry the String element type, so Types.newParameterizedType builds
     * List<String> for both list properties.
     */
    private val selectedCategoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "selectedCategories")
    private val confirmationFlagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "confirmationFlags")
    private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption> = moshi.adapter(SelectedTipOption::class.java, setOf(), "selectedTipOption")

    override fun fromJson(reader: JsonReader): OthersFinalConfirmationRequest? {
        // A top-level JSON null is consumed and yields a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<OthersFinalConfirmationRequest>()
        }

        // After the loop, a null local means the name never appeared, or appeared only as a JSON
        // null. A repeated name overwrites the earlier value, except that a later null string or
        // Boolean is skipped and the earlier value stays.
        var action: String? = null
        var requestId: String? = null
        var parentTaskReferenceId: String? = null
        var taskReferenceId: String? = null
        var pickupDetails: DropDetailsRequest? = null
        var dropDetails: DropDetailsRequest? = null
        var tag: String? = null
        var subtag: String? = null
        var itemList: ItemListDataRequest? = null
        var analyticsData: AnalyticsDataRequest? = null
        var selectedCategories: List<String>? = null
        var confirmationFlags: List<String>? = null
        var isAgeConsentProvided: Boolean? = null
        var selectedTipOption: SelectedTipOption? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options and consumes the name.
            // For example, "request_id" gives 1 and fills requestId. An unmatched name gives -1
            // and stays unread.
            when (reader.selectName(options)) {
                // A JSON null leaves the current value untouched.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else action = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else requestId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else parentTaskReferenceId = reader.nextString()
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else taskReferenceId = reader.nextString()
                // Object and list branches assign whatever the nested adapter returns, so a
                // repeated name always replaces the earlier value here.
                4 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
                5 -> dropDetails = dropDetailsAdapter.fromJson(reader)
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
                7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtag = reader.nextString()
                8 -> itemList = itemListAdapter.fromJson(reader)
                9 -> analyticsData = analyticsDataAdapter.fromJson(reader)
                10 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
                11 -> confirmationFlags = confirmationFlagsAdapter.fromJson(reader)
                // nextBoolean accepts only JSON true or false; any other token makes the reader
                // throw.
                12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isAgeConsentProvided = reader.nextBoolean()
                13 -> selectedTipOption = selectedTipOptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first because selectName did not consume the unmatched
                    // name. skipValue then drops the whole value, including nested objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect every missing required property before failing.
        var errorBuilder: StringBuilder? = null
        // action and confirmationFlags go through appendNullableError without a second name because their JSON
        // names equal the property names. The others pass their differing JSON name as its second argument.
        if (action == null) {
            // The builder is reassigned on each call so that every missing property is appended to
            // the same message. For example, input {"action":"a"} reaches the throw with
            // requestId, taskReferenceId, dropDetails, selectedCategories and confirmationFlags
            // all listed.
            errorBuilder = errorBuilder.appendNullableError("action")
        }
        if (requestId == null) {
            errorBuilder = errorBuilder.appendNullableError("requestId", "request_id")
        }
        if (taskReferenceId == null) {
            errorBuilder = errorBuilder.appendNullableError("taskReferenceId", "task_reference_id")
        }
        if (dropDetails == null) {
            errorBuilder = errorBuilder.appendNullableError("dropDetails", "drop_details")
        }
        if (selectedCategories == null) {
            errorBuilder = errorBuilder.appendNullableError("selectedCategories", "selected_categories")
        }
        if (confirmationFlags == null) {
            errorBuilder = errorBuilder.appendNullableError("confirmationFlags")
        }
        if (errorBuilder != null) {
            // The reader's current path is appended so the failure can be located inside a larger
            // document.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! operators cannot fail, because each property they touch would already have caused
        // the throw above. Optional properties pass through as null.
        var result = OthersFinalConfirmationRequest(
            action = action!!,
            requestId = requestId!!,
            parentTaskReferenceId = parentTaskReferenceId,
            taskReferenceId = taskReferenceId!!,
            pickupDetails = pickupDetails,
            dropDetails = dropDetails!!,
            tag = tag,
            subtag = subtag,
            itemList = itemList,
            analyticsData = analyticsData,
            selectedCategories = selectedCategories!!,
            confirmationFlags = confirmationFlags!!,
            isAgeConsentProvided = isAgeConsentProvided,
            selectedTipOption = selectedTipOption
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value: OthersFinalConfirmationRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Names must match the options table exactly for output to read back. Note that itemList
        // is written as "items" and confirmationFlags keeps its camelCase name. With Moshi's
        // default serializeNulls off, a null passed to writer.value drops that name from the
        // output.
        writer.name("action")
        writer.value(value.action)
        writer.name("request_id")
        writer.value(value.requestId)
        writer.name("parent_task_reference_id")
        writer.value(value.parentTaskReferenceId)
        writer.name("task_reference_id")
        writer.value(value.taskReferenceId)
        writer.name("pickup_details")
        pickupDetailsAdapter.toJson(writer, value.pickupDetails)
        writer.name("drop_details")
        dropDetailsAdapter.toJson(writer, value.dropDetails)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subtag")
        writer.value(value.subtag)
        writer.name("items")
        itemListAdapter.toJson(writer, value.itemList)
        writer.name("analytics_data")
        analyticsDataAdapter.toJson(writer, value.analyticsData)
        writer.name("selected_categories")
        selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
        writer.name("confirmationFlags")
        confirmationFlagsAdapter.toJson(writer, value.confirmationFlags)
        writer.name("is_age_consent_provided")
        writer.value(value.isAgeConsentProvided)
        writer.name("selected_tip_option")
        selectedTipOptionAdapter.toJson(writer, value.selectedTipOption)
        writer.endObject()
    }

    /**
     * Index i here is branch i in fromJson, so adding a name anywhere but the end means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "request_id",
        "parent_task_reference_id",
        "task_reference_id",
        "pickup_details",
        "drop_details",
        "tag",
        "subtag",
        "items",
        "analytics_data",
        "selected_categories",
        "confirmationFlags",
        "is_age_consent_provided",
        "selected_tip_option"
    )
}
