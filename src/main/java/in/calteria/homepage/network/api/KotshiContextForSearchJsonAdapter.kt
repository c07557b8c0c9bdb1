/*
 * Moshi adapter for ContextForSearch, an object whose two string keys dzid and landingFrom are
 * both required. fromJson reads them while skipping unknown keys and treats a JSON null as absent.
 * It collects every missing name before throwing a single JsonDataException; toJson writes both
 * keys.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiContextForSearchJsonAdapter : NamedJsonAdapter<ContextForSearch>("KotshiJsonAdapter(ContextForSearch)") {
    private val options : JsonReader.Options

    init {
        this.options = JsonReader.Options.of("dzid", "landingFrom")
    }

    override fun fromJson(reader : JsonReader) : ContextForSearch? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
    } else {
        reader.beginObject()
        var dzid : String? = null
        var landingFrom : String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value is consumed and skipped, leaving the field null so it is reported
                // missing below.
                0 -> dzid = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                1 -> landingFrom = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before throwing, so {} reports dzid and landingFrom together, while
        // {"dzid":"a"} reports only landingFrom; the reader path is appended at the end.
        var missingProperty : StringBuilder? = null
        if (dzid == null) {
            missingProperty = missingProperty.appendNullableError("dzid")
        }
        if (landingFrom == null) {
            missingProperty = missingProperty.appendNullableError("landingFrom")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')')
                .toString())
        }
        // Both !! operators follow the check above, which has already thrown if either value was
        // null.
        ContextForSearch(dzid!!, landingFrom!!)
    }

    override fun toJson(writer : JsonWriter, contextForSearch : ContextForSearch?) {
        if (contextForSearch == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("dzid")
            writer.value(contextForSearch.dzid)
            writer.name("landingFrom")
            writer.value(contextForSearch.landingFrom)
            writer.endObject()
        }
    }
}
