/*
 * Converts CalteriaMallHeaderInfo to and from JSON with Moshi's streaming JsonReader and
 * JsonWriter. toJson writes all six fields under fixed key names. fromJson matches each key
 * against a prebuilt Options table, and the index of a key in that table picks the branch of the
 * when, so the table and the branch numbers must stay in the same order. An explicit JSON null and
 * a missing key both leave the field null, and unknown keys are skipped.
 */
package `in`.calteria.dunzomall.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaMallHeaderInfoJsonAdapter : NamedJsonAdapter<CalteriaMallHeaderInfo>("KotshiJsonAdapter(CalteriaMallHeaderInfo)") {

  /**
   * selectName returns a key's position in this list, from 0 for title to 5 for cityId, and the
   * when branches below rely on those numbers.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subtitle", "etaText", "dzid", "searchGhostText", "cityId")

  override fun toJson(writer: JsonWriter, value_: CalteriaMallHeaderInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("etaText")
    writer.value(value_.etaText)
    writer.name("dzid")
    writer.value(value_.dzid)
    writer.name("searchGhostText")
    writer.value(value_.searchGhostText)
    writer.name("cityId")
    writer.value(value_.cityId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaMallHeaderInfo? {
    // A JSON null in place of the whole object gives a null result, not an object whose fields are
    // all null.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaMallHeaderInfo>()
    }
    var result_title: String? = null
    var result_subtitle: String? = null
    var result_etaText: String? = null
    var result_dzid: String? = null
    var result_searchGhostText: String? = null
    var result_cityId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            val newResult = reader.nextString()
            result_title = newResult
          }
        }
        1 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            val newResult = reader.nextString()
            result_subtitle = newResult
          }
        }
        2 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            val newResult = reader.nextString()
            result_etaText = newResult
          }
        }
        3 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            val newResult = reader.nextString()
            result_dzid = newResult
          }
        }
        4 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            val newResult = reader.nextString()
            result_searchGhostText = newResult
          }
        }
        5 ->  {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // cityId is read with nextInt, so a value that is not a whole number throws instead of
            // being skipped.
            val newResult = reader.nextInt()
            result_cityId = newResult
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue drops its value, including any nested
          // object or array, so the loop continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()


    // No field is required. For example, {"title":"A","x":1} gives title A and null for every
    // other field.
    var result = CalteriaMallHeaderInfo(result_title,result_subtitle,result_etaText,result_dzid,result_searchGhostText,result_cityId)

    return result
  }
}
