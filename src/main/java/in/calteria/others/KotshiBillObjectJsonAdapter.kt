/*
 * Moshi adapter that reads and writes BillObject as a JSON object with a single url key. A
 * top-level JSON null reads as null. An absent or null url leaves url null, and any other key is
 * skipped along with its value.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBillObjectJsonAdapter : NamedJsonAdapter<BillObject>("KotshiJsonAdapter(BillObject)") {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    override fun fromJson(reader: JsonReader): BillObject? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Nothing>()

        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options: 0 for url, or -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else url = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillObject(
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: BillObject?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        // The url key is always named here; whether a null value is emitted depends on the
        // writer's serializeNulls setting.
        writer.name("url")
        writer.value(value.url)
        
        writer.endObject()
    }
}
