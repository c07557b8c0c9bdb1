/*
 * Reads and writes AdvertisementBannerWidget as a JSON object through Moshi, with imageUrl and
 * action required and every other field optional. Action, event metadata and styling go through
 * delegate adapters resolved once from the Moshi instance at construction. fromJson collects
 * fields into locals, throws if a required one is absent, builds the widget from the constructor
 * fields and then uses copy to set eventMeta, type and styling only when their keys were present.
 * toJson writes every property under the same names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

// @formatter:off
class KotshiAdvertisementBannerWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AdvertisementBannerWidget>("KotshiJsonAdapter(AdvertisementBannerWidget)") {
  
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, setOf(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")

  /**
   * The when branches in fromJson depend on this order, because selectName returns an index into
   * the list, or -1 for an unlisted name.
   */
  private val OPTIONS: JsonReader.Options = JsonReader.Options.of("imageUrl", "aspectRatio", "disable", "action", "eventMeta", "type", "styling")

  override fun fromJson(reader: JsonReader): AdvertisementBannerWidget? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var imageUrl: String? = null
    var aspectRatio: Float? = null
    var disabled: Boolean? = null
    var action: HomeScreenAction? = null
    var hasEventMeta = false
    var eventMeta: Map<String, String>? = null
    var hasviewTypeForBaseAdapter = false
    var viewTypeForBaseAdapter: String? = null
    var hasStyling = false
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
        // aspectRatio is read with the float helper from Kotshi; a null value is skipped and
        // leaves aspectRatio null.
        1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else aspectRatio = reader.nextFloat()
        2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        // Any exception thrown by a delegate adapter propagates out of fromJson unchanged, since
        // nothing here catches it.
        3 -> action = actionAdapter.fromJson(reader)
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          // The flag marks that the key appeared, even if the delegate returned null, so an
          // explicit null overrides the constructor default.
          hasEventMeta = true
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
          hasviewTypeForBaseAdapter = true
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
          hasStyling = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only imageUrl and action are checked; if both are absent, one JsonDataException names both
    // together with the reader path.
    var _error_: StringBuilder? = null
    if (imageUrl == null) _error_ = _error_.appendNullableError("imageUrl")
    if (action == null) _error_ = _error_.appendNullableError("action")
    if (_error_ != null) throw JsonDataException(_error_.append(" (at path ").append(reader.getPath()).append(')').toString())
    val _result = AdvertisementBannerWidget(imageUrl = imageUrl!!, aspectRatio = aspectRatio, disabled =
        disabled, action = action!!)
    // copy overrides only the fields whose keys appeared; for example, an object with just
    // imageUrl and action keeps the constructor defaults for eventMeta, viewTypeForBaseAdapter and
    // styling.
    return _result.copy(eventMeta = if (hasEventMeta) eventMeta else _result.eventMeta, viewTypeForBaseAdapter =
        if (hasviewTypeForBaseAdapter) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter, styling =
        if (hasStyling) styling else _result.styling)
  }

  override fun toJson(writer: JsonWriter, instance: AdvertisementBannerWidget?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(instance.imageUrl)
    writer.name("aspectRatio")
    writer.value(instance.aspectRatio)
    writer.name("disable")
    writer.value(instance.disabled)
    writer.name("action")
    actionAdapter.toJson(writer, instance.action)
    // Unlike the action-button adapter, this key is camelCase eventMeta, matching the name this
    // adapter reads.
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}
