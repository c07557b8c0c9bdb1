/*
 * Reads and writes SubCategoryGridWidget, whose items list is required and whose other four fields
 * are optional. The nested values (the widget list, the string map and the styling object) go to
 * adapters taken once from the supplied Moshi instance in the constructor. The view type string
 * and the disabled flag are read straight from the reader. After the object closes, a null items
 * value becomes a JsonDataException carrying the reader path; otherwise the widget is built.
 * toJson writes all five keys in a fixed order through the same adapters.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSubCategoryGridWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubCategoryGridWidget>("KotshiJsonAdapter(SubCategoryGridWidget)") {
  /**
   * The parameterized List type is resolved here at construction, not on every call, and the
   * trailing "items" labels the lookup.
   */
  private val itemsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "items")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  private val options = JsonReader.Options.of("items", "viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

  override fun fromJson(reader: JsonReader): SubCategoryGridWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var __items: List<HomeScreenWidget>? = null
    var __viewTypeForBaseAdapter: String? = null
    var __eventMeta: Map<String, String>? = null
    var __disabled: Boolean? = null
    var __styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the items adapter returns null, the value counts as missing and the required check
        // below fails.
        0 -> __items = itemsAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __viewTypeForBaseAdapter = reader.nextString()
          }
        }
        2 -> __eventMeta = eventMetaAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false, so a string such as "true" throws instead of
            // being coerced.
            __disabled = reader.nextBoolean()
          }
        }
        4 -> __styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only items is checked: an absent key, or one the adapter turned into null, ends here with an
    // error naming "items".
    if (__items == null) {
      _errorBuilder = _errorBuilder.appendNullableError("items")
    }
    if (_errorBuilder != null) {
      throw JsonDataException("${_errorBuilder} (at path ${reader.path})")
    }
    // The !! on items cannot fail, because the check above throws whenever __items is null.
    return SubCategoryGridWidget(
        items = __items!!,
        viewTypeForBaseAdapter = __viewTypeForBaseAdapter,
        eventMeta = __eventMeta,
        disabled = __disabled,
        styling = __styling
    )
  }

  override fun toJson(writer: JsonWriter, value: SubCategoryGridWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
