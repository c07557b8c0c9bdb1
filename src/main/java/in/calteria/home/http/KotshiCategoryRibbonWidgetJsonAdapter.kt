/*
 * Converts CategoryRibbonWidget to and from JSON through Moshi. Adapters for the tile list, the
 * string map, LazyLoading and CustomStyling are resolved once from the Moshi instance and reused
 * on every call. fromJson accepts any subset of keys, so no property is required. It builds the
 * widget in two steps: first the constructor, then a copy that overwrites eventMeta and
 * viewTypeForBaseAdapter only when their keys appeared. toJson writes the same keys back, putting
 * visibleTiles under visible_tile_count and viewTypeForBaseAdapter under type.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiCategoryRibbonWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryRibbonWidget>("KotshiJsonAdapter(CategoryRibbonWidget)") {

  private val itemsAdapter: JsonAdapter<List<CategoryTile>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryTile::class.java), setOf(), "items")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val lazyLoadingAdapter: JsonAdapter<LazyLoading?> = moshi.adapter(LazyLoading::class.java, setOf(), "lazyLoading")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * Index order must match the when branches in fromJson. Several JSON names differ from the
   * property names; for example, disable maps to disabled and background_color maps to background.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "visible_tile_count", "items", "background_color", "disable", "eventMeta", "type", "lazy_loading", "styling")

  override fun fromJson(reader: JsonReader): CategoryRibbonWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: String? = null
    var visibleTileCount: Float? = null
    var items: List<CategoryTile>? = null
    var background: String? = null
    var disabled: Boolean? = null
    var eventMeta: Map<String, String>? = null
    // The two _isSet flags tell an absent key apart from an explicit null, for the properties
    // whose constructor defaults must survive when the key is missing.
    var eventMeta_isSet = false
    var viewTypeForBaseAdapter: String? = null
    var viewTypeForBaseAdapter_isSet = false
    var lazyLoading: LazyLoading? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        1 -> {
          visibleTileCount = if (reader.peek() != JsonReader.Token.NULL) {
            // Uses Kotshi's nextFloat helper because JsonReader has no float reader of its own.
            reader.nextFloat()
          } else { 
            reader.skipValue()
            null
          }
        }
        2 -> {
          items = itemsAdapter.fromJson(reader)
        }
        3 -> {
          background = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        4 -> {
          disabled = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
          } else { 
            reader.skipValue()
            null
          }
        }
        5 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          // The flag is set even when the parsed value was null, so an explicit "eventMeta": null
          // replaces the default with null.
          eventMeta_isSet = true
        }
        6 -> {
          viewTypeForBaseAdapter = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
          viewTypeForBaseAdapter_isSet = true
        }
        7 -> {
          lazyLoading = lazyLoadingAdapter.fromJson(reader)
        }
        8 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This call leaves eventMeta and viewTypeForBaseAdapter at their constructor defaults. For
    // example, JSON without a type key keeps the default view type, while "type": null yields null
    // after the copy below.
    var result_ = CategoryRibbonWidget(
        title = title, 
        visibleTiles = visibleTileCount, 
        items = items, 
        background = background, 
        disabled = disabled, 
        lazyLoading = lazyLoading, 
        styling = styling
    )
    // Properties with defaults are only replaced when the JSON contained them.
    result_ = result_.copy(
      eventMeta = if (eventMeta_isSet) eventMeta else result_.eventMeta,
      viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_isSet) viewTypeForBaseAdapter else result_.viewTypeForBaseAdapter
    )
    return result_
  }

  /**
   * Writes all nine keys in the same order as the options. Nested values go through the same
   * adapters used for reading, and whether null fields are emitted depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CategoryRibbonWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("visible_tile_count")
    writer.value(value.visibleTiles)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("background_color")
    writer.value(value.background)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("lazy_loading")
    lazyLoadingAdapter.toJson(writer, value.lazyLoading)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
