/*
 * Converts RoundedCornerRadius to and from a JSON object of four integer corner radii, all of
 * which are required. The Int locals start at 0, so a separate Set flag per corner records whether
 * a real number was read; a corner that is absent or null counts as missing. Once the object ends,
 * every missing corner is gathered into one error. Otherwise the four values go to the constructor
 * in the order top left, top right, bottom left, bottom right. toJson writes the same four keys
 * back.
 */
package `in`.calteria.offerlabels.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRoundedCornerRadiusJsonAdapter : NamedJsonAdapter<RoundedCornerRadius>("KotshiJsonAdapter(RoundedCornerRadius)") {
    /**
     * The keys are snake_case, and their index order here is the branch order in fromJson.
     */
    private val options = JsonReader.Options.of("top_left", "top_right", "bottom_left", "bottom_right")
    override fun fromJson(reader: JsonReader): RoundedCornerRadius?  {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // The 0 is only a placeholder: the flag, not the value, decides presence, so an explicit 0
        // in the JSON is accepted.
        var topLeft: Int = 0
        var topLeftSet: Boolean = false
        var topRight: Int = 0
        var topRightSet: Boolean = false
        var bottomLeft: Int = 0
        var bottomLeftSet: Boolean = false
        var bottomRight: Int = 0
        var bottomRightSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null skips the value without setting the flag, so {"top_left":null} fails
                    // just like an absent key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the number is fractional or outside Int range, for
                        // example 4.5.
                        topLeft = reader.nextInt()
                        topLeftSet = true
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        topRight = reader.nextInt()
                        topRightSet = true
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bottomLeft = reader.nextInt()
                        bottomLeftSet = true
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bottomRight = reader.nextInt()
                        bottomRightSet = true
                    }
                }
                -1 -> {
                    // Unknown names such as "radius" are skipped along with their values and do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing.
        var result: StringBuilder? = null
        if (!topLeftSet) {
            // The message carries both the Kotlin property name and its JSON key.
            result = result.appendNullableError("topLeft", "top_left")
        }
        if (!topRightSet) {
            result = result.appendNullableError("topRight", "top_right")
        }
        if (!bottomLeftSet) {
            result = result.appendNullableError("bottomLeft", "bottom_left")
        }
        if (!bottomRightSet) {
            result = result.appendNullableError("bottomRight", "bottom_right")
        }
        // Example: {"top_left":4} lists topRight, bottomLeft and bottomRight in a single
        // exception.
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return RoundedCornerRadius(
                topLeft,
                topRight,
                bottomLeft,
                bottomRight)
    }

    override fun toJson(writer: JsonWriter, value: RoundedCornerRadius?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // All four corners are always written as numbers, since the fields are non-null Int.
        writer.beginObject()
        writer.name("top_left")
        writer.value(value.topLeft)
        writer.name("top_right")
        writer.value(value.topRight)
        writer.name("bottom_left")
        writer.value(value.bottomLeft)
        writer.name("bottom_right")
        writer.value(value.bottomRight)
        writer.endObject()
    }
}
