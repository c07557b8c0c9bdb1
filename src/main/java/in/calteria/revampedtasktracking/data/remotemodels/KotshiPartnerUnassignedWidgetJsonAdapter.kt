/*
 * Maps PartnerUnassignedWidget to a JSON object with seven keys. The keys "id" and "type" map to
 * widgetId and viewTypeForBaseAdapter, and "event_meta", "styling" and "data" go through adapters
 * the constructor fetches from Moshi. fromJson reads the keys in any order, stores the last
 * non-null value of each and skips unknown keys. Once the object is closed, it throws a single
 * JsonDataException if widgetId or data is missing. Every other property may stay null. toJson
 * writes all seven keys in the order of the options list, using the same adapters and JSON names
 * as reading.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [PartnerUnassignedWidget]. */
class KotshiPartnerUnassignedWidgetJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<PartnerUnassignedWidget>("KotshiJsonAdapter(PartnerUnassignedWidget)") {

  /**
   * Types.newParameterizedType keeps the String key and value types, which a lookup by
   * Map::class.java alone would lose.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
    moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  private val dataAdapter: JsonAdapter<PartnerUnassignedWidgetData?> =
    moshi.adapter(PartnerUnassignedWidgetData::class.java, emptySet(), "data")

  /**
   * Indices 0 to 6 here must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "type",
      "event_meta",
      "disabled",
      "styling",
      "data",
      "version")

  override fun fromJson(reader: JsonReader): PartnerUnassignedWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PartnerUnassignedWidget>()
    reader.beginObject()
    var widgetId: String? = null
    var viewTypeForBaseAdapter: String? = null
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    var data: PartnerUnassignedWidgetData? = null
    var version: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For id, type, disabled and version, a JSON null is skipped rather than stored. A null
        // there therefore reads the same as a missing key and cannot overwrite an earlier value.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            widgetId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
        }
        2 -> eventMeta = eventMetaAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false, so a string such as "true" throws
            // JsonDataException.
            disabled = reader.nextBoolean()
          }
        }
        4 -> styling = stylingAdapter.fromJson(reader)
        5 -> data = dataAdapter.fromJson(reader)
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws when the number has a fraction or falls outside the Int range, such
            // as 2.5 or 3000000000, while 2.0 reads as 2.
            version = reader.nextInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties
    var errorBuilder: StringBuilder? = null
    if (widgetId == null) {
      errorBuilder = errorBuilder.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      errorBuilder = errorBuilder.appendNullableError("data")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The !! calls cannot fail, because a null widgetId or data has already thrown above.
    return PartnerUnassignedWidget(
        widgetId = widgetId!!,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter,
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling,
        data = data!!,
        version = version)
  }

  override fun toJson(writer: JsonWriter, value: PartnerUnassignedWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    // widgetId and viewTypeForBaseAdapter go out under "id" and "type", matching the names
    // fromJson reads.
    writer.value(value.widgetId)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("version")
    writer.value(value.version)
    writer.endObject()
  }
}
