/*
 * Converts AgeDetailsDataObj to and from a JSON object whose keys "title" and "subtitle" both hold
 * strings. fromJson reads the keys in any order into local variables and checks that both were
 * found before it builds the object. toJson writes both keys back in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.AgeDetailsDataObj
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class AgeDetailsDataObjJsonAdapter: NamedJsonAdapter<AgeDetailsDataObj>("KotshiJsonAdapter(AgeDetailsDataObj)") {
    /**
     * The order of names matters: selectName returns 0 for "title" and 1 for "subtitle", and these
     * numbers match the when branches in fromJson.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    override fun fromJson(reader: JsonReader): AgeDetailsDataObj?  {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<AgeDetailsDataObj>()
        }

        reader.beginObject()
        var   titleValue_: String? = null
        var   subtitleValue_: String? = null
        // If a key appears more than once, the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed but not stored, so an explicit null title is
                    // reported as missing, the same as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         titleValue_ = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         subtitleValue_ = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperties_: StringBuilder? = null
        // Both checks run before the throw, so one exception names every missing field. For
        // example, {"title":"A"} fails naming only subtitle, while {} names both, followed by the
        // reader path.
        if (titleValue_ == null) {
            missingProperties_ = missingProperties_.appendNullableError("title")
        }
        if (subtitleValue_ == null) {
            missingProperties_ = missingProperties_.appendNullableError("subtitle")
        }
        if (missingProperties_ != null) {
            throw JsonDataException(missingProperties_.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! assertions cannot fail here because the null cases have already thrown.
        val result= AgeDetailsDataObj(
            title = titleValue_!!,
            subtitle = subtitleValue_!!
        )

        return result;
    }

    override fun toJson(writer: JsonWriter, value: AgeDetailsDataObj?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.endObject()
    }
}
