/*
 * Converts JSON objects to and from HomeGridItem with Moshi. Nested values go through delegate
 * adapters that are obtained from Moshi once at construction, and strings and booleans are handled
 * inline. fromJson maps keys by their position in an Options table, requires action to be present,
 * then builds the item. Only viewTypeForBaseAdapter keeps its constructor default when its key is
 * absent. toJson writes all properties back under the same JSON names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.TextComponent
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ArrayInDataClass", "DEPRECATION")
class KotshiHomeGridItemJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<HomeGridItem>("KotshiJsonAdapter(HomeGridItem)") {


  /**
   * The JSON keys for this and the next two delegates differ from the property names:
   * ribbon_banner fills overlay, title_span fills storeTitleInfo and overlayText fills
   * stockOverlayText.
   */
  private val nullableCategoryOverlayTextAdapter: JsonAdapter<CategoryOverlayText> = moshi.adapter<CategoryOverlayText>(CategoryOverlayText::class.java,  setOf(), "overlay")

  private val nullableStoreTextSpanAdapter: JsonAdapter<StoreTextSpan> = moshi.adapter<StoreTextSpan>(StoreTextSpan::class.java,  setOf(), "storeTitleInfo")

  private val nullableTextComponentAdapter: JsonAdapter<TextComponent> = moshi.adapter<TextComponent>(TextComponent::class.java,  setOf(), "stockOverlayText")


  /**
   * action is the only required field, which is why this delegate carries no nullable prefix.
   */
  private val homeScreenActionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java,  setOf(), "action")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),  setOf(), "eventMeta")

  /**
   * Branch numbers in fromJson are positions in this list, so "action" must stay at 8 and "type"
   * at 7 unless the branches change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "categoryHighlightText", "ribbon_banner", "title_span", "overlayText", "disable", "type", "action", "eventMeta")

  override fun fromJson(reader: JsonReader): HomeGridItem? {
    // JSON null for the whole item returns null instead of failing.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<HomeGridItem>()
    var error = false


    var imageUrl: String? = null


    var title: String? = null


    var categoryHighlightText: String? = null


    var overlay: CategoryOverlayText? = null


    var storeTitleInfo: StoreTextSpan? = null


    var stockOverlayText: TextComponent? = null


    var disabled: Boolean? = null


    // Only viewTypeForBaseAdapter tracks presence; every other field is passed straight to the
    // constructor, so for them an absent key and an explicit null both end up null.
    var hasViewTypeForBaseAdapter: Boolean = false
    var viewTypeForBaseAdapter: String? = null


    var action: HomeScreenAction? = null


    var eventMeta: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Explicit nulls are skipped, leaving the local at null.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else categoryHighlightText = reader.nextString()
        }
        3 -> {
          overlay = nullableCategoryOverlayTextAdapter.fromJson(reader)
        }
        4 -> {
          storeTitleInfo = nullableStoreTextSpanAdapter.fromJson(reader)
        }
        5 -> {
          stockOverlayText = nullableTextComponentAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        }
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
          // The flag is set even for "type": null, so an explicit null replaces the default while
          // a missing key keeps it.
          hasViewTypeForBaseAdapter = true
        }
        8 -> {
          action = homeScreenActionAdapter.fromJson(reader)
        }
        9 -> {
          eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their values so parsing continues at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    // A missing or null action fails the whole item with a JsonDataException naming the field and
    // the reader path.
    if (action == null) {
      exception = exception.appendNullableError("action")
      error = true
    }
    if (error) {
      throw JsonDataException("$exception (at path ${reader.path})")
    }
    // viewTypeForBaseAdapter is omitted so the data class default is used until the copy below.
    val item = HomeGridItem(imageUrl = imageUrl, title = title, categoryHighlightText = categoryHighlightText, overlay = overlay, storeTitleInfo = storeTitleInfo, stockOverlayText = stockOverlayText, disabled = disabled, action = action!!, eventMeta = eventMeta)
    // The copy overrides the default only when the "type" key was present in the input.
    return item.copy(viewTypeForBaseAdapter = if (hasViewTypeForBaseAdapter) viewTypeForBaseAdapter else item.viewTypeForBaseAdapter)
  }

  override fun toJson(writer: JsonWriter, typedResult: HomeGridItem?) {
    // A null item is written as JSON null.
    if (typedResult == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(typedResult.imageUrl)
    writer.name("title")
    writer.value(typedResult.title)
    writer.name("categoryHighlightText")
    writer.value(typedResult.categoryHighlightText)
    writer.name("ribbon_banner")
    nullableCategoryOverlayTextAdapter.toJson(writer, typedResult.overlay)
    writer.name("title_span")
    nullableStoreTextSpanAdapter.toJson(writer, typedResult.storeTitleInfo)
    writer.name("overlayText")
    nullableTextComponentAdapter.toJson(writer, typedResult.stockOverlayText)
    writer.name("disable")
    writer.value(typedResult.disabled)
    // Written under "type", the key that fromJson reads back into viewTypeForBaseAdapter.
    writer.name("type")
    writer.value(typedResult.viewTypeForBaseAdapter)
    writer.name("action")
    homeScreenActionAdapter.toJson(writer, typedResult.action)
    writer.name("eventMeta")
    nullableMapOfStringStringAdapter.toJson(writer, typedResult.eventMeta)
    writer.endObject()
  }
}
