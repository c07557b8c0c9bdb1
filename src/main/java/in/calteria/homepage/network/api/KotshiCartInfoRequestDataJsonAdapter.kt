/*
 * Moshi adapter for CartInfoRequestData, a two-key object in which dzid is required and origin is
 * optional. fromJson reads both strings, ignores unknown keys and throws JsonDataException when
 * dzid is absent or null; toJson writes both keys back.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartInfoRequestDataJsonAdapter : NamedJsonAdapter<CartInfoRequestData>("KotshiJsonAdapter(CartInfoRequestData)") {
    private val options : JsonReader.Options

    init {
        this.options = JsonReader.Options.of("dzid", "origin")
    }

    /**
     * A top-level JSON null yields null instead of an object.
     */
    override fun fromJson(reader : JsonReader) : CartInfoRequestData? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
    } else {
        reader.beginObject()
        var dzid : String? = null
        var origin : String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null dzid is skipped like an absent one, so it falls through to the
                // missing-property check below.
                0 -> dzid = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                1 -> origin = if (reader.peek() == JsonReader.Token.NULL) {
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
        // Missing names are accumulated here, then the text is suffixed with the reader's current
        // path before being thrown.
        var missingProperty : StringBuilder? = null
        if (dzid == null) {
            missingProperty = missingProperty.appendNullableError("dzid")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')')
                .toString())
        }
        // The !! cannot throw here because a null dzid already raised the exception above; origin
        // may remain null.
        CartInfoRequestData(dzid!!, origin)
    }

    override fun toJson(writer : JsonWriter, cartInfoRequestDatum : CartInfoRequestData?) {
        if (cartInfoRequestDatum == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("dzid")
            writer.value(cartInfoRequestDatum.dzid)
            writer.name("origin")
            writer.value(cartInfoRequestDatum.origin)
            writer.endObject()
        }
    }
}
