/*
 * Converts a GeneratePreSignedUrlResponse to and from a JSON object with the keys url, access_url
 * and fields. url and access_url are read as strings and are required. fields is a
 * string-to-string map parsed by a delegate adapter taken from the Moshi instance, and it may be
 * absent. Unknown keys are skipped. toJson writes all three keys and hands fields to the same
 * delegate.
 */
package upload

import com.calteria.imageoperations.upload.GeneratePreSignedUrlResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "unused", "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
class GeneratePreSignedUrlResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : NamedJsonAdapter<GeneratePreSignedUrlResponse>("KotshiJsonAdapter(GeneratePreSignedUrlResponse)") {

    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "access_url",
        "fields")

    /**
     * Delegate for Map<String, String>, built once per adapter instance so that fromJson and
     * toJson share it.
     */
    private val fieldsAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "fields")

    override fun fromJson(reader: JsonReader): GeneratePreSignedUrlResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GeneratePreSignedUrlResponse>()

        var jsonField_url: String? = null
        var jsonField_access_url: String? = null
        var jsonField_fields: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is consumed and treated like a missing key, which throws after
                // the object is read.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jsonField_url = reader.nextString()

                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jsonField_access_url = reader.nextString()

                // Unlike the string keys, this value goes straight to the delegate with no null
                // check in this branch.
                2 -> jsonField_fields = fieldsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only url and access_url are validated, so {"url":"u","access_url":"a"} succeeds with
        // fields left null.
        var res: StringBuilder? = null
        if (jsonField_url == null) {
            res = res.appendNullableError("url")
        }
        if (jsonField_access_url == null) {
            res = res.appendNullableError("access_url")
        }
        if (res != null) {
            throw com.squareup.moshi.JsonDataException(res.append(" (at path ").append(reader.path).append(')').toString())
        }
        return GeneratePreSignedUrlResponse(url = jsonField_url!!,
            access_url = jsonField_access_url!!,
            fields = jsonField_fields)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, data: GeneratePreSignedUrlResponse?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(data.url)
        writer.name("access_url")
        writer.value(data.access_url)
        writer.name("fields")
        // The fields key is written even when data.fields is null, and the delegate decides what
        // value follows it.
        fieldsAdapter.toJson(writer, data.fields)
        writer.endObject()
    }
}
