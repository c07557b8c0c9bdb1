/*
 * Converts a Recommendation to and from a JSON object whose data key is required and whose
 * event_meta, disable, type and styling keys are optional. Moshi adapters for the nested data,
 * eventMeta and styling values are created once in the constructor. toJson delegates to
 * writeRecommendation. fromJson reads known keys, skips the rest, throws if data is absent, and
 * then copies in the optional fields that appeared.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.RecommendationData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class RecommendationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Recommendation>("KotshiJsonAdapter(Recommendation)") {
  @JvmField
  val dataAdapter: JsonAdapter<RecommendationData> = moshi.adapter(RecommendationData::class.java, emptySet(), "data")

  @JvmField
  val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  @JvmField
  val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * selectName returns a key's index in this list, so the order must match the branches in
   * fromJson; the event_meta and disable keys fill the eventMeta and disabled properties.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

  /**
   * A null recommendation becomes a JSON null. Null properties are written as nulls, so whether
   * their keys appear depends on the writer's serializeNulls setting; "type" carries
   * viewTypeForBaseAdapter.
   */
  fun writeRecommendation(writer: JsonWriter, value: Recommendation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Recommendation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Recommendation>()

    var data: RecommendationData? = null
    var eventMetaSet = false
    var eventMeta: Map<String, String>? = null
    var disabledSet = false
    var disabled: Boolean? = null
    var viewTypeForBaseAdapterSet = false
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> {
          eventMetaSet = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        // A JSON null for disable or type is skipped but still marks the key present, so {"data":
        // {...}, "disable": null} produces disabled = null instead of the default.
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        4 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    // A missing or null data value throws a JsonDataException naming the property and the reader
    // path.
    if (data == null) {
      builder = null.appendNullableError("data")
    }
    if (builder != null) {
      val message = builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // data is non-null here because the check above would have thrown; copy overrides only the
    // constructor defaults whose keys were read.
    var result: Recommendation = Recommendation(data!!, styling = styling)
    return result.copy(eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
        disabled = if (disabledSet) disabled else result.disabled,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter)
  }

  override fun toJson(writer: JsonWriter, value: Recommendation?) {
    writeRecommendation(writer, value)
  }
}
