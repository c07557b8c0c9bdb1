/*
 * Converts a DeliveryAddressWidget to and from a JSON object with seven keys. Scalar keys are read
 * directly, and event_meta, styling and data are passed to Moshi adapters that are looked up once
 * when the class is built. fromJson requires only "id" and "data". The other five values go to the
 * constructor as they are, null when absent. toJson writes every key, and data goes through the
 * nested widget-data adapter.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeliveryAddressWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DeliveryAddressWidget>("KotshiJsonAdapter(DeliveryAddressWidget)") {
    /**
     * The type is Map<String, String>; if the JSON holds anything else, this adapter fails rather
     * than this class.
     */
    private val nullableMapOfStringStringAdapter:
        JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ),
        emptySet(), "eventMeta"
    )
    private val nullableStylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
    /**
     * The data payload is read and written as a whole through this adapter, whatever fields it
     * holds.
     */
    private val dataAdapter: JsonAdapter<DeliveryAddressWidgetData> =
        moshi.adapter(DeliveryAddressWidgetData::class.java, emptySet(), "data")
    /**
     * The index of each name here is the when branch that handles it, from 0 ("id") to 6 ("data").
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "event_meta", "disabled", "styling", "version", "data")

    override fun toJson(writer: JsonWriter, value: DeliveryAddressWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        // The JSON key "id" carries the widgetId property.
        writer.value(value.widgetId)
        writer.name("type")
        // The "type" key is written from viewTypeForBaseAdapter; when read back, "type" fills
        // _type, the second constructor argument.
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("event_meta")
        nullableMapOfStringStringAdapter.toJson(writer, value.eventMeta)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("styling")
        nullableStylingAdapter.toJson(writer, value.styling)
        writer.name("version")
        writer.value(value.version)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeliveryAddressWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _widgetId: String? = null
        var _type: String? = null
        var _eventMeta: Map<String, String>? = null
        // These values are boxed and nullable, so an absent key, or one set to JSON null, reaches
        // the constructor as null and not as false or 0.
        var _disabled: Boolean? = null
        var _styling: CustomStyling? = null
        var _version: Int? = null
        var _data: DeliveryAddressWidgetData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _widgetId = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _type = reader.nextString()
                }
                // A null map and an absent key both end up as null here, because no presence flag
                // is kept.
                2 -> _eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean needs a JSON true or false token, so a string or number value
                    // throws instead.
                    _disabled = reader.nextBoolean()
                }
                4 -> _styling = nullableStylingAdapter.fromJson(reader)
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt throws when the number does not fit an Int, for example 3000000000.
                    _version = reader.nextInt()
                }
                // A JSON null here makes _data null, and the required check below then rejects it.
                6 -> _data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        run {
            // Only widgetId and data are checked, so {"id":"w1","data":{…}} builds a widget with
            // type, eventMeta, disabled, styling and version all null.
            var missingProperty: StringBuilder? = null
            if (_widgetId == null) {
                missingProperty = missingProperty.appendNullableError("widgetId", "id")
            }
            if (_data == null) {
                missingProperty = missingProperty.appendNullableError("data")
            }
            if (missingProperty != null) {
                throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
            }
        }
        // At this point _widgetId and _data cannot be null, so the two !! operators do not throw.
        return DeliveryAddressWidget(_widgetId!!, _type, _eventMeta, _disabled, _styling, _version, _data!!)
    }
}
