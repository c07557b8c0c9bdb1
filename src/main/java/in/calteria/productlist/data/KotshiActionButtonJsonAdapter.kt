/*
 * Moshi adapter, built on Kotshi's NamedJsonAdapter, that reads and writes ActionButton as a JSON
 * object with one color field. fromJson walks the object's names against a one-entry options
 * table, keeping color and skipping everything else. toJson writes color back.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiActionButtonJsonAdapter :
    NamedJsonAdapter<ActionButton>("KotshiJsonAdapter(ActionButton)")  {
    private val options: JsonReader.Options =  JsonReader.Options.of("color")

    override fun fromJson(reader: JsonReader): ActionButton? {
        // A top-level JSON null yields a null ActionButton instead of an error from beginObject.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var color:String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for color and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null leaves color null instead of failing in nextString.
                    if (reader.peek()===JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        val colorValue = reader.nextString()
                        color = colorValue
                    }
                }
                -1 -> {
                    // Unknown names and their values are both consumed so the loop can move on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing color key gives ActionButton(null).
        return ActionButton(color)
    }

    override fun toJson(writer: JsonWriter, value: ActionButton?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("color")
        writer.value(value.color)
        writer.endObject()
    }
}
