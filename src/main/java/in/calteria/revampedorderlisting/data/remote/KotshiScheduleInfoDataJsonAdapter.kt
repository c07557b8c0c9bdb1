/*
 * Reads and writes ScheduleInfoData as a JSON object holding a single string title. It fails with
 * JsonDataException when title is absent or null, and it ignores every other key.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiScheduleInfoDataJsonAdapter : NamedJsonAdapter<ScheduleInfoData>("KotshiJsonAdapter(ScheduleInfoData)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  override fun fromJson(reader: JsonReader): ScheduleInfoData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ScheduleInfoData>()
    }
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null title is skipped rather than read, so {"title": null} ends in the same
          // missing-field error as {}.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys and their values are both consumed, so the loop can move on to the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var builder: StringBuilder? = null
    if (title == null) {
      builder = null.appendNullableError("title")
    }
    if (builder != null) {
      // The reader's current path is appended, so the error shows where in the document the bad
      // object sits.
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    return ScheduleInfoData(title!!)
  }

  override fun toJson(writer: JsonWriter, scheduleInfoData: ScheduleInfoData?) {
    if (scheduleInfoData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(scheduleInfoData.title)
    writer.endObject()
  }
}
