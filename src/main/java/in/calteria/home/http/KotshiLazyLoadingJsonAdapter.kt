/*
 * Converts LazyLoading to and from a JSON object with two required string keys, "url" and "id".
 * fromJson collects both values and skips unknown keys. Before constructing the object, it raises
 * a single JsonDataException that names every key that was missing or null. toJson writes both
 * keys back under the same names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiLazyLoadingJsonAdapter : NamedJsonAdapter<LazyLoading>(NAME) {

    private val options: JsonReader.Options
            = JsonReader.Options.of("url", "id")

    private companion object {
        private const val NAME = "KotshiJsonAdapter(LazyLoading)"
    }

    override fun fromJson(reader: JsonReader): LazyLoading? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _targetUrl: String? = null
        var _reference_id: String? = null
        var _errorBuilder: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped and the local stays null, so the required check after
                    // the object reports it.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _targetUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _reference_id = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so one message covers every missing field.
        // For example, {} reports both targetUrl/url and reference_id/id, followed by the reader
        // path.
        if (_targetUrl == null) {
            _errorBuilder = _errorBuilder.appendNullableError("targetUrl", "url")
        }
        if (_reference_id == null) {
            _errorBuilder = _errorBuilder.appendNullableError("reference_id", "id")
        }
        if (_errorBuilder != null) {
            _errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        // These non-null assertions cannot fail here, because any null local has already caused
        // the throw above.
        val result = LazyLoading(
                targetUrl = _targetUrl!!,
                reference_id = _reference_id!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: LazyLoading?) {
        value?:run {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(value.targetUrl)
        writer.name("id")
        writer.value(value.reference_id)
        writer.endObject()
    }
}
