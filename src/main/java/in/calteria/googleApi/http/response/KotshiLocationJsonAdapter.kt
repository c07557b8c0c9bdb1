/*
 * Converts a location JSON object to and from Location. It reads three optional strings directly
 * and delegates the nested timing_data object to the TimingData adapter that Moshi supplies. No
 * field is required: missing and null keys both yield null, and unknown keys are skipped. toJson
 * writes all four keys and hands timing_data to the same delegate.
 */
package `in`.calteria.googleApi.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Location>("KotshiJsonAdapter(Location)") {
  /**
   * The delegate is looked up once in the constructor, so the Moshi instance must already be able
   * to build a TimingData adapter when this adapter is created.
   */
  private val nullableTimingDataAdapter: JsonAdapter<TimingData?> =
      moshi.adapter(TimingData::class.java, emptySet(), "timing_data")

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address_text",
      "timing_data")

  public override fun fromJson(reader: JsonReader): Location? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Location>()
    var id: String? = null
    var name: String? = null
    var address_text: String? = null
    var timing_data: TimingData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        1 -> {
          name = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        2 -> {
          address_text = if (reader.peek() == NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        3 -> {
          // The delegate, not this method, handles a null timing_data value, which is why no peek
          // for NULL is done in this branch.
          timing_data = nullableTimingDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated after the loop, so an empty object produces a Location with every field
    // null.
    return Location(
        id = id,
        name = name,
        address_text = address_text,
        timing_data = timing_data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)
    writer.name("name")
    writer.value(value_.name)
    writer.name("address_text")
    writer.value(value_.address_text)
    writer.name("timing_data")
    nullableTimingDataAdapter.toJson(writer, value_.timing_data)
    writer.endObject()
  }
}
