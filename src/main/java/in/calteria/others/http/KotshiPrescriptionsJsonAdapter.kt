/*
 * Converts Prescriptions, whose only JSON key is "images", to and from JSON. The list itself is
 * read and written by a List<String> adapter obtained from Moshi, and this class only handles the
 * surrounding object and defaulting.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPrescriptionsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Prescriptions>("KotshiJsonAdapter(Prescriptions)") {
    /**
     * The adapter is resolved once, when the class is built, and then reused on every call.
     */
    private val imagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), setOf(), "images")
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    override fun fromJson(reader: JsonReader): Prescriptions? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _images: List<String>? = null
        var _images_isSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is also passed to the list adapter rather than skipped, and the
                    // flag is still set, so the adapter's result replaces the default.
                    _images = imagesAdapter.fromJson(reader)
                    _images_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "images" keeps the constructor's default.
        val _result = Prescriptions()
        // {"images": ["a.jpg"]} yields a copy that holds that one-element list.
        return _result.copy(images = if (_images_isSet) _images else _result.images)
    }

    override fun toJson(writer: JsonWriter, instance: Prescriptions?) {
        if (instance == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, instance.images)
        writer.endObject()
    }
}
