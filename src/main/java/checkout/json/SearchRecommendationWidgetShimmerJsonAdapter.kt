/*
 * Converts SearchRecommendationWidgetShimmer values to and from JSON objects with the keys type,
 * event_meta, disabled and styling. No property is required, so reading never raises a
 * missing-property error, and unknown keys are skipped. After the object closes, the value is
 * built from the event metadata, disabled and styling. It is then copied with the view type only
 * when a type key was present. Writing emits the four keys in option order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.SearchRecommendationWidgetShimmer
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

internal class SearchRecommendationWidgetShimmerJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SearchRecommendationWidgetShimmer>(
    "KotshiJsonAdapter(SearchRecommendationWidgetShimmer)"
) {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(),
      "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")
  private val options: JsonReader.Options = JsonReader.Options.of("type", "event_meta", "disabled",
      "styling")

  override fun fromJson(reader: JsonReader): SearchRecommendationWidgetShimmer? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var type: String? = null
    var disabled: Boolean? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    // Only the type key has a presence flag, so an absent event_meta or disabled becomes null
    // rather than any constructor default.
    var typeSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The flag is set before the value is read, so {"type": null} stores null, while {}
          // keeps the default view type.
          typeSet = true
          type = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        1 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        2 -> {
          disabled = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            // nextBoolean throws JsonDataException for any non-boolean value, which aborts reading
            // the whole widget.
            reader.nextBoolean()
          }
        }
        3 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    val __result: SearchRecommendationWidgetShimmer = SearchRecommendationWidgetShimmer(
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling
    )
    // An absent "type" keeps the constructor's default view type
    return __result.copy(viewTypeForBaseAdapter = if (typeSet) type else __result.viewTypeForBaseAdapter)
  }

  /**
   * A null value is written as JSON null, and null properties are left to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchRecommendationWidgetShimmer?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    // The property viewTypeForBaseAdapter is written under "type", the same key that is read into
    // it.
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
