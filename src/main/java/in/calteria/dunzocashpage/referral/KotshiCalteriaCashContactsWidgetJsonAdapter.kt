/*
 * Moshi adapter for the contacts widget, which has four required strings: title, subtitle, iconUrl
 * and bgColor. fromJson matches keys with selectName in any order and drops unknown keys and
 * explicit nulls. It then checks all four at once and throws one JsonDataException listing each
 * absent field with the reader's path. toJson writes all four keys in the same order, or a JSON
 * null for a null value.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaCashContactsWidgetJsonAdapter : NamedJsonAdapter<CalteriaCashContactsWidget>("KotshiJsonAdapter(CalteriaCashContactsWidget)") {
    /**
     * selectName returns the position in this list, so the when cases 0 to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "iconUrl", "bgColor")

    override fun fromJson(reader: JsonReader): CalteriaCashContactsWidget? {
        // A JSON null for the whole widget yields null rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaCashContactsWidget>()
        var _result_title: String? = null
        var _result_subtitle: String? = null
        var _result_iconUrl: String? = null
        var _result_bgColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is skipped and leaves the field unset, so it is reported as
                    // missing later.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_title = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_subtitle = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_iconUrl = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_bgColor = reader.nextString()
                    }
                }
                -1 -> {
                    // An unknown key needs both skipName and skipValue so that the next pass of
                    // the loop starts at a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four checks run before throwing, so {"title":"A","subtitle":null} gives one error
        // naming subtitle, iconUrl and bgColor.
        var error: StringBuilder? = null
        if (_result_title == null) error = error.appendNullableError("title")
        if (_result_subtitle == null) error = error.appendNullableError("subtitle")
        if (_result_iconUrl == null) error = error.appendNullableError("iconUrl")
        if (_result_bgColor == null) error = error.appendNullableError("bgColor")
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        // The !! cannot fail here because each null was rejected above.
        return CalteriaCashContactsWidget(
            title = _result_title!!,
            subtitle = _result_subtitle!!,
            iconUrl = _result_iconUrl!!,
            bgColor = _result_bgColor!!
        )
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashContactsWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.endObject()
    }

}
