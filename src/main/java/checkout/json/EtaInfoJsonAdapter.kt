/*
 * Maps EtaInfo to and from a JSON object with the strings "url" and "request_payload", both
 * required on read. fromJson reads the fields in any order and discards nulls and unknown keys. It
 * then throws one JsonDataException naming each missing field before it constructs the object.
 * writeEtaInfo writes the two keys in a fixed order, and toJson casts its argument and delegates
 * to it.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.EtaInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class EtaInfoJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(EtaInfo)") {
    /**
     * Indexes 0 and 1 in the when below follow this order.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("url", "request_payload")

    override fun fromJson(reader: JsonReader): EtaInfo? {
        if (reader.peek() == NULL) {
            return reader.nextNull<EtaInfo>()
        }
        reader.beginObject()
        var _url: String? = null
        var _requestPayload: String? = null
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _url = reader.nextString()
                    }
                }
                1 -> {
                    // Skipping a null leaves the variable at its earlier value. So
                    // "request_payload": null counts as missing unless an earlier duplicate key
                    // already supplied a string.
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _requestPayload = reader.nextString()
                    }
                }
                else -> {
                    // An unknown name is not consumed by selectName, so both its name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_url == null) {
            kotshiError = kotshiError.appendNullableError("url")
        }
        if (_requestPayload == null) {
            // The JSON key is passed as well, so the message shows both requestPayload and
            // request_payload.
            kotshiError = kotshiError.appendNullableError("requestPayload", "request_payload")
        }
        if (kotshiError != null) {
            // The path is attached after all missing fields have been collected, so one exception
            // reports everything at once.
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        // These cannot throw, because the check above has already handled nulls; they give the
        // constructor smart-cast non-null Strings.
        _url!!
        _requestPayload!!
        val _result = EtaInfo(url = _url,
                requestPayload = _requestPayload)
        return _result
    }

    public fun writeEtaInfo(writer: JsonWriter, value: EtaInfo?): Unit {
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
      writeEtaInfo(writer, value as EtaInfo?)
    }
}
