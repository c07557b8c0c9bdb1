/*
 * A Moshi adapter that writes a WidgetEntity as a JSON object with widgetId, version and widget,
 * and reads one back. A JSON null maps to a null entity in either direction. When reading, every
 * missing or null field is collected into a single JsonDataException instead of failing on the
 * first one.
 */
package `in`.calteria.revampedorderdetails.room

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiWidgetEntityJsonAdapter : NamedJsonAdapter<WidgetEntity>("KotshiJsonAdapter(WidgetEntity)") {
    override fun toJson(_writer: JsonWriter, _value: WidgetEntity?) {
        if (_value == null) {
            _writer.nullValue()
            return
        }
        _writer.beginObject()
        _writer.name("widgetId")
        _writer.value(_value.widgetId)
        _writer.name("version")
        _writer.value(_value.version)
        _writer.name("widget")
        _writer.value(_value.widget)
        _writer.endObject()
    }

    /**
     * Indexes 0, 1 and 2 returned by selectName match the branches of the when in fromJson, so
     * this name order and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId","version","widget")

    override fun fromJson(reader: JsonReader): WidgetEntity? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<WidgetEntity>()
        }
        reader.beginObject()
        // version is a plain Int with no null marker, so versionSet records whether it was
        // actually read. Without it, a missing version would be indistinguishable from an explicit
        // 0.
        var versionSet: Boolean = false
        var version: Int = 0
        var widgetId: String?=null
        var widget: String?=null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is skipped and leaves the field unset, so it is reported
                // below just as if the key were absent.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    widgetId = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    version = reader.nextInt()
                    versionSet = true
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    widget = reader.nextString()
                }
                -1 -> {
                  // Unknown name, skip.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder starts as null and is reassigned after each appendNullableError call. For
        // example, a body holding only version produces one message that names both widgetId and
        // widget.
        var errors: StringBuilder? = null
        if (widgetId == null) {
            errors = errors.appendNullableError("widgetId")
        }
        if (!versionSet) {
            errors = errors.appendNullableError("version")
        }
        if (widget == null) {
            errors = errors.appendNullableError("widget")
        }
        if (errors != null) {
            // The reader path is appended so the error shows where this object sits in the larger
            // document.
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // These assertions cannot fail, because any null field would already have thrown above.
        return WidgetEntity(
            widgetId = widgetId!!,
            version = version,
            widget = widget!!
        )
    }
}
