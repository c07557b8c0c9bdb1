/*
 * Converts BubbleWidgetData to and from JSON, where several JSON keys differ from the property
 * names. The key "bubble" holds bubbleConfigData, "disable" holds disabled and "type" holds
 * viewTypeForBaseAdapter. The nested config, the item list, eventMeta and styling go through
 * adapters taken once from the supplied Moshi. Reading requires a config value and builds the
 * widget. It then replaces eventMeta and styling only when their keys were present. Writing uses
 * the same renamed keys, so its output maps back onto the same properties.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiBubbleWidgetDataJsonAdapter(
  moshi: Moshi
): NamedJsonAdapter<BubbleWidgetData>("KotshiJsonAdapter(BubbleWidgetData)") {
  private val bubbleConfigDataAdapter: JsonAdapter<BubbleConfigData> =
      moshi.adapter(BubbleConfigData::class.java, setOf(), "bubbleConfigData")

  /**
   * Typed as yielding a nullable list, matching the items local, which stays null when the key is
   * absent.
   */
  private val itemsAdapter: JsonAdapter<List<BubbleItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, BubbleItem::class.java),
      setOf(), "items")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java,
      setOf(), "styling")

  /**
   * These are JSON key names, not property names; indexes 0 to 6 drive the when branches below in
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "bubble", "items",
      "disable", "eventMeta", "type", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BubbleWidgetData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<BubbleWidgetData>()
    }
    var title: String? = null
    var bubbleConfigData: BubbleConfigData? = null
    var items: List<BubbleItem>? = null
    var disabled: Boolean? = null
    var eventMeta: Map<String, String>? = null
    var eventMetaIsSet: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    var stylingIsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        // The value under "bubble" fills bubbleConfigData. If the key is missing, or the adapter
        // yields null, the required-field check after the loop throws.
        1 -> bubbleConfigData = bubbleConfigDataAdapter.fromJson(reader)
        2 -> items = itemsAdapter.fromJson(reader)
        // The JSON key is "disable" but the local is disabled; a null or absent value leaves it
        // null.
        3 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaIsSet = true
        }
        5 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          viewTypeForBaseAdapter = reader.nextString()
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
          stylingIsSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // bubbleConfigData is the only required value. The error is given both the property name and
    // its JSON key "bubble", so {"title":"T"} fails with a message naming both and the reader's
    // path.
    if (bubbleConfigData == null) {
      errorBuilder = errorBuilder.appendNullableError("bubbleConfigData", "bubble")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! cannot throw because a missing config has already thrown above.
    val _result: BubbleWidgetData  = BubbleWidgetData(
        title = title,
        bubbleConfigData = bubbleConfigData!!,
        items = items,
        disabled = disabled,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter
    )
    // Defaulted properties are only replaced when they were present in the JSON
    return _result.copy(
        eventMeta = if (eventMetaIsSet) eventMeta else _result.eventMeta,
        styling = if (stylingIsSet) styling else _result.styling
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BubbleWidgetData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("bubble")
    bubbleConfigDataAdapter.toJson(writer, value.bubbleConfigData)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    // Written back under "disable" and "type" further down, mirroring the keys fromJson reads.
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
