/*
 * Converts ItemStyling to and from a JSON object holding a bulletColor string and a separator
 * BackgroundStruct. The separator is handled by a Moshi adapter fetched once at construction. On
 * reading, either field is left null when its key is absent or explicitly null.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.BackgroundStruct
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemStylingJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ItemStyling>("KotshiJsonAdapter(ItemStyling)") {

  private val separatorAdapter: JsonAdapter<BackgroundStruct?> = moshi.adapter(BackgroundStruct::class.java, emptySet(), "separator")

  /**
   * The first key is matched exactly as bulletColor, so a snake_case bullet_color key would fall
   * into the unknown branch and be ignored.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bulletColor", "separator")

  override fun fromJson(reader: JsonReader): ItemStyling? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var _result: ItemStyling? = null
    reader.beginObject()
    var bulletColor: String? = null
    var separator: BackgroundStruct? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          // bulletColor

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bulletColor = reader.nextString()
          }
        }

        1 -> {
          // separator

          separator = separatorAdapter.fromJson(reader) 
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    _result = ItemStyling(
        bulletColor = bulletColor,
        separator = separator
    )
    return _result
  }

  override fun toJson(writer: JsonWriter, value: ItemStyling?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("bulletColor")
    writer.value(value.bulletColor)
    writer.name("separator")
    separatorAdapter.toJson(writer, value.separator)
    writer.endObject()
  }
}
