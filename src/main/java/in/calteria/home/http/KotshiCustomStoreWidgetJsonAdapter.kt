/*
 * Maps CustomStoreWidget to and from JSON, where some keys differ from the property names: disable
 * feeds disabled and type feeds viewTypeForBaseAdapter. The action, eventMeta and styling values
 * are handed to adapters taken from the Moshi instance, with eventMeta read as a map of string
 * keys to string values. Only action is required. The five text fields, disabled and styling may
 * be absent or null, and eventMeta and the view type fall back to the constructor defaults when
 * their keys are missing. Parsing finishes the object before checking it, then builds a base
 * instance and copies in the two defaulted values.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCustomStoreWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CustomStoreWidget>("KotshiJsonAdapter(CustomStoreWidget)") {
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java,
      emptySet(), "action")

  /**
   * Types.newParameterizedType keeps the String type arguments, so Moshi can find an adapter for
   * Map<String, String> despite type erasure.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
        "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(),
      "styling")

  /**
   * Positions here are the branch numbers in fromJson, so inserting a name shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "btnText", "searchText",
      "iconUrl", "action", "disable", "eventMeta", "type", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CustomStoreWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var btnText: String? = null
    var searchText: String? = null
    var iconUrl: String? = null
    var action: HomeScreenAction? = null
    var disabled: Boolean? = null
    // Set whenever the key appears, even with a null value, so an explicit null replaces the
    // default while an absent key keeps it.
    var eventMetaIsSet: Boolean = false
    var eventMeta: Map<String, String>? = null
    var viewTypeIsSet: Boolean = false
    var type: String? = null
    var styling: CustomStyling? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        1 -> subtitle = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        2 -> btnText = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        3 -> searchText = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        4 -> iconUrl = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        5 -> action = actionAdapter.fromJson(reader)
        // disable must be a JSON boolean or null; a quoted string or a number makes nextBoolean
        // throw.
        6 -> disabled = if (reader.peek() != JsonReader.Token.NULL) reader.nextBoolean() else {
          reader.skipValue()
          null
        }
        7 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaIsSet = true
        }
        8 -> {
          type = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
          viewTypeIsSet = true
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
    // A missing action and an explicit null action both end here, because the action branch only
    // stores what the delegated adapter returns.
    if (action == null) {
      error = error.appendNullableError("action")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // title through disabled are passed by position, so their order must match the constructor's
    // parameters; eventMeta and the view type are left at their defaults and set by the copy
    // below.
    var result = CustomStoreWidget(title, subtitle, btnText, searchText, iconUrl, action!!, disabled,
        styling = styling)
    if (!eventMetaIsSet) {
      eventMeta = result.eventMeta
    }
    if (!viewTypeIsSet) {
      type = result.viewTypeForBaseAdapter
    }
    return result.copy(eventMeta = eventMeta, viewTypeForBaseAdapter = type)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CustomStoreWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("btnText")
    writer.value(value.btnText)
    writer.name("searchText")
    writer.value(value.searchText)
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
