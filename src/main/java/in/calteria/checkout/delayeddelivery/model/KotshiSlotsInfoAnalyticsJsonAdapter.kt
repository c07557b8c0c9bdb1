/*
 * Reads and writes SlotsInfoAnalytics, an object with optional start and end longs. Nothing is
 * required: absent keys, explicit nulls and unknown keys are all accepted. So {} yields
 * SlotsInfoAnalytics(start = null, end = null) with no exception.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSlotsInfoAnalyticsJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(SlotsInfoAnalytics)") {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  override fun fromJson(reader: JsonReader): SlotsInfoAnalytics? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<SlotsInfoAnalytics>()
    }
    var start: Long? = null
    var end: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Throws JsonDataException if the token is not a whole number that fits in a Long.
            start = reader.nextLong()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            end = reader.nextLong()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlotsInfoAnalytics(
         start = start,
         end = end
    )
  }

  fun toJson(writer: JsonWriter, SlotsInfoAnalytics: SlotsInfoAnalytics?) {
    if (SlotsInfoAnalytics == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("start")
    // A null start goes to JsonWriter's Number overload, which writes it as a JSON null, so a
    // read-then-write keeps the null.
    writer.value(SlotsInfoAnalytics.start)
    writer.name("end")
    writer.value(SlotsInfoAnalytics.end)
    writer.endObject()
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as SlotsInfoAnalytics?)
  }
}
