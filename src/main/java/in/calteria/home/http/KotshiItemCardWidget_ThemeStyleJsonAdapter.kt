/*
 * Maps the two ThemeStyle constants to and from the JSON strings DARK and LIGHT, and maps JSON
 * null to null in both directions.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemCardWidget_ThemeStyleJsonAdapter : NamedJsonAdapter<ItemCardWidget.ThemeStyle>("KotshiJsonAdapter(ItemCardWidget.ThemeStyle)") {
  private val options = JsonReader.Options.of("DARK", "LIGHT")

  override fun toJson(writer: JsonWriter, value_: ItemCardWidget.ThemeStyle?) {
      when (value_) {
          null -> writer.nullValue()
          ItemCardWidget.ThemeStyle.DARK -> writer.value("DARK")
          ItemCardWidget.ThemeStyle.LIGHT -> writer.value("LIGHT")
      }
  }

  override fun fromJson(reader: JsonReader): ItemCardWidget.ThemeStyle? {
      return if (reader.peek() == JsonReader.Token.NULL) {
          reader.nextNull()
      } else {
          // selectString matches the next string against the options by index. On no match it
          // returns -1 without consuming the value, so nextString in the message reads the
          // offending text; matching is exact, so "dark" fails.
          when (reader.selectString(options)) {
              0 -> ItemCardWidget.ThemeStyle.DARK
              1 -> ItemCardWidget.ThemeStyle.LIGHT
              else -> throw JsonDataException("Expected one of [DARK, LIGHT] but was " + reader.nextString() + " at path " + reader.path)
          }
      }
  }
}
