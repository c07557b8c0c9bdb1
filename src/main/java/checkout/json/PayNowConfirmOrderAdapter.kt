/*
 * Maps PayNowConfirmOrder to and from JSON. Only data is required. fromJson builds the model from
 * data and styling first, then uses copy to apply event_meta, disable and type, but only for keys
 * that appeared in the input. This keeps the model's own defaults for absent keys, while an
 * explicit JSON null still replaces them. Nested values go through adapters resolved once from
 * Moshi in init.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PayNowConfirmOrderAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<PayNowConfirmOrder>("KotshiJsonAdapter(PayNowConfirmOrder)") {
    private val dataAdapter: JsonAdapter<PayNowConfirmOrderData>
    /**
     * A Map<String, String> needs a parameterized type token, built with
     * Types.newParameterizedType, so that Moshi can find a map adapter.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>>
    private val stylingAdapter: JsonAdapter<CustomStyling>
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

    init {
        dataAdapter = moshi.adapter(PayNowConfirmOrderData::class.java, setOf(), "data")
        eventMetaAdapter =
            moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                setOf(),
                "eventMeta",
            )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    }

    override fun fromJson(reader: JsonReader): PayNowConfirmOrder? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<PayNowConfirmOrder>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var data: PayNowConfirmOrderData? = null
        var eventMeta: Map<String, String>? = null
        // These flags track whether a key was present, not whether it was non-null. That is why
        // copy can tell an absent key (keep the default) from an explicit null (store null).
        var eventMetaSet = false
        var disabled: Boolean? = null
        var disabledSet = false
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterSet = false
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = dataAdapter.fromJson(reader)

                1 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }

                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // The flag is set even when the value was a JSON null, so "disable": null
                    // clears the model's default, while a missing key keeps it.
                    disabledSet = true
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterSet = true
                }

                4 -> styling = stylingAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No other property is checked, so input holding only data still deserializes.
        if (data == null) {
            errorBuilder = errorBuilder.appendNullableError("data")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // Only data and styling go to the constructor, so the model supplies its defaults for the
        // other three before copy decides whether to replace them.
        var result =
            PayNowConfirmOrder(
                data = data!!,
                styling = styling,
            )
        // Properties absent from the JSON keep the model's defaults
        result =
            result.copy(
                eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
                disabled = if (disabledSet) disabled else result.disabled,
                viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
            )
        return result
    }

    override fun toJson(writer: JsonWriter, value: PayNowConfirmOrder?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        // disabled may be null; whether the key is then written or dropped depends on the writer's
        // serializeNulls setting.
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
