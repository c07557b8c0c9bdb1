/*
 * Converts DeliveryOptions to and from JSON, where only data is required. The optional event_meta,
 * disable and type keys are tracked in a bit mask. fromJson first builds a DeliveryOptions from
 * data and styling alone. It then copies that object, replacing only the properties whose keys
 * appeared, so absent keys keep whatever the constructor supplies. writeOptions writes all five
 * keys on every call, and toJson only forwards to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.DeliveryOptions
import `in`.core.checkout.model.DeliveryOptionsData
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class DeliveryOptionsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DeliveryOptions>("KotshiJsonAdapter(DeliveryOptions)") {
    val dataAdapter: JsonAdapter<DeliveryOptionsData?> = moshi.adapter(
        DeliveryOptionsData::class.java, emptySet(), "data"
    )
    /**
     * Mapping MutableMap with String keys and values gives Moshi's map adapter, which is typed
     * here as a read-only Map.
     */
    val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, String::class.java
        ),
        emptySet(), "eventMeta"
    )
    val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )
    /**
     * Keys are matched by index, so positions 0 to 4 must stay aligned with the when branches in
     * fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "event_meta", "disable",
        "styling",
        "type"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeliveryOptions? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // One bit per optional property present in the JSON; absent ones keep the defaults
        var bits: Int = 0x0
        var data: DeliveryOptionsData? = null
        var eventMeta: Map<String, String>? = null
        var disabled: Boolean? = null
        var styling: CustomStyling? = null
        var viewTypeForBaseAdapter: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    // The bit is set even when the value is JSON null, so an explicit null
                    // replaces the default with null, while an absent key keeps the default.
                    bits = bits or 0x2
                }
                2 -> {
                    // An explicit null is skipped but still marked as seen. For example,
                    // {"data":{…},"disable":null} ends with disabled = null rather than the
                    // constructor's default.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else disabled = reader.nextBoolean()
                    bits = bits or 0x4
                }
                // Styling has no bit and goes straight into the constructor, so an absent key
                // passes null instead of any default.
                3 -> styling = stylingAdapter.fromJson(reader)
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else viewTypeForBaseAdapter = reader.nextString()
                    bits = bits or 0x8
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var builder: StringBuilder? = null
        // Data is the only property checked, so an object missing everything else still parses.
        if (data == null) {
            builder = null.appendNullableError("data")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // This intermediate object supplies the defaults that the copy below falls back on.
        val result = DeliveryOptions(data!!, styling = styling)
        // With {"data":{…}} alone, bits is 0, every branch takes result's own value, and the
        // result equals the freshly constructed object.
        return result.copy(
            eventMeta = if (bits and 0x2 == 0x2) eventMeta else result.eventMeta,
            disabled = if (bits and 0x4 == 0x4) disabled else result.disabled,
            viewTypeForBaseAdapter = if (bits and 0x8 == 0x8) viewTypeForBaseAdapter
            else result.viewTypeForBaseAdapter
        )
    }

    @Throws(IOException::class)
    fun writeOptions(writer: JsonWriter, options: DeliveryOptions?) {
        if (options == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, options.data)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, options.eventMeta)
        writer.name("disable")
        writer.value(options.disabled)
        writer.name("styling")
        stylingAdapter.toJson(writer, options.styling)
        writer.name("type")
        writer.value(options.viewTypeForBaseAdapter)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DeliveryOptions?) {
        writeOptions(writer, value)
    }
}
