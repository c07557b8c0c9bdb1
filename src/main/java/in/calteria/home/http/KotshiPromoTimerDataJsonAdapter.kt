/*
 * Maps PromoTimerData to and from a JSON object with the keys contentColor, backgroundColor,
 * imgUrl, ttl and expiryText. It needs no Moshi instance because every value is a string or a long
 * read directly. After one pass, contentColor, backgroundColor, ttl and expiryText must be present
 * and non-null, while imgUrl may be absent. All missing required names go into one message before
 * a JsonDataException is thrown.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PromoTimerData].
 */
public class KotshiPromoTimerDataJsonAdapter :
  NamedJsonAdapter<PromoTimerData>("KotshiJsonAdapter(PromoTimerData)") {
  /**
   * Indexes 0 to 4 match the when branches in fromJson in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentColor", "backgroundColor",
      "imgUrl", "ttl", "expiryText")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PromoTimerData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PromoTimerData>()
    }
    var contentColor: String? = null
    var backgroundColor: String? = null
    var imgUrl: String? = null
    // A primitive Long cannot use null for absence, so ttlSet records whether a value was read,
    // and a real ttl of 0 still counts as set.
    var ttl: Long = 0L
    var ttlSet: Boolean = false
    var expiryText: String? = null
    reader.beginObject()
    while (reader.hasNext()) { 
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            contentColor = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imgUrl = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong takes a JSON number or a numeric string and throws when the value is not a
            // whole Long, for example 1.5.
            ttl = reader.nextLong()
            ttlSet = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            expiryText = reader.nextString()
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
    // The builder stays null until the first missing field; appendNullableError creates or extends
    // it, so the checks below add up to one message.
    var error: StringBuilder? = null
    if (contentColor == null) {
      error = error.appendNullableError("contentColor")
    }
    if (backgroundColor == null) {
      error = error.appendNullableError("backgroundColor")
    }
    // An explicit "ttl": null leaves ttlSet false, so it fails here just as a missing key does.
    if (!ttlSet) {
      error = error.appendNullableError("ttl")
    }
    if (expiryText == null) {
      error = error.appendNullableError("expiryText")
    }
    if (error != null) {
      // reader.path is read after endObject, so it gives this object's position in the enclosing
      // document.
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail, since each null case threw above; imgUrl stays nullable.
    return PromoTimerData(
        contentColor = contentColor!!,
        backgroundColor = backgroundColor!!,
        imgUrl = imgUrl,
        ttl = ttl,
        expiryText = expiryText!!
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PromoTimerData?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("contentColor")
    writer.value(value.contentColor)
    writer.name("backgroundColor")
    writer.value(value.backgroundColor)
    writer.name("imgUrl")
    writer.value(value.imgUrl)
    writer.name("ttl")
    // ttl is written as a JSON number, not as a string.
    writer.value(value.ttl)
    writer.name("expiryText")
    writer.value(value.expiryText)
    writer.endObject()
  }
}
