/*
 * Converts FaqOptionsResponse.FaqOptionsData.FaqOption to and from a JSON object with two required
 * string keys, text and type. fromJson collects values by key, then checks that both were present
 * and non-null. If either is absent, it throws a single JsonDataException that names every missing
 * property.
 */
package com.calteria.faq.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFaqOptionsResponse_FaqOptionsData_FaqOptionJsonAdapter : NamedJsonAdapter<FaqOptionsResponse.FaqOptionsData.FaqOption>("KotshiJsonAdapter(FaqOptionsResponse.FaqOptionsData.FaqOption)") {

    /**
     * selectName maps text to 0 and type to 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: FaqOptionsResponse.FaqOptionsData.FaqOption?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(data.text)
        writer.name("type")
        writer.value(data.type)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FaqOptionsResponse.FaqOptionsData.FaqOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var text: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is skipped, which leaves text null, so the check after the loop
                    // reports it exactly as if the key were absent.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null until something is missing. Each failed check appends one name,
        // so {"type":"x"} reports only text, while {} reports both.
        var _missingProps: StringBuilder? = null
        if (text == null) {
            _missingProps = _missingProps.appendNullableError("text")
        }
        if (type == null) {
            _missingProps = _missingProps.appendNullableError("type")
        }
        // reader.path is read after endObject, so the message points to where this object sits in
        // the document.
        if (_missingProps != null) throw JsonDataException(_missingProps.append(" (at path ").append(reader.path).append(')').toString())
        // The checks above ensure both locals are non-null when this line runs.
        return FaqOptionsResponse.FaqOptionsData.FaqOption(text!!,
                type!!)
    }
}
