/*
 * Converts BubbleItem to and from JSON. Strings and the boolean are handled inline, and action,
 * eventMeta, bubbleConfigData and styling are delegated to adapters taken once from the supplied
 * Moshi. fromJson first gathers every field into a local. It then rejects input without text and
 * builds the item. Finally it copies in eventMeta and styling only when their keys appeared, so an
 * absent key keeps the constructor's default, while an explicit value, even null, replaces it.
 * toJson writes every property under the same key names it reads.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.SearchBubbleAction
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiBubbleItemJsonAdapter(
  moshi: Moshi
): NamedJsonAdapter<BubbleItem>("KotshiJsonAdapter(BubbleItem)") {
  /**
   * Each delegate adapter is resolved once here and reused on every call; the trailing name labels
   * the property in Moshi's error messages.
   */
  private val actionAdapter: JsonAdapter<SearchBubbleAction> = moshi.adapter(SearchBubbleAction::class.java,
      setOf(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      setOf(), "eventMeta")

  private val bubbleConfigDataAdapter: JsonAdapter<BubbleConfigData> =
      moshi.adapter(BubbleConfigData::class.java, setOf(), "bubbleConfigData")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java,
      setOf(), "styling")

  /**
   * The when branches in fromJson use these indexes in order: text is 0 and styling is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon", "action",
      "eventMeta", "bubbleConfigData", "viewTypeForBaseAdapter", "disabled", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BubbleItem? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<BubbleItem>()
    }
    var text: String? = null
    var icon: String? = null
    var action: SearchBubbleAction? = null
    var eventMeta: Map<String, String>? = null
    // The IsSet flags separate "key absent" from "key present". Only eventMeta and styling have
    // one, because only they go through copy at the end.
    var eventMetaIsSet: Boolean = false
    var bubbleConfigData: BubbleConfigData? = null
    var viewTypeForBaseAdapter: String? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    var stylingIsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          text = reader.nextString()
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          icon = reader.nextString()
        }
        // Delegated fields skip the null check used for strings, so a JSON null token is handed to
        // the nested adapter as is.
        2 -> action = actionAdapter.fromJson(reader)
        3 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaIsSet = true
        }

        4 -> bubbleConfigData = bubbleConfigDataAdapter.fromJson(reader)
        5 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          viewTypeForBaseAdapter = reader.nextString()
        }
        // disabled stays null when the key is absent or null; a string such as "true" makes
        // nextBoolean throw.
        6 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        7 -> {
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
    // text is the only required field. For example, {"icon":"x"} ends here with a
    // JsonDataException naming text and ending with the reader's path.
    if (text == null) {
      errorBuilder = errorBuilder.appendNullableError("text")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // text!! cannot fail here because a null text has already thrown above.
    val _result: BubbleItem  = BubbleItem(
        text = text!!,
        icon = icon,
        action = action,
        bubbleConfigData = bubbleConfigData,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter,
        disabled = disabled
    )
    // Defaulted properties are only replaced when they were present in the JSON
    return _result.copy(
        eventMeta = if (eventMetaIsSet) eventMeta else _result.eventMeta,
        styling = if (stylingIsSet) styling else _result.styling
    )
  }

  /**
   * Writes all eight keys in option order. Nested values, including null ones, are handed to their
   * adapters rather than checked here.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: BubbleItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("bubbleConfigData")
    bubbleConfigDataAdapter.toJson(writer, value.bubbleConfigData)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
