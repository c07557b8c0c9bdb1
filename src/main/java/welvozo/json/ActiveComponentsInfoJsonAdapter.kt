/*
 * Reads and writes ActiveComponentsInfo as a JSON object with Moshi, mapping snake_case keys onto
 * its version fields. fromJson walks the object once and matches each key by its index in options.
 * For each required Int it records whether the value was seen, since 0 cannot mark absence. Once
 * the object closes, every missing required field is gathered into one JsonDataException message
 * that ends with the reader path. track_eta_card is the only optional field and stays null when it
 * is absent or null.
 */
package welvozo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class ActiveComponentsInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<`in`.core.welvozo.api.ActiveComponentsInfo>("KotshiJsonAdapter(" +
    "ActiveComponentsInfo)") {
  /**
   * Nested adapter for the widgets object, mapping string keys to boxed Integer values.
   * javaObjectType is used because a Map's type arguments must be object types.
   */
  private val widgetsAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter<Map<String, Int>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), setOf(), "widgets")

  /**
   * Each index in this list selects a when branch in fromJson, so the list order must match the
   * branch numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "order_details",
      "track_layout",
      "widgets",
      "track_info",
      "task_data",
      "track_eta_card"
  )

  override fun fromJson(reader: JsonReader): `in`.core.welvozo.api.ActiveComponentsInfo? {
    // A top-level JSON null yields a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<`in`.core.welvozo.api.ActiveComponentsInfo>()
    }
    reader.beginObject()

    // Each Set flag separates a key that was missing or null from a real value of 0.
    var orderDetailsVersionSet = false
    var orderDetailsVersion: Int = 0

    var trackOrderVersionSet = false
    var trackOrderVersion: Int = 0

    var widgets: Map<String, Int>? = null

    var trackInfoVersionSet = false
    var trackInfoVersion: Int = 0

    var taskDataVersionSet = false
    var taskDataVersion: Int = 0

    var trackEtaCardVersion: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is skipped and leaves the flag false, so it is reported the same
          // way as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderDetailsVersion = reader.nextInt()
            orderDetailsVersionSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trackOrderVersion = reader.nextInt()
            trackOrderVersionSet = true
          }
        }
        2 -> {
          // If the nested adapter returns null, widgets stays null and later fails the required
          // check.
          widgets = widgetsAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trackInfoVersion = reader.nextInt()
            trackInfoVersionSet = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskDataVersion = reader.nextInt()
            taskDataVersionSet = true
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trackEtaCardVersion = reader.nextInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key needs both its name and its value skipped, so the reader moves on to
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null until the first error and is then created or extended, so every missing field is
    // listed together. For example, if order_details and widgets are both missing, one exception
    // names both.
    var result: StringBuilder? = null
    if (!orderDetailsVersionSet) {
        result = result.appendNullableError("orderDetailsVersion", "order_details")
    }
    if (!trackOrderVersionSet) {
        result = result.appendNullableError("trackOrderVersion", "track_layout")
    }
    if (widgets == null) {
        result = result.appendNullableError("widgets")
    }
    if (!trackInfoVersionSet) {
        result = result.appendNullableError("trackInfoVersion", "track_info")
    }
    if (!taskDataVersionSet) {
        result = result.appendNullableError("taskDataVersion", "task_data")
    }
    if (result != null) {
        throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    return `in`.core.welvozo.api.ActiveComponentsInfo(
        orderDetailsVersion = orderDetailsVersion,
        trackOrderVersion = trackOrderVersion,
        widgets = widgets!!,
        trackInfoVersion = trackInfoVersion,
        taskDataVersion = taskDataVersion,
        trackEtaCardVersion = trackEtaCardVersion
    )
  }

  override fun toJson(writer: JsonWriter, value: `in`.core.welvozo.api.ActiveComponentsInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("order_details")
    writer.value(value.orderDetailsVersion)
    writer.name("track_layout")
    writer.value(value.trackOrderVersion)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("track_info")
    writer.value(value.trackInfoVersion)
    writer.name("task_data")
    writer.value(value.taskDataVersion)
    writer.name("track_eta_card")
    // A null trackEtaCardVersion is passed to the nullable-number overload of value.
    writer.value(value.trackEtaCardVersion)
    writer.endObject()
  }
}
