/*
 * Converts AppRatingFeedbackForm to and from JSON using the same five keys as the other rating
 * items: data, event_meta, disable, type and styling. The payload under data is parsed as
 * AppRatingFeedbackFormData through an adapter looked up from Moshi, as are the event_meta map and
 * the styling. fromJson collects the values, requires data, and constructs the form from data and
 * styling. It then applies copy for eventMeta, disabled and viewTypeForBaseAdapter only when their
 * keys were seen, so absent keys keep the constructor defaults. toJson emits all five keys
 * unconditionally.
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

class KotshiAppRatingFeedbackFormJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppRatingFeedbackForm>("KotshiJsonAdapter(AppRatingFeedbackForm)") {

    /**
     * Nested adapters are fetched once here; the Moshi passed in must be able to build them or
     * construction throws.
     */
    private val dataAdapter: JsonAdapter<AppRatingFeedbackFormData> = moshi.adapter<AppRatingFeedbackFormData>(AppRatingFeedbackFormData::class.java, emptySet(), "data")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, emptySet(), "styling")

    /**
     * The order of these names fixes the indices 0 to 4 matched in fromJson. The key disable maps
     * to disabled and the key type maps to viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

    override fun fromJson(reader: JsonReader): AppRatingFeedbackForm? {
        // A JSON null yields a null form instead of an exception.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _result: AppRatingFeedbackForm? = null
        reader.beginObject()
        var data___Value: AppRatingFeedbackFormData? = null
        var eventMeta___Value: Map<String, String>? = null
        // Presence is tracked apart from the value because null is a meaningful explicit value for
        // these three properties.
        var eventMeta___IsPresent = false
        var disabled___Value: Boolean? = null
        var disabled___IsPresent = false
        var viewTypeForBaseAdapter___Value: String? = null
        var viewTypeForBaseAdapter___IsPresent = false
        var styling___Value: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The last data key wins if it is repeated. A null result is caught by the
                    // required check after the loop.
                    data___Value = dataAdapter.fromJson(reader)
                }
                1 -> {
                    eventMeta___Value = eventMetaAdapter.fromJson(reader)
                    // The flag is set even when the map reads as null, so "event_meta": null
                    // clears eventMeta on the result.
                    eventMeta___IsPresent = true
                }
                2 -> {
                    // For example, "type": null skips the token but marks the key present, so
                    // viewTypeForBaseAdapter becomes null rather than keeping its default.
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
                    // Unrecognised names are skipped along with their values to keep the reader in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // Only data is mandatory. The exception message ends with the reader's path, taken after
        // endObject.
        if (data___Value == null) {
            _errorBuilder = _errorBuilder.appendNullableError("data")
        }
        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        _result = AppRatingFeedbackForm(
            data = data___Value!!,
            styling = styling___Value
        )
        // Each copy produces a new instance with one field changed; the other fields carry over
        // from the previous step.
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
     * All keys are always written. Null values are emitted or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AppRatingFeedbackForm?) {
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
