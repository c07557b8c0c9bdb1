/*
 * Converts RecommendationTabListData to and from a JSON object of ten keys. Delegate adapters for
 * the list, map and nested types are fetched once in the constructor. fromJson reads known keys
 * into locals and records an error for each of title, iconUrl and tabs that is absent or null,
 * then throws once listing all of them. It builds the object from the required fields plus
 * eventMeta and styling. It then copies in disabled, viewTypeForBaseAdapter, movBasedUDFData,
 * isMovTriggered and refreshProductItems only when their keys appeared.
 * writeRecommendationTabListData emits every key in the order of options.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RecommendationTab
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.TextComponent
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class RecommendationTabListDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RecommendationTabListData>("KotshiJsonAdapter(RecommendationTabListData)") {
  /**
   * The RecommendationTab element type is resolved through the given Moshi, so that Moshi must be
   * able to supply an adapter for it when this class is constructed.
   */
  private val tabsAdapter: JsonAdapter<List<RecommendationTab>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationTab::class.java), emptySet(), "tabs")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val movBasedUDFDataAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, emptySet(), "movBasedUDFData")
  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Indices 0 to 9 match the when branches below. Some keys are snake case (event_meta) and others
   * camel case (iconUrl, movBasedUDFData). "disable" maps to disabled and "type" maps to
   * viewTypeForBaseAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "iconUrl",
      "tabs", "event_meta", "disable", "type", "movBasedUDFData", "isMovTriggered", "refreshProductItems",
      "styling")

  override fun fromJson(reader: JsonReader): RecommendationTabListData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // Present flags exist only for the five properties applied through copy. title, iconUrl, tabs,
    // eventMeta and styling go straight to the constructor and need no flag.
    var movBasedUDFDataPresent: Boolean = false
    var isMovTriggeredPresent: Boolean = false
    var refreshProductItemsPresent: Boolean = false
    var disablePresent: Boolean = false
    var typePresent: Boolean = false
    var title: String? = null
    var iconUrl: String? = null
    var tabs: List<RecommendationTab>? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    var isMovTriggered: Boolean? = null
    var refreshProductItems: Boolean? = null
    var disable: Boolean? = null
    var type: String? = null
    var movBasedUDFData: TextComponent? = null
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title

          if (reader.peek() == JsonReader.Token.NULL) {
            // A null title is consumed and leaves title null. The required check after the loop
            // turns that into an error.
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          // iconUrl

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
        }
        2 -> tabs = tabsAdapter.fromJson(reader)
        // Unlike the copied optional fields, eventMeta has no present flag, so an absent key
        // passes null to the constructor.
        3 -> {
          // event_meta

          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        4 -> {
          // disable

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
          disablePresent = true
        }
        5 -> {
          // type

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          typePresent = true
        }
        6 -> {
          // movBasedUDFData

          movBasedUDFData = movBasedUDFDataAdapter.fromJson(reader)
          movBasedUDFDataPresent = true
        }
        7 -> {
          // isMovTriggered

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws JsonDataException if the value is a string or a number instead of
            // a boolean.
            isMovTriggered = reader.nextBoolean()
          }
          isMovTriggeredPresent = true
        }
        8 -> {
          // refreshProductItems

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            refreshProductItems = reader.nextBoolean()
          }
          refreshProductItemsPresent = true
        }
        9 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order title, iconUrl, tabs, and each adds to one message. Example:
    // {"tabs": []} fails with errors for both title and iconUrl in a single JsonDataException.
    if (title == null) {
      error = error.appendNullableError("title")
    }
    if (iconUrl == null) {
      error = error.appendNullableError("iconUrl")
    }
    if (tabs == null) {
      error = error.appendNullableError("tabs")
    }
    if (error != null) {
      // reader.path is taken after endObject, so the message locates this object within the larger
      // document.
      throw JsonDataException(error.toString() + " (at path " + reader.path + ')')
    }
    // The !! assertions hold, because every null case threw above.
    val result = RecommendationTabListData(title = title!!, iconUrl = iconUrl!!, tabs = tabs!!, eventMeta = eventMeta, styling = styling)

    // Example: {"isMovTriggered": null} sets isMovTriggered to null, while leaving the key out
    // keeps result's own value.
    return result.copy(
        disabled = if (disablePresent) disable else result.disabled,
        viewTypeForBaseAdapter = if (typePresent) type else result.viewTypeForBaseAdapter,
        movBasedUDFData = if (movBasedUDFDataPresent) movBasedUDFData else result.movBasedUDFData,
        isMovTriggered = if (isMovTriggeredPresent) isMovTriggered else result.isMovTriggered,
        refreshProductItems = if (refreshProductItemsPresent) refreshProductItems else result.refreshProductItems
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendationTabListData?) {
    writeRecommendationTabListData(writer, value)
  }

  /**
   * Writes all ten keys in the order of options, with the same names fromJson reads. Null
   * properties go through nullValue and may be dropped if the writer does not serialize nulls.
   */
  fun writeRecommendationTabListData(writer: JsonWriter, value: RecommendationTabListData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("tabs")
    tabsAdapter.toJson(writer, value.tabs)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("movBasedUDFData")
    movBasedUDFDataAdapter.toJson(writer, value.movBasedUDFData)
    writer.name("isMovTriggered")
    writer.value(value.isMovTriggered)
    writer.name("refreshProductItems")
    writer.value(value.refreshProductItems)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
