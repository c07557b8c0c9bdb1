/*
 * Converts CouponApplyClickAction to and from a JSON object with Moshi. Writing emits a constant
 * "type" of "COUPON_APPLY", then couponId and couponCode. Reading collects those two strings,
 * discards the type value and any unknown key, and throws a JsonDataException unless both were
 * found with non-null values.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponApplyClickActionJsonAdapter :
    NamedJsonAdapter<CouponApplyClickAction>("KotshiJsonAdapter(CouponApplyClickAction)") {
  /**
   * Option indices 0 to 2 match the when branches in fromJson, so reordering these names means
   * renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponId", "couponCode", "type")

  override fun toJson(writer: JsonWriter, value: CouponApplyClickAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type").value("COUPON_APPLY")
    writer.name("couponId")
    writer.value(value.couponId)
    writer.name("couponCode")
    writer.value(value.couponCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CouponApplyClickAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CouponApplyClickAction>()
    var couponId: String? = null
    var couponCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null is skipped rather than stored, so couponId stays null and is later
        // reported exactly like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          couponId = reader.nextString()
        }
        1 ->
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              couponCode = reader.nextString()
            }
        // The type discriminator is constant; it is read but not stored.
        2 ->
            reader.nextString()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required name is gathered before throwing, so one error lists all of them. For
    // example, an object with neither key names both couponId and couponCode.
    var missing: StringBuilder? = null
    if (couponId == null) {
      missing = missing.appendNullableError("couponId")
    }
    if (couponCode == null) {
      missing = missing.appendNullableError("couponCode")
    }
    if (missing != null) {
      missing.append(" (at path ").append(reader.path).append(')')
          .toString().let { JsonDataException(it) }.let { throw it }
    }
    return CouponApplyClickAction(couponId!!, couponCode!!,
    )
  }
}
