/*
 * Converts CategoryGridWidget to and from JSON with no required field. A missing key leaves its
 * property null, except viewTypeForBaseAdapter and eventMeta, which keep the constructor's
 * defaults unless their keys appear. Four keys are renamed: background is "background_color",
 * disabled is "disable", viewTypeForBaseAdapter is "type" and lazyLoading is "lazy_loading".
 * Items, eventMeta, lazy loading and styling go through adapters taken once from the supplied
 * Moshi. styling is passed straight to the constructor, so an absent styling key gives null rather
 * than any default.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCategoryGridWidgetJsonAdapter(
  moshi: Moshi
): NamedJsonAdapter<CategoryGridWidget>("KotshiJsonAdapter(CategoryGridWidget)") {
  private val itemsAdapter: JsonAdapter<List<CategoryTile>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, CategoryTile::class.java),
      setOf(), "items")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      setOf(), "eventMeta")

  private val lazyLoadingAdapter: JsonAdapter<LazyLoading> =
      moshi.adapter(LazyLoading::class.java, setOf(), "lazyLoading")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java,
      setOf(), "styling")

  /**
   * Index order here must match the when branches, for example 2 for "background_color" and 6 for
   * "lazy_loading".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items",
      "background_color", "disable", "type", "eventMeta", "lazy_loading", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CategoryGridWidget? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<CategoryGridWidget>()
    }
    var title: String? = null
    var items: List<CategoryTile>? = null
    var background: String? = null
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    // Unlike the other string fields, a JSON null under "type" still counts as set. So
    // {"type":null} stores null, while a missing "type" keeps the constructor's default.
    var viewTypeForBaseAdapterIsSet: Boolean = false
    var eventMeta: Map<String, String>? = null
    var eventMetaIsSet: Boolean = false
    var lazyLoading: LazyLoading? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> items = itemsAdapter.fromJson(reader)
        2 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          background = reader.nextString()
        }
        3 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        4 -> {
          // Both paths record the key as present. The null branch must still skipValue to consume
          // the token before the next name is read.
          viewTypeForBaseAdapter = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          viewTypeForBaseAdapterIsSet = true
        }
        5 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaIsSet = true
        }
        // lazyLoading and styling have no IsSet flag. Whatever the adapter returns, or null when
        // the key is absent, goes straight into the constructor.
        6 -> lazyLoading = lazyLoadingAdapter.fromJson(reader)
        7 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the non-defaulted properties are passed here. The copy below then applies the two
    // defaulted ones when their keys were seen.
    val _result: CategoryGridWidget  = CategoryGridWidget(
        title = title,
        items = items,
        background = background,
        disabled = disabled,
        lazyLoading = lazyLoading,
        styling = styling
    )
    // Defaulted properties are only replaced when they were present in the JSON
    return _result.copy(
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsSet) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter,
        eventMeta = if (eventMetaIsSet) eventMeta else _result.eventMeta
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CategoryGridWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    // background is written as "background_color" and lazyLoading as "lazy_loading", the same keys
    // fromJson matches, so a written widget parses back onto the same properties.
    writer.name("background_color")
    writer.value(value.background)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("lazy_loading")
    lazyLoadingAdapter.toJson(writer, value.lazyLoading)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
