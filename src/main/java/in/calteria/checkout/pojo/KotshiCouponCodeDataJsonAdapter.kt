/*
 * Converts CouponCodeData to and from JSON, delegating its two nested objects to adapters obtained
 * from the Moshi instance passed to the constructor. fromJson reads the four keys in any order. It
 * requires both booleans and the dialog box details, and leaves the banner info optional. toJson
 * writes all four keys and hands the nested values to the same delegate adapters, which are looked
 * up once at construction and reused on every call.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponCodeDataJsonAdapter(moshi:Moshi) : NamedJsonAdapter<CouponCodeData>("KotshiJsonAdapter(CouponCodeData)") {
  private val options = JsonReader.Options.of("isCouponCodeApplicable", "couponCodeDialogBoxDetails", "isCouponCodeApplied", "couponCodeBannerInfo")!!
  private val couponCodeDialogBoxDetailsAdapter: JsonAdapter<CouponCodeDialogBoxDetails?> = moshi.adapter(CouponCodeDialogBoxDetails::class.java,emptySet(),"couponCodeDialogBoxDetails")
private val couponCodeBannerInfoAdapter: JsonAdapter<CouponCodeBannerInfo?> = moshi.adapter(CouponCodeBannerInfo::class.java,emptySet(),"couponCodeBannerInfo")
  override fun fromJson(reader: JsonReader): CouponCodeData? {
    if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<CouponCodeData>()
    }
    reader.beginObject()
    var isCouponCodeApplicable: Boolean = false
    var couponCodeDialogBoxDetails: CouponCodeDialogBoxDetails? = null
    var isCouponCodeApplied: Boolean = false
    var couponCodeBannerInfo: CouponCodeBannerInfo? = null
    // The booleans start as false, so these flags, not the values, show whether each key was read.
    // The flags stay false when the value is JSON null.
    var isset_isCouponCodeApplicable: Boolean = false
    var isset_isCouponCodeApplied: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                isCouponCodeApplicable = reader.nextBoolean()
                isset_isCouponCodeApplicable = true
            }
          }
      1 ->  {
            // There is no null check here: the delegate adapter gets the value as it stands, and a
            // null result for this field counts as missing below.
            couponCodeDialogBoxDetails = couponCodeDialogBoxDetailsAdapter.fromJson(reader)
          }
      2 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                isCouponCodeApplied = reader.nextBoolean()
                isset_isCouponCodeApplied = true
            }
          }
      3 ->  {
            // Banner info may end up null, whether its key is absent or explicitly null, and it is
            // not checked below.
            couponCodeBannerInfo = couponCodeBannerInfoAdapter.fromJson(reader)
          }
      -1 -> {
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    run {
      // Every check runs before the throw. For example, {"isCouponCodeApplicable": true} fails
      // with a single JsonDataException that names both couponCodeDialogBoxDetails and
      // isCouponCodeApplied.
      var missingRequirements: StringBuilder? = null
      if (!isset_isCouponCodeApplicable) {
          missingRequirements = missingRequirements.appendNullableError("isCouponCodeApplicable")
      }
      if (couponCodeDialogBoxDetails == null) {
          missingRequirements = missingRequirements.appendNullableError("couponCodeDialogBoxDetails")
      }
      if (!isset_isCouponCodeApplied) {
          missingRequirements = missingRequirements.appendNullableError("isCouponCodeApplied")
      }
      if (missingRequirements != null) {
          throw  com.squareup.moshi.JsonDataException("${missingRequirements.toString()} (at path ${reader.path})")
      }
    }
    val result = CouponCodeData(
        isCouponCodeApplicable,
        couponCodeDialogBoxDetails!!,
        isCouponCodeApplied,
        couponCodeBannerInfo
        )
    return result
  }

  override fun toJson(writer: JsonWriter, value: CouponCodeData?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("isCouponCodeApplicable")
    writer.value(value.isCouponCodeApplicable)
    writer.name("couponCodeDialogBoxDetails")
    // Nested values are serialized by the same delegates used for reading, so both directions
    // share one format.
    couponCodeDialogBoxDetailsAdapter.toJson(writer, value.couponCodeDialogBoxDetails)
    writer.name("isCouponCodeApplied")
    writer.value(value.isCouponCodeApplied)
    writer.name("couponCodeBannerInfo")
    couponCodeBannerInfoAdapter.toJson(writer, value.couponCodeBannerInfo)
    writer.endObject()
    return
  }
}
