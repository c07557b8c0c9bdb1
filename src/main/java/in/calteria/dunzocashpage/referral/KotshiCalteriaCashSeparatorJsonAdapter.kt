/*
 * Maps a separator description, made of a color string, a disabled flag and an integer height,
 * between JSON and CalteriaCashSeparator. fromJson reads keys in any order and tracks which
 * primitive fields actually arrived. It then throws one error listing every absent field. toJson
 * always writes all three fields.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Reads and writes a CalteriaCashSeparator. bgColor, disable and height are all required.
 */
class KotshiCalteriaCashSeparatorJsonAdapter : NamedJsonAdapter<CalteriaCashSeparator>("KotshiJsonAdapter(CalteriaCashSeparator)") {

    /**
     * These indexes match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bgColor",
        "disable",
        "height")

    override fun fromJson(reader: JsonReader): CalteriaCashSeparator? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CalteriaCashSeparator>()
        }
        reader.beginObject()
                var errorBuilder: StringBuilder? = null
        var bgColor: String? = null
        // The primitives start at false and 0, so the separate Set flags tell a missing key apart
        // from a real false or 0; {"bgColor":"#fff","height":0} passes for height but fails for
        // disable.
        var disable: Boolean = false
        var disableSet = false
        var height: Int = 0
        var heightSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor = reader.nextString()
                } }
                // A null for disable or height is skipped without setting its flag, so it is
                // reported as missing just like an absent key.
                1 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disable = reader.nextBoolean()
                    disableSet = true
                } }
                2 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt rejects a number that an int cannot hold exactly, such as 1.5.
                    height = reader.nextInt()
                    heightSet = true
                } }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                if (bgColor == null) {
                    errorBuilder = errorBuilder.appendNullableError("bgColor")
                }
                // Absence of the primitives is judged by the flags, because their values alone
                // cannot show it.
                if (!disableSet) {
                    errorBuilder = errorBuilder.appendNullableError("disable")
                }
                if (!heightSet) {
                    errorBuilder = errorBuilder.appendNullableError("height")
                }
                if (errorBuilder != null) {
                    throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
                }
        // bgColor is non-null here; otherwise the throw above would have fired.
        return CalteriaCashSeparator(bgColor!!, disable, height)
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashSeparator?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.name("disable")
        writer.value(value.disable)
        writer.name("height")
        writer.value(value.height)
        writer.endObject()
    }
}
