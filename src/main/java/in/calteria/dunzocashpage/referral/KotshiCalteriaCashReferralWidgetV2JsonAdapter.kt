/*
 * Converts CalteriaCashReferralWidgetV2 to and from a JSON object of four string keys. It needs no
 * Moshi instance because every field is a plain string that is read and written directly. fromJson
 * accepts keys in any order and skips unknown keys and explicit nulls. It throws one
 * JsonDataException listing every required key that ended up without a value.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaCashReferralWidgetV2JsonAdapter : NamedJsonAdapter<CalteriaCashReferralWidgetV2>("KotshiJsonAdapter(CalteriaCashReferralWidgetV2)") {
  /**
   * The index order here is the branch numbering in fromJson: 0 is title, 1 is subtitle, 2 is
   * referralCode and 3 is shareText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "referralCode", "shareText")

  /**
   * Writes all four keys in table order, and a null widget becomes a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CalteriaCashReferralWidgetV2?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("referralCode")
    writer.value(value_.referralCode)
    writer.name("shareText")
    writer.value(value_.shareText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaCashReferralWidgetV2? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaCashReferralWidgetV2>()
    }
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var referralCode: String? = null
    var shareText: String? = null
    var errorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Skipping a null leaves title unset, so {"title":null} fails the same way as a body with
        // no title.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subtitle = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          referralCode = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          shareText = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its value must both be consumed, or the next pass of the loop
          // would read the value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body holding only title and subtitle gives one exception naming referralCode
    // and shareText.
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (subtitle == null) {
      errorBuilder = errorBuilder.appendNullableError("subtitle")
    }
    if (referralCode == null) {
      errorBuilder = errorBuilder.appendNullableError("referralCode")
    }
    if (shareText == null) {
      errorBuilder = errorBuilder.appendNullableError("shareText")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The non-null assertions hold because any null variable already caused the throw above.
    val result = CalteriaCashReferralWidgetV2(
        title = title!!,
        subtitle = subtitle!!,
        referralCode = referralCode!!,
        shareText = shareText!!
    )
    return result
  }
}
