/*
 * Converts PndConfirmOrderRequest to and from JSON, mapping invoiceId and taskId to invoice_id and
 * task_reference_id and handing the category list, the non-critical task data and the delivery
 * preferences to adapters from the supplied Moshi. Reading collects each key into a local and
 * requires four of them. It then builds the request in two steps: the constructor supplies
 * parentTaskId's default, and copy overrides it only when the key was present. The two delegated
 * objects are optional.
 */
package `in`.calteria.pnd.http

import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiPndConfirmOrderRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PndConfirmOrderRequest>("KotshiJsonAdapter(PndConfirmOrderRequest)") {
    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * String elements rather than a raw List.
     */
    private val selectedCategoriesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "selectedCategories")

    private val nonCriticalTaskDataAdapter: JsonAdapter<NonCriticalTaskData> =
            moshi.adapter(NonCriticalTaskData::class.java, emptySet(),
            "nonCriticalTaskData")

    private val deliveryPreferencesAdapter: JsonAdapter<DeliveryPreferences> =
            moshi.adapter(DeliveryPreferences::class.java, emptySet(),
            "deliveryPreferences")

    /**
     * Positions 0 to 6 correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invoice_id", "task_reference_id",
            "selectedCategories", "metaString", "parentTaskId", "non_critical_task_data", "delivery_preferences")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PndConfirmOrderRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("invoice_id")
        writer.value(value.invoiceId)
        writer.name("task_reference_id")
        writer.value(value.taskId)
        writer.name("selectedCategories")
        selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
        writer.name("metaString")
        writer.value(value.metaString)
        // parentTaskId is written like any other field, and reading back a written null yields
        // null rather than the default, because the key is then present.
        writer.name("parentTaskId")
        writer.value(value.parentTaskId)
        writer.name("non_critical_task_data")
        nonCriticalTaskDataAdapter.toJson(writer, value.nonCriticalTaskData)
        writer.name("delivery_preferences")
        deliveryPreferencesAdapter.toJson(writer, value.deliveryPreferences)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PndConfirmOrderRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var invoiceId: String? = null
        var taskId: String? = null
        var selectedCategories: List<String>? = null
        var metaString: String? = null
        var parentTaskId: String? = null
        var parentTaskIsSet = false
        var nonCriticalTaskData: NonCriticalTaskData? = null
        var deliveryPreferences: DeliveryPreferences? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                    invoiceId = reader.nextString()
                } else {
                    reader.skipValue()
                }
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                    taskId = reader.nextString()
                } else {
                    reader.skipValue()
                }
                2 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)

                3 -> if (reader.peek() != JsonReader.Token.NULL) {
                    metaString = reader.nextString()
                } else {
                    reader.skipValue()
                }
                // The flag is set whenever the key appears, even with a JSON null, so
                // "parentTaskId": null turns the default into null while a missing key keeps it; a
                // repeated key with a later null keeps the earlier string but still sets the flag.
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        parentTaskId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    parentTaskIsSet = true
                }
                // Both objects are optional: an absent key leaves them null, and for a JSON null
                // whatever the delegate returns is passed on.
                5 -> nonCriticalTaskData = nonCriticalTaskDataAdapter.fromJson(reader)

                6 -> deliveryPreferences = deliveryPreferencesAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // For the renamed fields the error names both the property and its JSON key, so a body
        // missing invoice_id and metaString produces one message covering invoiceId with
        // invoice_id, and metaString.
        var errors: StringBuilder? = null
        if (invoiceId == null) {
            errors = errors.appendNullableError("invoiceId", "invoice_id")
        }
        if (taskId == null) {
            errors = errors.appendNullableError("taskId", "task_reference_id")
        }
        if (selectedCategories == null) {
            errors = errors.appendNullableError("selectedCategories")
        }
        if (metaString == null) {
            errors = errors.appendNullableError("metaString")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // parentTaskId keeps the constructor's default unless the JSON contained the key
        val request = PndConfirmOrderRequest(invoiceId!!, taskId!!, selectedCategories!!,
                metaString!!, nonCriticalTaskData = nonCriticalTaskData, deliveryPreferences = deliveryPreferences)
        // With no parentTaskId key the copy passes the default back unchanged; with
        // "parentTaskId":"p1" the result carries p1, while every other field is the one given to
        // the constructor.
        return request.copy(parentTaskId = if (!parentTaskIsSet) request.parentTaskId else parentTaskId)

    }
}
