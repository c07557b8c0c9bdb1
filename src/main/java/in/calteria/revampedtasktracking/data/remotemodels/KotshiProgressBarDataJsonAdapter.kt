/*
 * Converts ProgressBarData to and from JSON. "type", "start_timestamp" and "duration_in_sec" are
 * read directly from the reader, and "end_title" and "end_subtitle" go through SpanText adapters,
 * the latter for a list. fromJson keeps the last non-null value per known key and skips unknown
 * keys. It requires only type and throws JsonDataException once the object closes without one.
 * toJson writes all five keys in the order of the options list.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [ProgressBarData]. */
class KotshiProgressBarDataJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<ProgressBarData>("KotshiJsonAdapter(ProgressBarData)") {

  private val endTitleAdapter: JsonAdapter<SpanText?> =
    moshi.adapter(SpanText::class.java, emptySet(), "endTitle")

  /**
   * The list adapter is built from the parameterized List<SpanText> type, so each element is
   * decoded as a SpanText.
   */
  private val endSubtitleAdapter: JsonAdapter<List<SpanText>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java), emptySet(),
        "endSubtitle")

  /**
   * fromJson maps these indices 0 to 4 in this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "start_timestamp",
      "duration_in_sec",
      "end_title",
      "end_subtitle")

  override fun fromJson(reader: JsonReader): ProgressBarData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ProgressBarData>()
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var type: String? = null
    // start_timestamp is read with nextLong, so values above 2147483647 are accepted;
    // duration_in_sec goes through nextInt and rejects them.
    var startTimeStamp: Long? = null
    var duration: Int? = null
    var endTitle: SpanText? = null
    var endSubtitle: List<SpanText>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            startTimeStamp = reader.nextLong()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // The JSON key duration_in_sec fills duration as read, with no change of unit.
            duration = reader.nextInt()
          }
        }
        3 -> endTitle = endTitleAdapter.fromJson(reader)
        4 -> endSubtitle = endSubtitleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties
    if (type == null) {
      // A null type was skipped in the loop, so it fails here the same way as a missing key.
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // Every field except type may be null in the result.
    return ProgressBarData(
        type = type!!,
        startTimeStamp = startTimeStamp,
        duration = duration,
        endTitle = endTitle,
        endSubtitle = endSubtitle)
  }

  override fun toJson(writer: JsonWriter, value: ProgressBarData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("start_timestamp")
    // writer.value with a null Long or Int writes a JSON null for that key.
    writer.value(value.startTimeStamp)
    writer.name("duration_in_sec")
    writer.value(value.duration)
    writer.name("end_title")
    endTitleAdapter.toJson(writer, value.endTitle)
    writer.name("end_subtitle")
    endSubtitleAdapter.toJson(writer, value.endSubtitle)
    writer.endObject()
  }
}
