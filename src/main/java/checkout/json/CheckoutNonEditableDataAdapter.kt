/*
 * Converts between JSON objects and CheckoutNonEditableData using the keys "title", "items",
 * "disable", "type", "eventMeta" and "styling", and writes the same keys back. The nested adapters
 * are obtained from the supplied Moshi once, when the adapter is constructed, and reused on every
 * call. fromJson gathers values into locals and fails if "items" is missing. It then builds the
 * model and copies in only the optional fields whose keys the JSON actually named.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutNonEditableData
import `in`.calteria.checkout.pojo.SingleItemResponse
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CheckoutNonEditableData].
 */
class CheckoutNonEditableDataAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutNonEditableData>("KotshiJsonAdapter(" +
        "CheckoutNonEditableData)") {
    private val itemsAdapter: JsonAdapter<List<SingleItemResponse>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SingleItemResponse::class.java),
            setOf(), "items")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            setOf(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java,
            setOf(), "styling")
    /**
     * The position of each name here is the number matched in fromJson's when branches, so
     * reordering or inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title","items", "disable", "type", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): CheckoutNonEditableData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            // A top-level JSON null is consumed and returned as a null model rather than raising
            // an error.
            return reader.nextNull()
        }
        reader.beginObject()
        var title: String? = null
        var items: List<SingleItemResponse>? = null
        var styling: CustomStyling? = null
        var disabled: Boolean? = null
        // Each IsSet flag records that the key appeared, even with a null value. An explicit null
        // therefore overrides the model default: {"items":[],"disable":null} yields disabled =
        // null, while {"items":[]} keeps the default.
        var disabledIsSet: Boolean = false
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterIsSet: Boolean = false
        var eventMeta: Map<String, String>? = null
        var eventMetaIsSet: Boolean = false
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. A repeated key is read again, and
            // its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        title = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                1 ->
                    items = itemsAdapter.fromJson(reader)

                2 ->{
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        disabled = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                    disabledIsSet = true
                }
                3 ->{
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        viewTypeForBaseAdapter = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    viewTypeForBaseAdapterIsSet = true
                }

                4 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet = true
                }
                5 ->
                    styling = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, otherwise the next
                    // selectName call would start in the middle of the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var exception: StringBuilder? = null
        // "items" is required. If the key is absent or the adapter yields null, the name is
        // collected and a JsonDataException is thrown with the reader path appended.
        if (items == null) {
            exception = exception.appendNullableError("items")
        }
        if (exception != null) {
            throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
        }
        // items!! cannot fail because the check above throws first. styling has no flag, so an
        // absent key passes null to the constructor.
        val checkoutNonEditableData = CheckoutNonEditableData(title, items!!, styling = styling)
        // fields absent from the json keep the model's defaults
        return checkoutNonEditableData.copy(disabled = if( disabledIsSet ) disabled else checkoutNonEditableData.disabled,
                viewTypeForBaseAdapter = if( viewTypeForBaseAdapterIsSet) viewTypeForBaseAdapter else checkoutNonEditableData.viewTypeForBaseAdapter,
                eventMeta = if ( eventMetaIsSet ) eventMeta else checkoutNonEditableData.eventMeta)
    }

    override fun toJson(writer: JsonWriter, checkoutNonEditableData: CheckoutNonEditableData?) {
        if (checkoutNonEditableData == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(checkoutNonEditableData.title)
        writer.name("items")
        itemsAdapter.toJson(writer, checkoutNonEditableData.items)
        writer.name("disable")
        // Nullable fields go through writer.value, so whether null entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.value(checkoutNonEditableData.disabled)
        writer.name("type")
        writer.value(checkoutNonEditableData.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, checkoutNonEditableData.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, checkoutNonEditableData.styling)
        writer.endObject()
    }
}
