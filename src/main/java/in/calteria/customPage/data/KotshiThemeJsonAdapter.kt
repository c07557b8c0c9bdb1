/*
 * Maps Theme to and from the exact JSON strings LIGHT and DARK, reading a JSON null as a null
 * Theme. Matching is case-sensitive, so "light" is rejected.
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/** [JsonAdapter] for [Theme]. */
public class KotshiThemeJsonAdapter() : NamedJsonAdapter<Theme>("KotshiJsonAdapter(Theme)") {

    private val options: JsonReader.Options = JsonReader.Options.of("LIGHT", "DARK")

    override fun toJson(writer: JsonWriter, theme: Theme?) {
        when(theme) {
            Theme.LIGHT -> writer.value("LIGHT")
            Theme.DARK -> writer.value("DARK")
            null -> writer.nullValue()
        }
    }

    override fun fromJson(reader: JsonReader): Theme? {
        return when {
            reader.peek() == JsonReader.Token.NULL -> reader.nextNull<Theme>()
            else -> when (reader.selectString(this.options)) {
                0 -> Theme.LIGHT
                1 -> Theme.DARK
                else -> {
                    // Because the unmatched string is still unread, nextString here reads it into
                    // the message; a non-string token fails inside nextString instead.
                    throw JsonDataException("Expected one of [LIGHT, DARK] but was ${reader.nextString()} at path ${reader.getPath()}")
                }
            }
        }
    }
}
