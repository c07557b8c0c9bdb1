/*
 * Reads and writes AdvertisementClickRequest as a JSON object with one ad_view_id field, and
 * rejects input where that field is absent or null.
 */
package `in`.calteria.revampedtasktracking.advertisement

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAdvertisementClickRequestJsonAdapter : NamedJsonAdapter<AdvertisementClickRequest>("KotshiJsonAdapter(AdvertisementClickRequest)") {
  private val options: JsonReader.Options = JsonReader.Options.of("ad_view_id")

  public override fun fromJson(reader: JsonReader): AdvertisementClickRequest? {
    // A JSON null gives a null model rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var _adViewId: String? = null

    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, so the field stays unset and is reported as missing
          // below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _adViewId = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing ad_view_id ends in a JsonDataException that names both the property and its JSON
    // name, followed by the reader path.
    var __error: StringBuilder? = null
    if (_adViewId == null) {
      __error = __error.appendNullableError("adViewId", "ad_view_id")
    }
    if (__error != null) {
      __error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(__error.toString())
    }
    return AdvertisementClickRequest(
        adViewId = _adViewId!!
    )
  }

  public override fun toJson(writer: JsonWriter, model: AdvertisementClickRequest?) {
    // A null model is written as JSON null.
    if (model == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    writer.name("ad_view_id")
    writer.value(model.adViewId)
    writer.endObject()
  }
}
