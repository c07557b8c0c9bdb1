/*
 * Converts AppRatingHeader, the header item of the rating flow, to and from a JSON object keyed
 * data, event_meta, disable, type and styling. Its data payload goes through the
 * AppRatingHeaderData adapter, and event_meta and styling use adapters taken from Moshi at
 * construction. Reading buffers every key into locals, fails unless data is present and non-null,
 * and builds the header from data and styling. It then copies in eventMeta, disabled and
 * viewTypeForBaseAdapter only for keys that occurred. Writing always outputs all five keys.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppRatingHeader>("KotshiJsonAdapter(AppRatingHeader)") {

    /**
     * Looked up once per adapter instance; construction fails if Moshi has no adapter for these
     * types.
     */
    private val dataAdapter: JsonAdapter<AppRatingHeaderData> = moshi.adapter<AppRatingHeaderData>(AppRatingHeaderData::class.java, emptySet(), "data")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, emptySet(), "styling")

    /**
     * selectName returns a position in this list, so reordering it would route values to the wrong
     * branch. disable and type are the JSON names for disabled and viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

    override fun fromJson(reader: JsonReader): AppRatingHeader? {
        // A null token returns null for the whole header.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _result: AppRatingHeader? = null
        reader.beginObject()
        var data___Value: AppRatingHeaderData? = null
        var eventMeta___Value: Map<String, String>? = null
        // These flags let a key sent as null override the constructor default, while an absent key
        // leaves the default untouched.
        var eventMeta___IsPresent = false
        var disabled___Value: Boolean? = null
        var disabled___IsPresent = false
        var viewTypeForBaseAdapter___Value: String? = null
        var viewTypeForBaseAdapter___IsPresent = false
        var styling___Value: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated data key keeps its last value; null is rejected after the loop.
                    data___Value = dataAdapter.fromJson(reader)
                }
                1 -> {
                    eventMeta___Value = eventMetaAdapter.fromJson(reader)
                    eventMeta___IsPresent = true
                }
                2 -> {
                    // For instance, "disable": null leaves disabled___Value null but sets the
                    // flag, so the result gets disabled = null.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled___Value = reader.nextBoolean()
                    }
                    disabled___IsPresent = true
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter___Value = reader.nextString()
                    }
                    viewTypeForBaseAdapter___IsPresent = true
                }
                4 -> {
                    styling___Value = stylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown names and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // data is the single required field. The path in the message is read after the object has
        // been closed.
        if (data___Value == null) {
            _errorBuilder = _errorBuilder.appendNullableError("data")
        }
        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        _result = AppRatingHeader(
            data = data___Value!!,
            styling = styling___Value
        )
        // Each optional copy acts on one field only, so the three run independently in any order.
        if (eventMeta___IsPresent) {
            _result = _result.copy(eventMeta = eventMeta___Value)
        }
        if (disabled___IsPresent) {
            _result = _result.copy(disabled = disabled___Value)
        }
        if (viewTypeForBaseAdapter___IsPresent) {
            _result = _result.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter___Value)
        }
        return _result
    }

    /**
     * Every key is written, nulls included; the writer's serializeNulls setting decides whether
     * null pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: AppRatingHeader?) {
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
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
