/*
 * Converts SpacingStruct to and from a JSON object with the integer keys left, right, top and
 * bottom. Each value is read and written directly, so no Moshi instance is needed. All four values
 * go straight into the constructor. So an absent key and a key sent as null both give null, and
 * unknown keys are skipped.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiSpacingStructJsonAdapter() : NamedJsonAdapter<SpacingStruct>("KotshiJsonAdapter(SpacingStruct)") {

    /**
     * The indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("left", "right", "top", "bottom")

    /**
     * All four names are always written. Whether null values appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, struct: SpacingStruct?) {
        if (struct == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("left")
        writer.value(struct.left)
        writer.name("right")
        writer.value(struct.right)
        writer.name("top")
        writer.value(struct.top)
        writer.name("bottom")
        writer.value(struct.bottom)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SpacingStruct? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()
        var left0: Int? = null
        var right0: Int? = null
        var top0: Int? = null
        var bottom0: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt accepts only values that fit exactly in an Int, so 2.0 reads as 2
                    // but 2.5 throws JsonDataException.
                    left0 = reader.nextInt()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    right0 = reader.nextInt()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    top0 = reader.nextInt()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bottom0 = reader.nextInt()
                }
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no set flags, so input {"left":4} yields left 4 and null for the other three.
        val result = SpacingStruct(left = left0, right = right0, top = top0, bottom = bottom0)
        return result
    }
}
