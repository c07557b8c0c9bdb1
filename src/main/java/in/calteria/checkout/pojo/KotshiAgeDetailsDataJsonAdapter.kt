/*
 * Converts AgeDetailsData to and from a JSON object that holds two required strings, "title" and
 * "subtitle". No other adapters are involved, so the constructor takes no Moshi instance. fromJson
 * ignores any other keys and treats a JSON null the same as a missing key. When either string is
 * absent, it throws a JsonDataException that names every absent field. toJson writes both keys in
 * a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAgeDetailsDataJsonAdapter  : NamedJsonAdapter<Any>("KotshiJsonAdapter(AgeDetailsData)") {

  /**
   * Index 0 is title and index 1 is subtitle, to match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  override fun fromJson(reader: JsonReader): AgeDetailsData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var titleValue: String? = null
    var subtitleValue: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            // skipValue consumes the null token, so the loop can move on to the next key while the
            // field stays unset.
            reader.skipValue()
          } else {
            titleValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitleValue = reader.nextString()
          }
        }
        -1 -> {
          // Without skipValue after skipName, the reader would be left in front of the unknown
          // key's value, and the next hasNext or selectName call would be out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both strings are absent, both names are appended here, title first.
    var missing: StringBuilder? = null
    if (titleValue == null) {
      missing = missing.appendNullableError("title")
    }
    if (subtitleValue == null) {
      missing = missing.appendNullableError("subtitle")
    }
    if (missing == null) {
      return  AgeDetailsData(
          titleValue!!,
          subtitleValue!!)
    } else {
      // An input such as {"title":"A"} ends here, with an error that names subtitle.
      throw JsonDataException("${missing} (at path ${reader.path})")
    }
  }

  /**
   * Any argument that is neither null nor an AgeDetailsData fails at this cast.
   */
  override fun toJson(writer: JsonWriter, v: Any?) {
    toJson(writer, v as AgeDetailsData?)
  }

  fun toJson(writer: JsonWriter, v: AgeDetailsData?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(v.title)
    writer.name("subtitle")
    writer.value(v.subtitle)
    writer.endObject()
  }
}
