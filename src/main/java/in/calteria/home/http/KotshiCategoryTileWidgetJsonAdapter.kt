/*
 * Converts CategoryTileWidget to and from JSON, pairing properties with wire names such as
 * "visible_tile_count" for visibleTiles, "lazy_loading" for lazyLoading and "disable" for
 * disabled. The items list, eventMeta map, lazyLoading and styling are handled by delegate
 * adapters from the Moshi instance, so each CategoryTile inside items is decoded by whatever
 * adapter Moshi supplies for that type. fromJson has no required keys and builds the widget from
 * the keys it read. It then uses copy to apply type, eventMeta, margin and enableScroll only when
 * their keys were present.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiCategoryTileWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryTileWidget>("KotshiJsonAdapter(CategoryTileWidget)") {
  private val itemsAdapter = moshi.adapter<List<CategoryTile>?>(Types.newParameterizedType(
      List::class.java, CategoryTile::class.java), setOf(), "items")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
      Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val lazyLoadingAdapter = moshi.adapter<LazyLoading?>(LazyLoading::class.java,
      setOf(), "lazyLoading")

  private val stylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java,
      setOf(), "styling")

  /**
   * Writes all eleven keys in a fixed order. Reading this output back therefore marks every
   * flagged key as present, and any null among them replaces the constructor's value.
   */
  override fun toJson(writer: JsonWriter, value: CategoryTileWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("visible_tile_count")
    writer.value(value.visibleTiles)
    writer.name("aspect_ratio")
    writer.value(value.aspectRatio)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("lazy_loading")
    lazyLoadingAdapter.toJson(writer, value.lazyLoading)
    writer.name("margin")
    writer.value(value.margin)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.name("enableScroll")
    writer.value(value.enableScroll)
    writer.endObject()
  }

  /**
   * Each name's position is the index selectName returns. The when branches in fromJson rely on
   * this order, so inserting a name here means renumbering every later branch.
   */
  private val options = JsonReader.Options.of("title", "visible_tile_count", "aspect_ratio",
      "items", "disable", "type", "eventMeta", "lazy_loading", "margin", "styling", "enableScroll")

  override fun fromJson(reader: JsonReader): CategoryTileWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CategoryTileWidget>()
    reader.beginObject()
    var title: String? = null
    // Every local starts null. Only type, eventMeta, margin and enableScroll also carry an _isSet
    // flag, because only those four are applied later through copy.
    var visible_tile_count: Float? = null
    var aspect_ratio: Float? = null
    var items: List<CategoryTile>? = null
    var disable: Boolean? = null
    var type: String? = null
    var type_isSet = false
    var eventMeta: Map<String, String>? = null
    var eventMeta_isSet = false
    var lazyLoading: LazyLoading? = null
    var margin: Int? = null
    var margin_isSet = false
    var styling: CustomStyling? = null
    var enableScroll: Boolean? = null
    var enableScroll_isSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        // This is read through nextFloat. A null is skipped and leaves the value null.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else visible_tile_count = reader.nextFloat()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else aspect_ratio = reader.nextFloat()
        // The items delegate reads an explicit null itself, so a null list leaves items null, the
        // same as an absent key.
        3 -> items = itemsAdapter.fromJson(reader)
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disable = reader.nextBoolean()
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          type_isSet = true
        }
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isSet = true
        }
        7 -> lazyLoading = lazyLoadingAdapter.fromJson(reader)
        8 -> {
          // nextInt fails on a fractional or out-of-range number such as 1.5, which aborts reading
          // the whole widget; the flag is set even when the value is null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else margin = reader.nextInt()
          margin_isSet = true
        }
        9 -> styling = stylingAdapter.fromJson(reader)
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else enableScroll = reader.nextBoolean()
          enableScroll_isSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // title, the two floats, items and disable are passed by position in that order, while
    // lazyLoading and styling are passed by name. The remaining parameters take their defaults
    // until copy runs.
    val result = CategoryTileWidget(title, visible_tile_count, aspect_ratio, items, disable,
        lazyLoading = lazyLoading, styling = styling)
    // Example: {"margin":null} sets margin_isSet with margin still null, so the result's margin is
    // null. An object without "margin" keeps result.margin. The same rule applies to type,
    // eventMeta and enableScroll.
    return result.copy(
        viewTypeForBaseAdapter =
        if (type_isSet) type
        else result.viewTypeForBaseAdapter,
        eventMeta =
        if (eventMeta_isSet) eventMeta
        else result.eventMeta, margin =
        if (margin_isSet) margin
        else result.margin, enableScroll =
        if (enableScroll_isSet) enableScroll
        else result.enableScroll)
  }
}
