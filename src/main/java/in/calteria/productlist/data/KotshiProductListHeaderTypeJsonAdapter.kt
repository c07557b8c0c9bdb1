/*
 * Converts ProductListHeaderType values to and from their exact constant names as JSON strings. A
 * JSON null maps to null in both directions. fromJson matches the incoming string against a
 * prebuilt options table and maps it by its position in that table, so the table order and the
 * numbered branches must stay aligned.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductListHeaderTypeJsonAdapter : NamedJsonAdapter<ProductListHeaderType>("KotshiJsonAdapter(ProductListHeaderType)") {
  /**
   * selectString returns the index in this list: 0 is FULL_MEDIA_WITH_TEXT, 1 is FULL_MEDIA and 2
   * is SMALL_MEDIA_WITH_TEXT. Reordering this list without reordering fromJson's branches silently
   * swaps the decoded values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FULL_MEDIA_WITH_TEXT",
      "FULL_MEDIA", "SMALL_MEDIA_WITH_TEXT")

  override fun toJson(writer: JsonWriter, value: ProductListHeaderType?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    when (value) {
      ProductListHeaderType.FULL_MEDIA_WITH_TEXT -> writer.value("FULL_MEDIA_WITH_TEXT")
      ProductListHeaderType.FULL_MEDIA -> writer.value("FULL_MEDIA")
      ProductListHeaderType.SMALL_MEDIA_WITH_TEXT -> writer.value("SMALL_MEDIA_WITH_TEXT")
    }
  }

  override fun fromJson(reader: JsonReader): ProductListHeaderType? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ProductListHeaderType>() 
    return when (reader.selectString(options)) {
      -1 -> {
        // A result of -1 means there was no exact match, for example "full_media" with different
        // case. In that case selectString leaves the value unread, so nextString can still read it
        // into the error message.
        throw JsonDataException("Expected one of [FULL_MEDIA_WITH_TEXT, FULL_MEDIA, SMALL_MEDIA_WITH_TEXT] but was " + reader.nextString() + " at path " + reader.getPath())
      }
      0 -> ProductListHeaderType.FULL_MEDIA_WITH_TEXT
      1 -> ProductListHeaderType.FULL_MEDIA
      2 -> ProductListHeaderType.SMALL_MEDIA_WITH_TEXT
      else -> {
        throw JsonDataException("Expected one of [FULL_MEDIA_WITH_TEXT, FULL_MEDIA, SMALL_MEDIA_WITH_TEXT] but was " + reader.nextString() + " at path " + reader.getPath())
      }
    }
  }
}
