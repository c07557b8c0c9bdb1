/*
 * Converts QuickPayInfo to and from a JSON object whose "url" and "request_payload" strings must
 * both be present and non-null on read. fromJson collects the fields in any order, ignoring nulls
 * and unrecognised keys. It reports every missing field in a single JsonDataException, and only
 * then builds the value. writeQuickPayInfo writes both keys in a fixed order, and toJson casts its
 * argument and delegates to it.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.QuickPayInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class QuickPayInfoJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(QuickPayInfo)") {
    /**
     * The order defines the when indexes: 0 reads url and 1 reads request_payload.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("url", "request_payload")

    override fun fromJson(reader: JsonReader): QuickPayInfo? {
        if (reader.peek() == NULL) {
            return reader.nextNull<QuickPayInfo>()
        }
        reader.beginObject()
        var _url: String? = null
        var _requestPayload: String? = null
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null is consumed without assignment, so {"url":null} leaves url null, and
                    // the check below reports it.
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _url = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _requestPayload = reader.nextString()
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked before anything is thrown; for example, {} produces one message
        // listing url and requestPayload.
        if (_url == null) {
            kotshiError = kotshiError.appendNullableError("url")
        }
        if (_requestPayload == null) {
            // The JSON key is also given because it differs from the property name.
            kotshiError = kotshiError.appendNullableError("requestPayload", "request_payload")
        }
        if (kotshiError != null) {
            // Appending reader.path ties the message to where this object sits in the input.
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        // These statements assert non-null after the error check, so the constructor receives
        // String rather than String?.
        _url!!
        _requestPayload!!
        val _result = QuickPayInfo(url = _url,
                requestPayload = _requestPayload)
        return _result
    }

    public fun writeQuickPayInfo(writer: JsonWriter, value: QuickPayInfo?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(value.url)
        writer.name("request_payload")
        writer.value(value.requestPayload)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      // Casting Any? to QuickPayInfo? throws ClassCastException for any other type.
      writeQuickPayInfo(writer, value as QuickPayInfo?)
    }
}
