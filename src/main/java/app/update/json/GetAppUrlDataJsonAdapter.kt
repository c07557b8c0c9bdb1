package app.update.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.appupdater.api.GetAppUrlData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Reads and writes GetAppUrlData as a JSON object holding one url string, for use through Moshi.
 * fromJson turns a JSON null into a null result and skips unknown names. It throws
 * JsonDataException, naming url and the reader path, when no usable url was read. toJson passes to
 * writeData, which writes either null or the one-field object.
 */
class GetAppUrlDataJsonAdapter : NamedJsonAdapter<GetAppUrlData>("KotshiJsonAdapter(GetAppUrlData)") {

    /**
     * selectName returns 0 for url and -1 for any other name.
     */
    private val options = JsonReader.Options.of("url")

    override fun fromJson(reader: JsonReader): GetAppUrlData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GetAppUrlData>()
        }

        reader.beginObject()

        var missingProperties: StringBuilder? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // An explicit null is consumed but leaves url unset, so it later fails
                        // just as a missing field does.
                        reader.skipValue()
                    } else {
                        url = reader.nextString()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (url == null) {
            missingProperties = missingProperties.appendNullableError("url")
        }

        if (missingProperties != null) {
            // For an object with no url, the message names url followed by the reader's path in
            // parentheses.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }

        return GetAppUrlData(
            url!!
        )
    }

    fun writeData(writer: JsonWriter, data: GetAppUrlData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("url")
        writer.value(data.url)

        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: GetAppUrlData?) =
        writeData(writer, value)
}
