/*
 * Converts CalteriaCashHeaderWidgetV2 to and from a JSON object. toJson writes all eleven keys in
 * a fixed order and hands tncPage to an adapter that is looked up from the Moshi instance at
 * construction. fromJson reads keys in any order into local nullable variables. It then gathers
 * every missing required field into one error message before throwing, so a caller sees all the
 * gaps at once rather than only the first. The options table and the branch numbers in fromJson
 * must stay in the same order, since selectName returns the position of the matched key.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes CalteriaCashHeaderWidgetV2 as a JSON object. Every field except expiryTime must be
 * present and non-null, or decoding throws JsonDataException. Unknown keys are skipped.
 */
class KotshiCalteriaCashHeaderWidgetV2JsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashHeaderWidgetV2>("KotshiJsonAdapter(CalteriaCashHeaderWidgetV2)") {
  /**
   * selectName matches against this table and returns the key's index, so 0 is balanceHint and 10
   * is tncPage. Adding or reordering a key means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balanceHint", "amount", "offerText", "imageUrl", "expiresInPrefix", "expiryTime", "expiryDays", "expiryRides", "expireButtonBgColor", "tncText", "tncPage")

  /**
   * This is the package-level TnCPage, a different type from CalteriaCashResponse.TnCPage.
   */
  private val tnCPageAdapter: JsonAdapter<TnCPage?> = moshi.adapter(TnCPage::class.java, emptySet(), "tncPage")

  /**
   * A null value writes a JSON null and no object. Property values are written as held, and no
   * required-field check happens on the way out.
   */
  override fun toJson(writer: JsonWriter, value_: CalteriaCashHeaderWidgetV2?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("balanceHint")
    writer.value(value_.balanceHint)
    writer.name("amount")
    writer.value(value_.amount)
    writer.name("offerText")
    writer.value(value_.offerText)
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("expiresInPrefix")
    writer.value(value_.expiresInPrefix)
    writer.name("expiryTime")
    // expiryTime is the one property that may be null, since fromJson passes it through without a
    // check.
    writer.value(value_.expiryTime)
    writer.name("expiryDays")
    writer.value(value_.expiryDays)
    writer.name("expiryRides")
    writer.value(value_.expiryRides)
    writer.name("expireButtonBgColor")
    writer.value(value_.expireButtonBgColor)
    writer.name("tncText")
    writer.value(value_.tncText)
    writer.name("tncPage")
    // Delegated so the nested TnCPage object is written by its own adapter.
    tnCPageAdapter.toJson(writer, value_.tncPage)
    writer.endObject()
  }

  /**
   * A JSON null in place of the object yields null without opening an object.
   */
  override fun fromJson(reader: JsonReader): CalteriaCashHeaderWidgetV2? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaCashHeaderWidgetV2>()
    }
    reader.beginObject()
    var balanceHint: String? = null
    var amount: String? = null
    var offerText: String? = null
    var imageUrl: String? = null
    var expiresInPrefix: String? = null
    var expiryTime: Long? = null
    var expiryDays: String? = null
    var expiryRides: String? = null
    var expireButtonBgColor: String? = null
    var tncText: String? = null
    var tncPage: TnCPage? = null
    // Stays null until the first missing field is found, so no builder is allocated when decoding
    // succeeds.
    var errorBuilder: StringBuilder? = null
    // Keys may come in any order. A repeated key overwrites the earlier value, except that a later
    // JSON null for a string key is skipped and the earlier value stays, so
    // {"amount":"50","amount":null} keeps "50".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is consumed and the variable is left null, so the check below reports
        // it exactly like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          balanceHint = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          amount = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          offerText = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          imageUrl = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          expiresInPrefix = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextLong throws if the value is not a whole number within Long range. No later check
          // runs for this field, so an absent key or a null leaves expiryTime null.
          expiryTime = reader.nextLong()
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          expiryDays = reader.nextString()
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          expiryRides = reader.nextString()
        }
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          expireButtonBgColor = reader.nextString()
        }
        9 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          tncText = reader.nextString()
        }
        // The nested adapter consumes the whole value, including a JSON null, and whatever it
        // returns is checked below like the string fields.
        10 -> tncPage = tnCPageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed, or the next selectName would
          // read the value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check feeds the same builder: appendNullableError creates it on first use and adds to
    // it after that. Two missing fields therefore produce one message naming both, and expiryTime
    // is never checked.
    if (balanceHint == null) {
      errorBuilder = errorBuilder.appendNullableError("balanceHint")
    }
    if (amount == null) {
      errorBuilder = errorBuilder.appendNullableError("amount")
    }
    if (offerText == null) {
      errorBuilder = errorBuilder.appendNullableError("offerText")
    }
    if (imageUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("imageUrl")
    }
    if (expiresInPrefix == null) {
      errorBuilder = errorBuilder.appendNullableError("expiresInPrefix")
    }
    if (expiryDays == null) {
      errorBuilder = errorBuilder.appendNullableError("expiryDays")
    }
    if (expiryRides == null) {
      errorBuilder = errorBuilder.appendNullableError("expiryRides")
    }
    if (expireButtonBgColor == null) {
      errorBuilder = errorBuilder.appendNullableError("expireButtonBgColor")
    }
    if (tncText == null) {
      errorBuilder = errorBuilder.appendNullableError("tncText")
    }
    if (tncPage == null) {
      errorBuilder = errorBuilder.appendNullableError("tncPage")
    }
    if (errorBuilder != null) {
      // reader.path is read after endObject, so the message points at the object that held the
      // missing keys.
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail here because every required variable was checked above.
    // expiryTime is passed as it is.
    val result = CalteriaCashHeaderWidgetV2(
        balanceHint = balanceHint!!,
        amount = amount!!,
        offerText = offerText!!,
        imageUrl = imageUrl!!,
        expiresInPrefix = expiresInPrefix!!,
        expiryTime = expiryTime,
        expiryDays = expiryDays!!,
        expiryRides = expiryRides!!,
        expireButtonBgColor = expireButtonBgColor!!,
        tncText = tncText!!,
        tncPage = tncPage!!
    )
    return result
  }
}
