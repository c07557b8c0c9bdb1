/*
 * Converts DiscountOptions to and from a JSON object with the single boolean key is_promotion.
 * Reading never fails on a missing key. Instead it starts from a default DiscountOptions() and
 * overrides is_promotion only when a non-null boolean was read.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiDiscountOptionsJsonAdapter :
  NamedJsonAdapter<DiscountOptions>("KotshiJsonAdapter(DiscountOptions)") {
  private val options: JsonReader.Options = JsonReader.Options.of("is_promotion")

  override fun fromJson(reader: JsonReader): DiscountOptions? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DiscountOptions>()
    reader.beginObject()
    var isPromotionSet = false
    var isPromotion = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws if the value is a string or number rather than a JSON boolean.
            isPromotion = reader.nextBoolean()
            // This flag separates an explicit false from a key that was never read, since
            // isPromotion starts as false either way.
            isPromotionSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An absent or null is_promotion keeps the default from DiscountOptions().
    val defaults = DiscountOptions()
    // {} or {"is_promotion":null} keeps the default, while {"is_promotion":true} yields true.
    return defaults.copy(is_promotion = if (!isPromotionSet) defaults.is_promotion else isPromotion)
  }

  /**
   * The parameter named options shadows the private field, so options here means the value being
   * written.
   */
  override fun toJson(writer: JsonWriter, options: DiscountOptions?) {
    if (options == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_promotion")
    writer.value(options.is_promotion)
    writer.endObject()
  }
}
