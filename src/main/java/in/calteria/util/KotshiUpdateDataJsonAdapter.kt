/*
 * Reads and writes UpdateData as a JSON object with three optional string fields: title, subTitle
 * and imgUrl. fromJson matches names through the prebuilt options table, leaves null values and
 * unknown names out, and builds UpdateData after the object closes. toJson writes all three names
 * with their values as they are.
 */
package `in`.calteria.util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpdateDataJsonAdapter : NamedJsonAdapter<UpdateData>("KotshiJsonAdapter(UpdateData)") {
  /**
   * The index order here must match the when branches in fromJson: 0 is title, 1 is subTitle and 2
   * is imgUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
		      "title", 
		      "subTitle", 
		      "imgUrl")

  override fun fromJson(reader: JsonReader): UpdateData? {
    // A top-level JSON null gives a null UpdateData, not one with empty fields.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var subTitle: String? = null
    var imgUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, so the field stays null just as if the name were absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imgUrl = reader.nextString()
          }
        }
        -1 -> {
        	// An unrecognised name is consumed together with its value so the loop can move on. A
        	// known name that repeats keeps its last value.
        	reader.skipName()
        	reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateData(
        title, 
        subTitle, 
        imgUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateData?) {
    if (value == null) {
    		writer.nullValue()
    		return
    	}
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.name("imgUrl")
    writer.value(value.imgUrl)
    writer.endObject()
  }
}
