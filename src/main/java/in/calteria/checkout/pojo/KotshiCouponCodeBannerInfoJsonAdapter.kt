/*
 * Converts CouponCodeBannerInfo to and from JSON, where all four string properties are optional.
 * For each key, fromJson records both the value it read and whether the key appeared at all. It
 * then copies a default-constructed instance, replacing only the properties whose keys were
 * present. toJson writes all four keys in a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponCodeBannerInfoJsonAdapter : NamedJsonAdapter<CouponCodeBannerInfo>("KotshiJsonAdapter(CouponCodeBannerInfo)") {
  private val options = JsonReader.Options.of("couponWidgetIcon", "couponWidgetTitle", "couponWidgetText", "couponDialogBoxSubtext")!!
  override fun fromJson(reader: JsonReader): CouponCodeBannerInfo? {
    // A top-level JSON null is consumed and returned as null without opening an object.
    if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<CouponCodeBannerInfo>()
    }
    reader.beginObject()
    var couponWidgetIcon: String? = null
    var couponWidgetTitle: String? = null
    var couponWidgetText: String? = null
    var couponDialogBoxSubtext: String? = null
    // These flags separate an absent key from a key whose value is JSON null. The string locals
    // alone cannot do this, since both cases leave them null.
    var isset_couponWidgetIcon: Boolean = false
    var isset_couponWidgetTitle: Boolean = false
    var isset_couponWidgetText: Boolean = false
    var isset_couponDialogBoxSubtext: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                couponWidgetIcon = reader.nextString()
            }
            // The flag is set even when the value was null, so an explicit null replaces the
            // default while an absent key keeps it.
            isset_couponWidgetIcon = true
          }
      1 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                couponWidgetTitle = reader.nextString()
            }
            isset_couponWidgetTitle = true
          }
      2 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                couponWidgetText = reader.nextString()
            }
            isset_couponWidgetText = true
          }
      3 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                couponDialogBoxSubtext = reader.nextString()
            }
            isset_couponDialogBoxSubtext = true
          }
      -1 -> {
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // A fresh default instance is built on each call and supplies every property whose key never
    // appeared. For example, {"couponWidgetTitle": null} gives a null title and the constructor
    // defaults for the other three properties.
    val defaultInstance_CouponCodeBannerInfo = CouponCodeBannerInfo()
    return defaultInstance_CouponCodeBannerInfo.copy(couponWidgetIcon = if (!isset_couponWidgetIcon) defaultInstance_CouponCodeBannerInfo.couponWidgetIcon else couponWidgetIcon, couponWidgetTitle = if (!isset_couponWidgetTitle) defaultInstance_CouponCodeBannerInfo.couponWidgetTitle else couponWidgetTitle, couponWidgetText = if (!isset_couponWidgetText) defaultInstance_CouponCodeBannerInfo.couponWidgetText else couponWidgetText, couponDialogBoxSubtext = if (!isset_couponDialogBoxSubtext) defaultInstance_CouponCodeBannerInfo.couponDialogBoxSubtext else couponDialogBoxSubtext)
  }

  override fun toJson(writer: JsonWriter, value: CouponCodeBannerInfo?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("couponWidgetIcon")
    writer.value(value.couponWidgetIcon)
    writer.name("couponWidgetTitle")
    writer.value(value.couponWidgetTitle)
    writer.name("couponWidgetText")
    writer.value(value.couponWidgetText)
    writer.name("couponDialogBoxSubtext")
    writer.value(value.couponDialogBoxSubtext)
    writer.endObject()
    return
  }
}
