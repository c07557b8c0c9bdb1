/*
 * Converts UnknownAction to and from a JSON object with a single type key. All other keys are
 * skipped on read. The parse never throws for a missing field: the object is built with its
 * defaults and only type is overridden when a non-null string was read.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUnknownActionJsonAdapter : NamedJsonAdapter<UnknownAction>("KotshiJsonAdapter(UnknownAction)") {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    override fun toJson(writer: JsonWriter, value: UnknownAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UnknownAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UnknownAction>()
        }
        var type_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type_ = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance = UnknownAction()
        // The elvis operator means an absent key and a JSON null both keep the default type. For
        // example, {"type":"x"} produces type "x", while {} produces the default.
        return instance.copy(
            type = type_ ?: instance.type)
    }
}
