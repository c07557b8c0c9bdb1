/*
 * Converts AppRatingDecision to and from a JSON object with the keys data, event_meta, disable,
 * type and styling. The nested data, the event_meta string map and styling are handled by adapters
 * taken from the Moshi instance when this adapter is built. fromJson first buffers each key's
 * value in a local and rejects a missing or null data. It then builds the object from data and
 * styling, and afterwards overwrites eventMeta, disabled and viewTypeForBaseAdapter through copy
 * only for keys that actually appeared. toJson writes the same five keys in a fixed order.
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

class KotshiAppRatingDecisionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppRatingDecision>("KotshiJsonAdapter(AppRatingDecision)") {

    /**
     * Resolved once in the constructor, so construction fails if the given Moshi cannot supply an
     * adapter for AppRatingDecisionData or CustomStyling.
     */
    private val dataAdapter: JsonAdapter<AppRatingDecisionData> = moshi.adapter<AppRatingDecisionData>(AppRatingDecisionData::class.java, emptySet(), "data")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, emptySet(), "styling")

    /**
     * The index selectName returns is a name's position in this list, so the when branches in
     * fromJson depend on this exact order. The JSON keys disable and type feed the disabled and
     * viewTypeForBaseAdapter properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

    override fun fromJson(reader: JsonReader): AppRatingDecision? {
        // A JSON null in place of the whole object yields null rather than an AppRatingDecision.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _result: AppRatingDecision? = null
        reader.beginObject()
        var data___Value: AppRatingDecisionData? = null
        var eventMeta___Value: Map<String, String>? = null
        // Each IsPresent flag tells an absent key apart from a key whose value is null. An absent
        // key keeps the constructor's default, while a null value sets the property to null.
        var eventMeta___IsPresent = false
        var disabled___Value: Boolean? = null
        var disabled___IsPresent = false
        var viewTypeForBaseAdapter___Value: String? = null
        var viewTypeForBaseAdapter___IsPresent = false
        var styling___Value: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If data appears more than once, the last occurrence wins. A value the nested
                    // adapter reads as null fails the required check below.
                    data___Value = dataAdapter.fromJson(reader)
                }
                1 -> {
                    eventMeta___Value = eventMetaAdapter.fromJson(reader)
                    eventMeta___IsPresent = true
                }
                2 -> {
                    // A null is consumed and left unset, but the key still counts as present. For
                    // example, input with "disable": null ends in copy(disabled = null), not the
                    // default.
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
                    // Unknown keys are dropped together with their value so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // data is the only required key. reader.path is read after endObject, so the message
        // points at the enclosing object.
        if (data___Value == null) {
            _errorBuilder = _errorBuilder.appendNullableError("data")
        }
        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        _result = AppRatingDecision(
            data = data___Value!!,
            styling = styling___Value
        )
        // Each copy replaces one property of the previous instance, so these three steps do not
        // depend on each other's order.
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
     * All five keys are written even when their values are null. Whether a null name/value pair
     * reaches the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AppRatingDecision?) {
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
