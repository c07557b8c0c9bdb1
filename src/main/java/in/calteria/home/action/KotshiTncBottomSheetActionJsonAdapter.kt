/*
 * Converts TncBottomSheetAction to and from a JSON object. type is read as a plain string, and
 * title (a SpanText) and tncs (a list of strings) are delegated to child adapters resolved from
 * Moshi at construction. Only type is required: when it is absent or null, fromJson throws
 * JsonDataException. A missing title, funnelId or tncs is passed to the constructor as null.
 */
package `in`.calteria.home.action

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTncBottomSheetActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TncBottomSheetAction>("KotshiJsonAdapter(TncBottomSheetAction)") {
    /**
     * The child adapters decide how SpanText and the string list are read and written, including
     * their handling of JSON null. The list adapter is built from a parameterised List<String>
     * type.
     */
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
    private val tncsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tncs")
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "title",
        "funnelId",
        "tncs")

    override fun toJson(writer: JsonWriter, value: TncBottomSheetAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("tncs")
        tncsAdapter.toJson(writer, value.tncs)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TncBottomSheetAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<TncBottomSheetAction>()
        }
        var type: String? = null
        var title: SpanText? = null
        var funnelId: String? = null
        var tncs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                // This branch does not check for null itself: whatever the title adapter returns,
                // including null for a JSON null, is stored directly.
                1 -> {
                    title = titleAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                }
                3 -> {
                    tncs = tncsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _missingProperties: StringBuilder? = null
        if (type == null) {
            _missingProperties = _missingProperties.appendNullableError("type")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The optional fields are passed positionally, with no default fallback, so an absent key
        // and a JSON null both end up as null in the result.
        return TncBottomSheetAction(type!!, title, funnelId, tncs)
    }
}
