/*
 * Reads and writes UserInfoItemWidget as JSON objects, with title and inline_subtitle parsed by
 * SpanText adapters and eventMeta and styling by adapters from the Moshi instance. Reading
 * collects each recognised key into a local variable. It then requires imageUrl, title and
 * inlineSubtitle to be non-null, and throws one JsonDataException that names every missing field
 * together with the reader path. Only after that check is the object constructed, and
 * viewTypeForBaseAdapter is replaced through copy only when a type key was present. Writing emits
 * all seven keys in a fixed order.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiUserInfoItemWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserInfoItemWidget>("KotshiJsonAdapter(UserInfoItemWidget)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")

  private val inlineSubtitleAdapter: JsonAdapter<SpanText> =
    moshi.adapter(SpanText::class.java, setOf(), "inlineSubtitle")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
    moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * Indices 0 to 6 follow this order in the when branches of fromJson. The JSON keys
   * inline_subtitle and disabled fill the locals inlineSubtitle and disable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "inline_subtitle", "type",
      "eventMeta", "disabled", "styling")

  override fun fromJson(reader: JsonReader): UserInfoItemWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var imageUrl: String? = null
    var title: SpanText? = null
    var inlineSubtitle: SpanText? = null
    var disable: Boolean? = null
    var type: String? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    // Only type tracks presence, because it is the only property applied through copy. The other
    // properties go straight to the constructor, where an absent key and a null value are treated
    // the same.
    var type_isSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
         0 -> {
          // A null imageUrl is skipped and the local stays null, which makes the required-field
          // check below throw.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
           continue
          
        }
         1 -> {
          // The delegated adapter may return null for a JSON null. That leaves title null and
          // triggers the same required-field error as a missing key.
          title = titleAdapter.fromJson(reader)
           continue
          
        }
         2 -> {
          inlineSubtitle = inlineSubtitleAdapter.fromJson(reader)
           continue
          
        }
         3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          // The flag is set even when the value was null, so "type": null overrides the
          // constructor default with null.
          type_isSet = true
           continue
          
        }
         4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
           continue
          
        }
         5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
           continue
          
        }
         6 -> {
          styling = stylingAdapter.fromJson(reader)
           continue
          
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder starts as null and is created only when a required field is missing. For
    // example, when both imageUrl and title are missing, a single message lists both names,
    // followed by the path.
    var errorBuilder: StringBuilder? = null
    if (imageUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("imageUrl")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (inlineSubtitle == null) {
      // Both the property name and the JSON key are passed because they differ for this field.
      errorBuilder = errorBuilder.appendNullableError("inlineSubtitle", "inline_subtitle")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The non-null assertions cannot fail here, because the check above has already thrown for any
    // of these three being null.
    val result = UserInfoItemWidget(imageUrl = imageUrl!!, title = title!!, inlineSubtitle = inlineSubtitle!!, eventMeta =
        eventMeta, disabled = disable, styling = styling)
    // For example, {"type":"row",...} sets viewTypeForBaseAdapter to "row", while an object with
    // no type key keeps the constructor's value.
    return result.copy(
        viewTypeForBaseAdapter = if (type_isSet) type else result.viewTypeForBaseAdapter
    )
  }
  
  override fun toJson(writer: JsonWriter, `value`: UserInfoItemWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    // The key written here is inline_subtitle rather than the property name, matching the name
    // that fromJson reads.
    writer.name("inline_subtitle")
    inlineSubtitleAdapter.toJson(writer, value.inlineSubtitle)
    writer.name("type")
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
