/*
 * Converts between JSON objects and ProductDescriptionWidget, following the same read loop as the
 * other widget adapters but with three required fields: title, message and maxLines. maxLines is
 * held as a primitive with a companion flag, since its zero starting value cannot show whether the
 * key was seen. Styling is tracked the same way, so an absent key keeps the widget's own default
 * instead of forcing null. toJson writes all seven keys in a fixed order, with the type key taken
 * from viewTypeForBaseAdapter.
 */
package `in`.calteria.productdetails.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiProductDescriptionWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProductDescriptionWidget>("KotshiJsonAdapter(ProductDescriptionWidget)") {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "eventMeta")
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  private val messageAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "message")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java,
      emptySet(), "styling")

  /**
   * The indices in the when below follow this order: maxLines is 5 and styling is 6, and any other
   * key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "title",
        "message", "maxLines", "styling")

  override fun fromJson(reader: JsonReader): ProductDescriptionWidget? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductDescriptionWidget>()
    }
    reader.beginObject()
    var eventMetaValue: Map<String, String>? = null
    var disabledValue: Boolean? = null
    var typeValue: String? = null
    var titleValue: SpanText? = null
    var messageValue: SpanText? = null
    // Zero is only a placeholder; maxLinesSet, not this value, decides whether the field counts as
    // present.
    var maxLinesValue: Int = 0
    var maxLinesSet: Boolean = false
    var stylingValue: CustomStyling? = null
    var stylingSet: Boolean = false
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMetaValue = eventMetaAdapter.fromJson(reader)
        }
        1 -> if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabledValue = reader.nextBoolean()
        }
        2 -> if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          typeValue = reader.nextString()
        }
        3 -> {
          titleValue = titleAdapter.fromJson(reader)
        }
        4 -> {
          messageValue = messageAdapter.fromJson(reader)
        }
        // A JSON null for maxLines is consumed without setting the flag, so "maxLines": null is
        // reported as missing just like an absent key.
        5 -> if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws for a value that is not a whole number fitting in an Int, such as 2.5.
          maxLinesValue = reader.nextInt()
          maxLinesSet = true
        }
        6 -> {
          stylingValue = stylingAdapter.fromJson(reader)
          // The flag is set even when the value read is null, so "styling": null replaces the
          // default with null, while an absent key does not.
          stylingSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is appended before throwing, so one message can name title,
    // message and maxLines together, followed by the reader's path.
    var errorBuilder: StringBuilder? = null
    if(titleValue == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if(messageValue == null) {
      errorBuilder = errorBuilder.appendNullableError("message")
    }
    if(!maxLinesSet) {
      errorBuilder = errorBuilder.appendNullableError("maxLines")
    }
    if(errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The constructor is called without styling, so the widget first takes its default, which the
    // copy below either keeps or replaces.
    val result = ProductDescriptionWidget(eventMetaValue, disabledValue, typeValue, titleValue!!,
        messageValue!!, maxLinesValue)
    // Styling keeps the constructor default unless it was present in the JSON.
    return result.copy(styling = if(stylingSet) stylingValue else result.styling)
  }

  override fun toJson(writer: JsonWriter, value: ProductDescriptionWidget?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("type")
    // As in fromJson, the parsed type goes in through the constructor, but the value written here
    // comes from viewTypeForBaseAdapter.
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("maxLines")
    writer.value(value.maxLines)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
