/*
 * Converts a ReloadCheckoutAction to and from a JSON object through Moshi's streaming API. Only
 * the keys type and data are read, and any other key is skipped. A missing or null type raises
 * JsonDataException. data goes to the constructor directly, so both an absent key and an explicit
 * null give null. toJson writes both keys, using the map adapter for data.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiReloadCheckoutActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ReloadCheckoutAction>("KotshiJsonAdapter(ReloadCheckoutAction)") {
    /**
     * The map adapter is resolved for Map<String, String> from the Moshi passed to the
     * constructor.
     */
    private val nullableStringToStringMapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,String::class.java,String::class.java), setOf(), "data")
    /**
     * Index 0 is type and index 1 is data, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    override fun fromJson(reader: JsonReader): ReloadCheckoutAction? {
        // A JSON null for the whole value returns a null action.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var _type: String? = null
        var _data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                // With no presence flag, an explicit null and a missing data key both leave null.
                1 -> _data = nullableStringToStringMapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown value is consumed, including nested content, before the
                    // next key is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type is required, so the error lists at most that one name.
        var missingProperty: StringBuilder? = null
        if (_type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (missingProperty != null) {
            throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
        }
        // The !! cannot throw because the check above has already rejected a null type.
        return ReloadCheckoutAction(
        type = _type!!,
        data = _data
        )
    }

    /**
     * A null action is written as JSON null; data is written through its adapter, so a null map
     * follows the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: ReloadCheckoutAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("data")
        nullableStringToStringMapAdapter.toJson(writer, value.data)
        writer.endObject()
    }

}
