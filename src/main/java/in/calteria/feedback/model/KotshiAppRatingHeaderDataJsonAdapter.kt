/*
 * Maps AppRatingHeaderData to a flat JSON object of three strings, image_url, title and subtitle,
 * reading and writing each value directly with no nested adapters and no Moshi instance. Parsing
 * treats all three as required. Values are gathered first, every missing or null one is added to a
 * single error message, and only then is the object built.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingHeaderDataJsonAdapter : NamedJsonAdapter<AppRatingHeaderData>("KotshiJsonAdapter(AppRatingHeaderData)") {

    /**
     * Index order matches the when branches in fromJson; image_url and subtitle feed imageUrl and
     * subTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "title", "subtitle")

    override fun fromJson(reader: JsonReader): AppRatingHeaderData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _result: AppRatingHeaderData? = null
        reader.beginObject()
        var imageUrl___Value: String? = null
        var title___Value: String? = null
        var subTitle___Value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed but leaves the value unset, so it is reported below
                    // exactly like a missing key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl___Value = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title___Value = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle___Value = reader.nextString()
                    }
                }
                -1 -> {
                    // Other keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three checks run before anything is thrown. For example, input containing only
        // "title":"x" produces one JsonDataException naming both imageUrl and subTitle.
        var _errorBuilder: StringBuilder? = null
        if (imageUrl___Value == null) {
            // The JSON key is given too because it differs from the property name.
            _errorBuilder = _errorBuilder.appendNullableError("imageUrl", "image_url")
        }
        if (title___Value == null) {
            _errorBuilder = _errorBuilder.appendNullableError("title")
        }
        if (subTitle___Value == null) {
            _errorBuilder = _errorBuilder.appendNullableError("subTitle", "subtitle")
        }
        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        _result = AppRatingHeaderData(
            imageUrl = imageUrl___Value!!,

            title = title___Value!!,

            subTitle = subTitle___Value!!
        )
        return _result
    }

    /**
     * Writes the three strings in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: AppRatingHeaderData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subTitle)
        writer.endObject()
    }
}
