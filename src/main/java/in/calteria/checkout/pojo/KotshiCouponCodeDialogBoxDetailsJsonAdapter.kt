/*
 * Converts CouponCodeDialogBoxDetails to and from JSON; all five properties, four strings and one
 * Boolean, are optional. fromJson tracks whether each key appeared, then copies a
 * default-constructed instance. Absent keys keep their constructor defaults, and present keys take
 * the parsed value, which may be null. toJson writes every key in the order of the options list.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponCodeDialogBoxDetailsJsonAdapter : NamedJsonAdapter<CouponCodeDialogBoxDetails>("KotshiJsonAdapter(CouponCodeDialogBoxDetails)") {
  /**
   * selectName returns a key's position in this list, so the numbered branches below must follow
   * this order: 0 is hoverTextCloseButton and 4 is isCouponApplied.
   */
  private val options = JsonReader.Options.of("hoverTextCloseButton", "hoverText", "waterMarkText", "waterMarkTextHtml", "isCouponApplied")!!
  override fun fromJson(reader: JsonReader): CouponCodeDialogBoxDetails? {
    if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<CouponCodeDialogBoxDetails>()
    }
    reader.beginObject()
    var hoverTextCloseButton: String? = null
    var hoverText: String? = null
    var waterMarkText: String? = null
    var waterMarkTextHtml: String? = null
    // This is a nullable Boolean, so a JSON null for isCouponApplied can be carried into the
    // result instead of becoming false.
    var isCouponApplied: Boolean? = null
    var isset_hoverTextCloseButton: Boolean = false
    var isset_waterMarkText: Boolean = false
    var isset_waterMarkTextHtml: Boolean = false
    var isset_isCouponApplied: Boolean = false
    // This flag is declared last but is matched to key index 1; the order of these declarations
    // has no effect.
    var isset_hoverText: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                hoverTextCloseButton = reader.nextString()
            }
            isset_hoverTextCloseButton = true
          }
      1 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                hoverText = reader.nextString()
            }
            isset_hoverText = true
          }
      2 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                waterMarkText = reader.nextString()
            }
            isset_waterMarkText = true
          }
      3 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                waterMarkTextHtml = reader.nextString()
            }
            isset_waterMarkTextHtml = true
          }
      4 ->  {
            if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                isCouponApplied = reader.nextBoolean()
            }
            // As with the string keys, the flag is set even for a JSON null, so
            // {"isCouponApplied": null} yields null rather than the constructor default.
            isset_isCouponApplied = true
          }
      -1 -> {
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    // Copying from a default instance leaves the default values to the constructor; only
    // properties whose isset flag is true are overridden.
    val defaultInstance_CouponCodeDialogBoxDetails = CouponCodeDialogBoxDetails()
    return defaultInstance_CouponCodeDialogBoxDetails.copy(hoverTextCloseButton = if (!isset_hoverTextCloseButton) defaultInstance_CouponCodeDialogBoxDetails.hoverTextCloseButton else hoverTextCloseButton, hoverText = if (!isset_hoverText) defaultInstance_CouponCodeDialogBoxDetails.hoverText else hoverText, waterMarkText = if (!isset_waterMarkText) defaultInstance_CouponCodeDialogBoxDetails.waterMarkText else waterMarkText, waterMarkTextHtml = if (!isset_waterMarkTextHtml) defaultInstance_CouponCodeDialogBoxDetails.waterMarkTextHtml else waterMarkTextHtml, isCouponApplied = if (!isset_isCouponApplied) defaultInstance_CouponCodeDialogBoxDetails.isCouponApplied else isCouponApplied)
  }

  override fun toJson(writer: JsonWriter, value: CouponCodeDialogBoxDetails?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("hoverTextCloseButton")
    writer.value(value.hoverTextCloseButton)
    writer.name("hoverText")
    writer.value(value.hoverText)
    writer.name("waterMarkText")
    writer.value(value.waterMarkText)
    writer.name("waterMarkTextHtml")
    writer.value(value.waterMarkTextHtml)
    writer.name("isCouponApplied")
    // isCouponApplied is written through the nullable Boolean overload of writer.value.
    writer.value(value.isCouponApplied)
    writer.endObject()
    return
  }
}
