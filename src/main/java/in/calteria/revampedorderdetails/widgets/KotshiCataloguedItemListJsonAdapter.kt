/*
 * Converts CataloguedItemList to and from a JSON object with the keys "id", "data", "disabled",
 * "type", "version", "event_meta" and "styling". Scalars are read directly from the reader, while
 * data, event_meta and styling go through adapters resolved from Moshi once per adapter instance.
 * Only id and data are required: reading throws JsonDataException when either is absent or null,
 * and leaves every other property null when it is absent. Writing emits all seven keys in the same
 * order, passing null values to the writer as they are.
 */
package `in`.calteria.revampedorderdetails.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCataloguedItemListJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<CataloguedItemList>("KotshiJsonAdapter(CataloguedItemList)") {
  private val dataAdapter: JsonAdapter<CataloguedItemListData> =
      moshi.adapter(CataloguedItemListData::class.java, emptySet(), "data")

  /**
   * Resolved as Map<String, String>, so event_meta is read as an object whose values are strings.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * The index order here must match the when branches below; "type" is index 3 and fills
   * viewTypeForBaseAdapter, and "event_meta" is index 5 and fills eventMeta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data", "disabled", "type",
      "version", "event_meta", "styling")

  override fun fromJson(reader: JsonReader): CataloguedItemList? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var widgetId: String? = null
    var data: CataloguedItemListData? = null
    var disabled: Boolean? = null
    var type: String? = null
    var version: Int? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed and ignored, leaving widgetId null so the required
          // check below reports it; calling nextString on a null token would throw instead.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            widgetId = reader.nextString()
          }
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt only accepts values that fit in an Int, so a fractional or out-of-range
            // version makes the reader throw.
            version = reader.nextInt()
          }
        }
        5 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (widgetId == null) {
      // Passing both names lets the error message cite the Kotlin property widgetId together with
      // its JSON key id.
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("data")
    }
    if (missingPropertyBuilder != null) {
        throw com.squareup.moshi.JsonDataException(missingPropertyBuilder.append(" (at path ${reader.path})").toString())
    }
    // Optional fields pass through as read, so an absent or null disabled, type, version,
    // event_meta or styling becomes null in the result.
    return CataloguedItemList(
        widgetId = widgetId!!,
        data = data!!,
        disabled = disabled,
        viewTypeForBaseAdapter = type,
        version = version,
        eventMeta = eventMeta,
        styling = styling
    )
  }

  override fun toJson(writer: JsonWriter, value_: CataloguedItemList?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    // Keys are written under their JSON names, so widgetId goes out as "id" and
    // viewTypeForBaseAdapter as "type", matching what fromJson reads.
    writer.value(value_.widgetId)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("version")
    writer.value(value_.version)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
