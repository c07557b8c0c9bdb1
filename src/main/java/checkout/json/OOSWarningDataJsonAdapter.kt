/*
 * Converts OOSWarningData to and from JSON: a title, a subtitle, an image URL, call-to-action text
 * and a list of warning messages. The span texts and the warning list go through adapters taken
 * from the Moshi instance, while the two strings are read directly. Reading requires cta_text and
 * warnings and throws one JsonDataException listing whichever are missing. Writing emits the five
 * keys in option order.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.OOSWarningData
import `in`.core.checkout.model.OOSWarningMessage
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class OOSWarningDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OOSWarningData>("KotshiJsonAdapter(OOSWarningData)") {
  private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter<SpanText?>(SpanText::class.java, setOf(), "title")
  private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter<SpanText?>(SpanText::class.java, setOf(), "subtitle")
  private val warningsAdapter: JsonAdapter<List<OOSWarningMessage>> =
      moshi.adapter<List<OOSWarningMessage>>(Types.newParameterizedType(List::class.java, OOSWarningMessage::class.java), setOf(), "warnings")
  /**
   * Unlike the other keys, imageUrl is matched in camel case, and toJson writes it the same way,
   * so renaming it here alone would break round trips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "imageUrl", "cta_text", "warnings")

  override fun fromJson(reader: JsonReader): OOSWarningData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var __err: StringBuilder? = null
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var imageUrl: String? = null
    var ctaText: String? = null
    var warnings: List<OOSWarningMessage>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON null skips the value and leaves imageUrl null, just as an absent key does.
          imageUrl = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        3 -> {
          ctaText = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        4 -> {
          // Only a null from warningsAdapter leaves warnings null, so an empty array gives an
          // empty list and passes the required check.
          warnings = warningsAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // ctaText is required even though it is read the same way as the optional imageUrl, so
    // "cta_text": null is rejected just as a missing key is.
    if (ctaText == null) {
      __err = __err.appendNullableError("ctaText", "cta_text")
    }
    if (warnings == null) {
      __err = __err.appendNullableError("warnings")
    }
    if (__err != null) {
      __err.append(" (at path ").append(reader.getPath()).append(')')
      throw JsonDataException(__err.toString())
    } else {
      return OOSWarningData(
          title = title,
          subtitle = subtitle,
          imageUrl = imageUrl,
          ctaText = ctaText!!,
          warnings = warnings!!
      )
    }
  }

  /**
   * Null input writes JSON null; title, subtitle and imageUrl may be null, and the writer's
   * serializeNulls setting then decides whether their entries appear.
   */
  override fun toJson(writer: JsonWriter, value_: OOSWarningData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("cta_text")
    writer.value(value_.ctaText)
    writer.name("warnings")
    warningsAdapter.toJson(writer, value_.warnings)
    writer.endObject()
  }
}
