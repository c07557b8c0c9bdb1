/*
 * Moshi adapter, written in Kotshi's generated style, for FaqOptionsResponse as an object with one
 * required data field. fromJson scans the names in the object and hands data to the FaqOptionsData
 * adapter that Moshi supplied at construction. It skips unknown names, then throws
 * JsonDataException if data was never set. toJson mirrors this by writing the single data field.
 */
package com.calteria.faq.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFaqOptionsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FaqOptionsResponse>("KotshiJsonAdapter(FaqOptionsResponse)") {

    private val dataAdapter: JsonAdapter<FaqOptionsResponse.FaqOptionsData> = moshi.adapter(FaqOptionsResponse.FaqOptionsData::class.java,
        emptySet(), "data")

    /**
     * Pre-encoded names let selectName return 0 for data and -1 for any other name.
     */
    private val options : JsonReader.Options = JsonReader.Options.of(
        "data")

    override fun fromJson(reader: JsonReader): FaqOptionsResponse? {
        // A JSON null yields a null response rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()

        var data : FaqOptionsResponse.FaqOptionsData? = null

        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var errorBuilder: StringBuilder? = null
        // Covers both an absent data key and a data value the nested adapter returned as null. For
        // example, {"other":1} ends here with an error naming data and the reader path.
        if (data == null) {
            errorBuilder = errorBuilder.appendNullableError("data")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // Cannot be null here, because the check above throws otherwise.
        return FaqOptionsResponse(data!!)
    }

    override fun toJson(writer: JsonWriter, value: FaqOptionsResponse?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()

        writer.name("data").run { dataAdapter.toJson(writer, value.data) }
        writer.endObject()
    }
}
