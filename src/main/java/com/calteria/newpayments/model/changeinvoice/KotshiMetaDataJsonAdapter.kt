/*
 * Reads and writes MetaData as a JSON object with two required string keys, method and data.
 * Unlike the other adapters, it takes no Moshi instance because both fields are plain strings.
 * fromJson skips unknown keys and JSON nulls while reading. After closing the object, it reports
 * every missing field in one JsonDataException together with the reader path. toJson writes both
 * keys in a fixed order.
 */
package com.calteria.newpayments.model.changeinvoice

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMetaDataJsonAdapter : NamedJsonAdapter<MetaData>("KotshiJsonAdapter(MetaData)") {
    private val options: JsonReader.Options

    @Throws(IOException::class) override fun fromJson(reader: JsonReader): MetaData? {
        // nullError collects the names of missing fields and stays null when both are present.
        var nullError: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var method: String? = null
        var data: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null method is skipped instead of read, and is then reported as missing by
                    // the checks below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        method = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        data = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check each non-null field for null values
        if (method == null) {
            nullError = nullError.appendNullableError("method") // Json key:method
        }
        if (data == null) {
            nullError = nullError.appendNullableError("data") // Json key:data
        }
        // Example: for the input {"method":"x"}, only data is missing, so the exception names data
        // and then the reader path.
        if (nullError != null) throw JsonDataException(nullError.append(" (at path ").append(reader.path).append(')').toString())
        // Both values are known to be non-null at this point, so the assertions cannot throw.
        return MetaData(method!!, data!!)
    }

    /**
     * The parameter named data holds the whole MetaData object, and data.data is its string field.
     */
    @Throws(IOException::class) override fun toJson(writer: JsonWriter, data: MetaData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("method")
        writer.value(data.method)
        writer.name("data")
        writer.value(data.data)
        writer.endObject()
    }

    init {
        // Index 0 is method and index 1 is data, matching the when branches.
        options = JsonReader.Options.of("method", "data")
    }
}
