/*
 * Moshi adapter, on Kotshi's NamedJsonAdapter, that converts BackGroundForeGroundConfig to and
 * from a JSON object with foregroundColor and backgroundColor string fields. fromJson matches each
 * name against a two-entry options table. For each field it keeps the last non-null value,
 * skipping nulls and unknown keys. toJson writes both names in a fixed order.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBackGroundForeGroundConfigJsonAdapter :
    NamedJsonAdapter<BackGroundForeGroundConfig>("KotshiJsonAdapter(BackGroundForeGroundConfig)")  {
    /**
     * The order here fixes the indices the when below switches on: 0 is foregroundColor and 1 is
     * backgroundColor, so reordering requires swapping the branches.
     */
    private val options: JsonReader.Options =  JsonReader.Options.of("foregroundColor","backgroundColor")

    override fun fromJson(reader: JsonReader): BackGroundForeGroundConfig? {
        // A JSON null maps to a null config rather than an empty one.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var foreGroundColor:String? = null
        var backGroundColor:String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null foregroundColor is skipped, so any earlier value for the same key
                    // survives.
                    if (reader.peek()===JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        val foreGroundColorValue = reader.nextString()
                        foreGroundColor = foreGroundColorValue
                    }
                }
                1 -> {
                    // Same null handling as for foregroundColor, applied to backgroundColor.
                    if (reader.peek()===JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        val backGroundColorValue = reader.nextString()
                        backGroundColor = backGroundColorValue
                    }
                }
                -1 -> {
                    // Unmatched keys are dropped together with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Foreground is passed first. For example, {"backgroundColor":"#fff"} yields foreground
        // null and background "#fff".
        return BackGroundForeGroundConfig(foreGroundColor,backGroundColor)
    }

    override fun toJson(writer: JsonWriter, value: BackGroundForeGroundConfig?) {
        // A null config is written as a JSON null instead of an object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("foregroundColor")
        writer.value(value.foreGroundColor)
        writer.name("backgroundColor")
        writer.value(value.backGroundColor)
        writer.endObject()
    }
}
