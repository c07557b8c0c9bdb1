/*
 * Converts AdvertisementWidget to and from JSON with Moshi. fromJson reads keys in any order by
 * matching them against options and holds each value in a local. It then requires imageUrl,
 * textHtml and action, builds the widget with the constructor, and uses copy to set eventMeta,
 * viewTypeForBaseAdapter and styling only when their keys appeared. toJson writes the same key
 * names back, so fromJson can read its output. The three delegate adapters are looked up once from
 * the Moshi instance when the adapter is constructed, and every call reuses them.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [AdvertisementWidget].
 */
class KotshiAdvertisementWidgetJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<AdvertisementWidget>("KotshiJsonAdapter(AdvertisementWidget)") {
  private val actionAdapter = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, emptySet(), "action")
  private val eventMetaAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")
  /**
   * Key order fixes the index that selectName returns: "imageUrl" is 0 and "styling" is 8. The
   * when branches below must follow the same order; for example "disable" is index 5 and fills
   * disabled.
   */
  private val options = JsonReader.Options.of("imageUrl", "textHtml", "action", "backgroundColor", "arrowColor", "disable", "eventMeta", "type", "styling")

  override fun fromJson(reader: JsonReader): AdvertisementWidget? {
    // A JSON null in place of the whole object yields null without reading any fields.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var imageUrl: String? = null
    var textHtml: String? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var viewTypeForBaseAdapter: String? = null
    var disabled: Boolean? = null
    var backgroundColor: String? = null
    var arrowColor: String? = null
    var styling: CustomStyling? = null
    // These flags tell a key given as null apart from a key that was absent. Only a key that was
    // present replaces the class default in the copy below.
    var isSetEventMeta = false
    var isSetViewTypeForBaseAdapter = false
    var isSetStyling = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier, because each branch simply reassigns its
      // local.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and leaves the field null; for imageUrl and textHtml that
          // later counts as missing.
          imageUrl = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        1 -> {
          textHtml = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        2 -> {
          // Null handling is left to the delegate adapter, and a null result is reported as
          // missing below.
          action = actionAdapter.fromJson(reader)
        }
        3 -> {
          backgroundColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        4 -> {
          arrowColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        5 -> {
          disabled = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            null
          }
        }
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          isSetEventMeta = true
        }
        7 -> {
          viewTypeForBaseAdapter = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
          isSetViewTypeForBaseAdapter = true
        }
        8 -> {
          styling = stylingAdapter.fromJson(reader)
          isSetStyling = true
        }
        else -> {
          // Unknown keys, for which selectName returns -1, are dropped along with their values, so
          // extra fields do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The names of every required property that is null are collected, so one exception lists all
    // of them followed by the reader path. For example, missing textHtml and action appear
    // together in a single message.
    var missingProperty: StringBuilder? = null
    if (imageUrl == null) {
      missingProperty = missingProperty.appendNullableError("imageUrl")
    }
    if (textHtml == null) {
      missingProperty = missingProperty.appendNullableError("textHtml")
    }
    if (action == null) {
      missingProperty = missingProperty.appendNullableError("action")
    }
    if (missingProperty != null) throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
    // The !! operators cannot throw, because the check above already threw if any of these three
    // was null.
    val result = AdvertisementWidget(
        imageUrl = imageUrl!!,
        textHtml = textHtml!!,
        action = action!!,
        backgroundColor = backgroundColor,
        arrowColor = arrowColor,
        disabled = disabled
    )
    // copy keeps the constructor default for these three fields unless their key appeared.
    // {"type": null} sets viewTypeForBaseAdapter to null, while omitting "type" keeps the default.
    return result.copy(
        eventMeta = if (isSetEventMeta) eventMeta else result.eventMeta,
        viewTypeForBaseAdapter = if (isSetViewTypeForBaseAdapter) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
        styling = if (isSetStyling) styling else result.styling
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdvertisementWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Every property is written, optional ones included; writer.value with null either writes null
    // or drops the name, depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("textHtml")
    writer.value(value_.textHtml)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("backgroundColor")
    writer.value(value_.backgroundColor)
    writer.name("arrowColor")
    writer.value(value_.arrowColor)
    // The JSON name differs from the property name: disabled is written as "disable", which
    // matches option index 5 on the read side.
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
