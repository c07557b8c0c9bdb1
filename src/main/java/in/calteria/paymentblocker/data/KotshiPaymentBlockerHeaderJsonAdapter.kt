/*
 * Converts PaymentBlockerHeader to and from a JSON object with the keys title, subtitle and
 * icon_url. fromJson accepts the keys in any order and ignores unknown ones. title and subtitle
 * are required, and if either is absent or null, one JsonDataException names every missing one.
 * icon_url may be absent and is passed on as null.
 */
package `in`.calteria.paymentblocker.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentBlockerHeaderJsonAdapter :
  NamedJsonAdapter<PaymentBlockerHeader>("KotshiJsonAdapter(PaymentBlockerHeader)") {
  /**
   * The order of these keys fixes the indices that selectName returns, and the when branches below
   * rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon_url")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PaymentBlockerHeader? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var iconUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped, so title stays null and fails the required check below just
          // like a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }

        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }

        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result_title: String?
    var result_subtitle: String?
    var result_iconUrl: String?

    var error_message: StringBuilder? = null

    result_title = title
    if (result_title == null) {
      error_message =
          error_message.appendNullableError("title")
    }
    result_subtitle = subtitle
    if (result_subtitle == null) {
      error_message =
          error_message.appendNullableError("subtitle")
    }
    result_iconUrl = iconUrl

    if (error_message != null) {
      throw JsonDataException("${error_message} (at path ${reader.path})")
    }
    // Both !! operators are reached only after the checks above found title and subtitle non-null.
    return PaymentBlockerHeader(result_title!!, result_subtitle!!, result_iconUrl)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, header: PaymentBlockerHeader?) {
    if (header == null) {
      writer.nullValue()
      return
    }
    // icon_url is written even when null; with a writer that does not serialize nulls, that key is
    // dropped.
    writer.beginObject()
    writer.name("title")
    writer.value(header.title)
    writer.name("subtitle")
    writer.value(header.subtitle)
    writer.name("icon_url")
    writer.value(header.iconUrl)
    writer.endObject()
  }
}
