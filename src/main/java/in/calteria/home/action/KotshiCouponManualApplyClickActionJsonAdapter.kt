/*
 * Converts CouponManualApplyClickAction to and from JSON with Moshi. Writing emits the constant
 * type "COUPON_MANUAL_APPLY" and couponCode. Reading keeps only couponCode, discards the type
 * value and unknown keys, and throws a JsonDataException if couponCode is absent or null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponManualApplyClickActionJsonAdapter :
    NamedJsonAdapter<CouponManualApplyClickAction>("KotshiJsonAdapter(CouponManualApplyClickAction)") {
  /**
   * Index 0 is couponCode and index 1 is type, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponCode", "type")

  override fun toJson(writer: JsonWriter, value: CouponManualApplyClickAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type").value("COUPON_MANUAL_APPLY")
    writer.name("couponCode")
    writer.value(value.couponCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CouponManualApplyClickAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CouponManualApplyClickAction>()
    var couponCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null is skipped, leaving couponCode null so that it is reported as missing along
        // with the reader's path.
        0 ->
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              couponCode = reader.nextString()
            }
        // The type discriminator is constant; it is read but not stored.
        1 ->
            reader.nextString()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missing: StringBuilder? = null
    if (couponCode == null) {
      missing = missing.appendNullableError("couponCode")
    }
    if (missing != null) {
      missing.append(" (at path ").append(reader.path).append(')')
          .toString().let { JsonDataException(it) }.let { throw it }
    }
    // The non-null assertion cannot fail here, because a null couponCode has already thrown above.
    return CouponManualApplyClickAction(couponCode!!,
    )
  }
}
