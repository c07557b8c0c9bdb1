/*
 * Converts DeliveryInfo to and from a JSON object with keys "title" and "subtitle", each handled
 * by a SpanText adapter from the given Moshi. fromJson collects both values in one pass and skips
 * unknown keys. It then checks that a title was found before building the object, while subtitle
 * may stay null. toJson writes both keys in a fixed order.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDeliveryInfoJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<DeliveryInfo>("KotshiJsonAdapter(DeliveryInfo)") {

  private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(
      SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(
      SpanText::class.java, setOf(), "subtitle")

  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "subtitle")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DeliveryInfo? {
    var jsonReader = reader
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    jsonReader.beginObject()
    var result0: SpanText? = null
    var result1: SpanText? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        // selectName returns the position of the name in options, so 0 is "title" and 1 is
        // "subtitle"; reordering options would swap these branches.
        0 -> result0 = titleAdapter.fromJson(jsonReader)
        1 -> result1 = subtitleAdapter.fromJson(jsonReader)
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    var errorBuilder: StringBuilder? = null
    // A missing key, or a value the title adapter turns into null, leaves result0 null and fails
    // the read.
    if (result0 == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (errorBuilder != null) {
      // Example: {"subtitle":{…}} throws a JsonDataException that names title, followed by " (at
      // path ", the reader's path and a closing parenthesis.
      throw JsonDataException(errorBuilder.append(" (at path ").append(jsonReader.path).append(')').toString())
    }

    @Suppress("NAME_SHADOWING") val result = DeliveryInfo(
        title = result0!!,
        subtitle = result1)
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DeliveryInfo?) {
    val src = value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, src.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, src.subtitle)
    writer.endObject()
  }
}
