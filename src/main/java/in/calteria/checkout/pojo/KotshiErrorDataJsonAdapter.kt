/*
 * Converts ErrorData to and from JSON using Moshi's streaming API. fromJson reads six string keys
 * directly and decodes span through a List<Span> adapter built from a parameterized type. It
 * throws if type is missing or null; every other property may stay null. toJson writes all seven
 * keys back under their snake_case names.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ErrorData>("KotshiJsonAdapter(ErrorData)") {
    /**
     * Indexes 0 to 6 in fromJson follow this order, so this list and the when branches must change
     * together. The snake_case keys such as original_price fill camelCase properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "span", "type", "text", "original_price",
        "modified_price", "original_price_color", "modified_price_color"
    )

    /**
     * Requesting List<Span> rather than a raw List lets Moshi decode each element with the Span
     * adapter.
     */
    private val spanListAdapter: JsonAdapter<List<Span>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Span::class.java),
        setOf(), "span"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorData? {
        // A whole-object null is consumed and returns null, so the type check is never reached.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<ErrorData>()
        }
        var value_span: List<Span>? = null
        var value_type: String? = null
        var value_text: String? = null
        var value_originalPrice: String? = null
        var value_modifiedPrice: String? = null
        var value_originalPriceColor: String? = null
        var value_modifiedPriceColor: String? = null
        var error: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The span token, null included, goes straight to the list adapter. An absent span
                // key, and a value that adapter reads as null, both leave value_span null.
                0 -> value_span = spanListAdapter.fromJson(reader)
                1 -> {
                    // Example: {"type":"warn","text":null} gives a type of warn. The null text is
                    // skipped and stays null, and the four price fields stay null because their
                    // keys never appear.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_type = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_text = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_originalPrice = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_modifiedPrice = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_originalPriceColor = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_modifiedPriceColor = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, even
                    // when an unknown value is an object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of missing required properties.
        if (value_type == null) {
            // type is the only required property. A missing key and a JSON null both end up here
            // and produce a JsonDataException that names type and gives the reader's path.
            error = error.appendNullableError("type")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        }
        // value_type cannot be null at this point, because the check above would have thrown.
        return ErrorData(
            value_span,
            value_type!!,
            value_text,
            value_originalPrice,
            value_modifiedPrice,
            value_originalPriceColor,
            value_modifiedPriceColor
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, errorData: ErrorData?) {
        if (errorData == null) {
            writer.nullValue()
            return
        }
        // Null optional fields are passed to writer.value, which turns them into nullValue calls.
        // Whether those keys appear in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("span")
        spanListAdapter.toJson(writer, errorData.span)
        writer.name("type")
        writer.value(errorData.type)
        writer.name("text")
        writer.value(errorData.text)
        writer.name("original_price")
        writer.value(errorData.originalPrice)
        writer.name("modified_price")
        writer.value(errorData.modifiedPrice)
        writer.name("original_price_color")
        writer.value(errorData.originalPriceColor)
        writer.name("modified_price_color")
        writer.value(errorData.modifiedPriceColor)
        writer.endObject()
    }
}
