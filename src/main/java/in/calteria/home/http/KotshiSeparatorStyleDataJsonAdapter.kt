/*
 * Converts SeparatorStyleData to and from a JSON object with the keys bgColor, height and
 * separator_style. Each value is read and written directly, so no Moshi instance is needed.
 * bgColor and height feed the constructor, where null and absence give the same result.
 * separator_style is tracked with a flag and applied through copy only when its key appeared.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiSeparatorStyleDataJsonAdapter() : NamedJsonAdapter<SeparatorStyleData>("KotshiJsonAdapter(SeparatorStyleData)") {

    /**
     * The indices 0 to 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "height", "separator_style")

    override fun toJson(writer: JsonWriter, data: SeparatorStyleData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("bgColor")
        writer.value(data.bgColor)
        writer.name("height")
        writer.value(data.height)
        writer.name("separator_style")
        // separatorStyle goes out under the snake_case key separator_style, which is the key
        // fromJson reads back.
        writer.value(data.separatorStyle)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SeparatorStyleData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        var separatorStyle0set = false
        reader.beginObject()
        var bgColor0: String? = null
        var height0: Int? = null
        var separatorStyle0: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor0 = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt throws JsonDataException for values that are not exact ints, such as
                    // 1.5.
                    height0 = reader.nextInt()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        separatorStyle0 = reader.nextString()
                    }
                    // The flag is set even on null. So {"separator_style":null} overrides the
                    // default with null, while a missing key keeps the default.
                    separatorStyle0set = true
                }
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SeparatorStyleData(bgColor = bgColor0, height = height0)
        // The separator style replaces the constructor default only when it was present in the JSON.
        val result1 = result.copy(separatorStyle = if (separatorStyle0set) separatorStyle0 as String? else result.separatorStyle)
        return result1
    }
}
