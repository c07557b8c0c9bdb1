/*
 * Converts a GeneratePreSignedUrlRequestBody to and from a JSON object with the string keys
 * object_name, context and md5. fromJson reads the keys in any order into local holders and skips
 * unknown keys. It then throws if any of the three is absent or null, naming every missing key
 * along with the reader path. toJson writes all three keys in a fixed order.
 */
package upload

import com.calteria.imageoperations.upload.GeneratePreSignedUrlRequestBody
import com.squareup.moshi.JsonReader
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "unused", "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
class GeneratePreSignedUrlRequestBodyJsonAdapter() : NamedJsonAdapter<GeneratePreSignedUrlRequestBody>("KotshiJsonAdapter(GeneratePreSignedUrlRequestBody)") {

    /**
     * selectName returns a name's index in this list, so the order here must match the 0, 1 and 2
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object_name",
        "context",
        "md5")

    override fun fromJson(reader: JsonReader): GeneratePreSignedUrlRequestBody? {
        // A JSON null in place of the whole object yields a null result rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GeneratePreSignedUrlRequestBody>()

        var jsonField_object_name: String? = null
        var jsonField_context: String? = null
        var jsonField_md5: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed but leaves the holder null, so it later fails the
                // same way as a missing key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jsonField_object_name = reader.nextString()

                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jsonField_context = reader.nextString()

                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jsonField_md5 = reader.nextString()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Stays null until the first missing field, and each later missing name is appended to the
        // same builder. So {"md5":"x"} reports both object_name and context in one exception.
        var res: StringBuilder? = null
        if (jsonField_object_name == null) {
            res = res.appendNullableError("object_name")
        }
        if (jsonField_context == null) {
            res = res.appendNullableError("context")
        }
        if (jsonField_md5 == null) {
            res = res.appendNullableError("md5")
        }
        if (res != null) {
            throw com.squareup.moshi.JsonDataException(res.append(" (at path ").append(reader.path).append(')').toString())
        }
        // These assertions cannot fail, because the checks above throw for any null holder.
        return GeneratePreSignedUrlRequestBody(object_name = jsonField_object_name!!,
            context = jsonField_context!!,
            md5 = jsonField_md5!!)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, data: GeneratePreSignedUrlRequestBody?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("object_name")
        writer.value(data.object_name)
        writer.name("context")
        writer.value(data.context)
        writer.name("md5")
        writer.value(data.md5)
        writer.endObject()
    }
}
