/*
 * Converts RecommendationData to and from JSON. Plain strings and booleans are read inline, while
 * the nested text component, string map and styling go to adapters looked up from the given Moshi
 * at construction. fromJson records values, plus presence flags for four fields that have
 * defaults, and requires only url. It builds the object from the remaining fields, then applies
 * one copy per flagged field, so absent keys keep the class defaults. The writer emits all eight
 * keys in a fixed order, mapping each property back to its JSON name.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RecommendationData
import `in`.core.checkout.model.TextComponent
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class RecommendationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>(
        "KotshiJsonAdapter(RecommendationData)") {
    /**
     * Each delegate is resolved once per adapter instance and reused for every call.
     */
    public val textObjectAdapter: JsonAdapter<TextComponent?> =
        moshi.adapter(TextComponent::class.java, emptySet(), "textObject")

    /**
     * Types.newParameterizedType builds the generic Map<String, String> type, which a plain class
     * literal cannot express.
     */
    public val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                String::class.java), emptySet(), "eventMeta")

    public val stylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

    /**
     * Several JSON names differ from their properties: mov_based_udf_data feeds textObject,
     * disable feeds disabled, and type feeds viewTypeForBaseAdapter.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("title", "url",
            "mov_based_udf_data", "is_mov_triggered", "disable", "type", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): RecommendationData? {
        if (reader.peek() == NULL) {
            return reader.nextNull<RecommendationData>()
        }
        reader.beginObject()
        var _title: String? = null
        var _url: String? = null
        var _textObject: TextComponent? = null
        var _isMovTriggered: Boolean? = null
        var _eventMeta: Map<String, String>? = null
        var _disable: Boolean? = null
        var _type: String? = null
        var _styling: CustomStyling? = null
        // The flags separate "key absent" from "key present", which the copy steps after
        // construction rely on. title, url, isMovTriggered and styling have no flag, because they
        // go straight into the constructor.
        var _textObject_PRESENT = false
        var _disable_PRESENT = false
        var _type_PRESENT = false
        var _eventMeta_PRESENT = false
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _title = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _url = reader.nextString()
                    }
                }
                2 -> {
                    // The delegate reads whatever value is there, including JSON null, so the flag
                    // is set whenever the key appears.
                    _textObject = textObjectAdapter.fromJson(reader)
                    _textObject_PRESENT = true
                }
                3 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _isMovTriggered = reader.nextBoolean()
                    }
                }
                4 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _disable = reader.nextBoolean()
                    }
                    // The flag is set after the branch, so it is true even when the value was null
                    // and skipped.
                    _disable_PRESENT = true
                }
                5 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _type = reader.nextString()
                    }
                    _type_PRESENT = true
                }
                6 -> {
                    _eventMeta = eventMetaAdapter.fromJson(reader)
                    _eventMeta_PRESENT = true
                }
                // styling reaches the constructor directly, so a missing key leaves it null.
                7 -> _styling = stylingAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // url is the only required field; for example, {"title":"x"} fails with a message naming
        // url.
        if (_url == null) {
            kotshiError = kotshiError.appendNullableError("url")
        }
        if (kotshiError != null) {
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        // This cannot throw after the check above; it gives the constructor a smart-cast non-null
        // String.
        _url!!
        // Each present flagged field costs one extra copy. For example, with disable and type
        // present, the object is built once and copied twice, while textObject and eventMeta keep
        // their defaults.
        var _result = RecommendationData(title = _title, url = _url, isMovTriggered = _isMovTriggered,
                styling = _styling)
        // Properties with defaults are only overridden when present in the JSON
        if (_textObject_PRESENT)  {
            _result = _result.copy(textObject = _textObject)
        }
        if (_disable_PRESENT)  {
            _result = _result.copy(disabled = _disable)
        }
        if (_type_PRESENT)  {
            _result = _result.copy(viewTypeForBaseAdapter = _type)
        }
        if (_eventMeta_PRESENT)  {
            _result = _result.copy(eventMeta = _eventMeta)
        }
        return _result
    }

    public fun writeRecommendationData(writer: JsonWriter, value: RecommendationData?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("url")
        writer.value(value.url)
        writer.name("mov_based_udf_data")
        // The nested adapters write the values under the keys fromJson reads, including
        // mov_based_udf_data for textObject.
        this.textObjectAdapter.toJson(writer, value.textObject)
        writer.name("is_mov_triggered")
        writer.value(value.isMovTriggered)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        this.eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        this.stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      // An argument that is neither a RecommendationData nor null fails here with
      // ClassCastException.
      writeRecommendationData(writer, value as RecommendationData?)
    }
}
