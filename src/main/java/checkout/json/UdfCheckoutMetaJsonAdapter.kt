/*
 * Converts UDFCheckoutMeta to and from a JSON object whose only required part is the data object;
 * action, event_meta, disable, type and styling are optional. Nested values are parsed by Moshi
 * adapters built once in the constructor, and disable and type are read directly as a boolean and
 * a string. fromJson fails only when data is null. It passes data, action and styling to the
 * constructor, then uses copy to override eventMeta, disabled and viewTypeForBaseAdapter only for
 * the keys the JSON actually held. writeUdfCheckoutMeta writes all six keys, and toJson casts and
 * forwards to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.UDFCheckoutMeta
import `in`.core.checkout.model.UDFCheckoutMetaData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class UdfCheckoutMetaJsonAdapter internal constructor(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(UDFCheckoutMeta)") {
    private val dataAdapter: JsonAdapter<UDFCheckoutMetaData> = moshi.adapter(
        UDFCheckoutMetaData::class.java, emptySet(), "data"
    )

    /**
     * Declared nullable, matching action being passed to the constructor as possibly null.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(
        HomeScreenAction::class.java, emptySet(), "action"
    )

    /**
     * Reads event_meta as a map from string to string; the parameterized type is needed because
     * generic types are erased at runtime.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.javaObjectType, String::class.javaObjectType
        ), emptySet(), "eventMeta"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )

    /**
     * JSON keys differ from property names for three entries: event_meta is eventMeta, disable is
     * disabled, type is viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "action", "event_meta", "disable", "type", "styling")

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): UDFCheckoutMeta? {
        if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
        jsonReader.beginObject()
        // Only these three properties get flags, because they are the ones applied through copy
        // over constructor defaults.
        var isEventMetaDeserialized = false
        var isDisabledCheckDeserialized = false
        var isViewTypeForBaseAdapterDeserialized = false
        var data: UDFCheckoutMetaData? = null
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var disabledCheck: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var styling: CustomStyling? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(jsonReader)
                // If action or styling is absent it stays null and goes to the constructor as
                // null, with no default kept.
                1 -> action = actionAdapter.fromJson(jsonReader)
                2 -> {
                    eventMeta = eventMetaAdapter.fromJson(jsonReader)
                    isEventMetaDeserialized = true
                }
                // Unlike is_batched in BatchData, the flag is set even for an explicit null, so
                // {"data":{...},"disable":null} yields disabled = null rather than the default.
                3 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        disabledCheck = jsonReader.nextBoolean()
                    }
                    isDisabledCheckDeserialized = true
                }
                // The same rule holds for type: "type": null replaces the default
                // viewTypeForBaseAdapter with null, while a missing key keeps it.
                4 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = jsonReader.nextString()
                    }
                    isViewTypeForBaseAdapterDeserialized = true
                }
                5 -> styling = stylingAdapter.fromJson(jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                else -> {}
            }
        }
        jsonReader.endObject()
        var message: StringBuilder? = null
        if (data == null) {
            // data is the single required value, so the message builder starts from null.
            message = null.appendNullableError("data")
        }
        if (message != null) {
            message.append(" (at path ").append(jsonReader.path).append(')')
            throw JsonDataException(message.toString())
        }
        // data!! cannot fail after the check above.
        val result = UDFCheckoutMeta(
            data!!, action, styling = styling
        )
        // Properties missing from the JSON keep the constructor defaults.
        return result.copy(
            eventMeta = if (isEventMetaDeserialized) eventMeta else result.eventMeta,
            disabled = if (isDisabledCheckDeserialized) disabledCheck else result.disabled,
            viewTypeForBaseAdapter = if (isViewTypeForBaseAdapterDeserialized) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter
        )
    }

    @Throws(IOException::class)
    fun writeUdfCheckoutMeta(writer: JsonWriter, value: UDFCheckoutMeta?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        // disabled and viewTypeForBaseAdapter go through writer.value, which takes nullable
        // values, so a null is written as a JSON null.
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // Passing anything other than a UDFCheckoutMeta or null throws ClassCastException at this
        // cast.
        writeUdfCheckoutMeta(writer, value as UDFCheckoutMeta?)
    }

}
