/*
 * Reads and writes SnackbarFtueConfigData, a wrapper that holds one required SnackbarFtueConfig.
 * Decoding and encoding of that inner config go to an adapter resolved from Moshi at construction.
 */
package `in`.calteria.store.revampSnackbar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSnackbarFtueConfigDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SnackbarFtueConfigData>("KotshiJsonAdapter(SnackbarFtueConfigData)") {
    private val snackbarFtueConfigAdapter: JsonAdapter<SnackbarFtueConfig> = moshi.adapter(SnackbarFtueConfig::class.java, emptySet(), "snackbarFtueConfig")
    private val options: JsonReader.Options = JsonReader.Options.of("snackbarFtueConfig")

    override fun fromJson(reader: JsonReader): SnackbarFtueConfigData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var snackbarFtueConfig_: SnackbarFtueConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate decodes the nested object. If it returns null, or the key is
                // missing, the check below fails.
                0 -> snackbarFtueConfig_ = snackbarFtueConfigAdapter.fromJson(reader)
                -1 -> { 
                    // Any other key is skipped together with its value, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only one field, the message can name only snackbarFtueConfig, and reader.path, read
        // after endObject, points to the wrapper object.
        var result: StringBuilder? = null
        if (snackbarFtueConfig_ == null) {
            result = result.appendNullableError("snackbarFtueConfig")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SnackbarFtueConfigData(snackbarFtueConfig_ as SnackbarFtueConfig)
    }

    /**
     * A null wrapper is written as JSON null. Otherwise the delegate writes the nested object
     * under the single key.
     */
    override fun toJson(writer: JsonWriter, value: SnackbarFtueConfigData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val data = value
        writer.beginObject()
        writer.name("snackbarFtueConfig")
        snackbarFtueConfigAdapter.toJson(writer, data.snackbarFtueConfig)
        writer.endObject()
    }
}
