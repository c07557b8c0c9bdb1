/*
 * Converts BxgyOfferInfo to and from a JSON object with Moshi. fromJson reads each known key into
 * a nullable local and then requires enabled, x_type, y_type and xy before it builds the object.
 * offerId and widgetData may stay null. The list and nested-object fields go through adapters
 * taken once from the Moshi instance, and toJson writes the same six keys back in the same order.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for BxgyOfferInfo.
 */
class KotshiBxgyOfferInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BxgyOfferInfo>("KotshiJsonAdapter(BxgyOfferInfo)") {

  /**
   * The element type has to be given as a parameterized List type so that Moshi resolves an
   * adapter for Xy items instead of a raw List.
   */
  private val xyAdapter = moshi.adapter<List<Xy>>(Types.newParameterizedType(List::class.java, Xy::class.java), emptySet(), "xy")
  private val widgetDataAdapter = moshi.adapter<OfferWidgetData>(OfferWidgetData::class.java, emptySet(), "widgetData")

  /**
   * selectName returns the position of a key in this list, so the when branches below must stay in
   * step with it: 2 is x_type and 4 is xy.
   */
  private val options = JsonReader.Options.of("enabled", "offerId", "x_type", "y_type", "xy", "widgetData")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BxgyOfferInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BxgyOfferInfo>()
    }

    reader.beginObject()
    var enabled: Boolean? = null
    var offerId: String? = null
    var xType: String? = null
    var yType: String? = null
    var xy: List<Xy>? = null
    var widgetData: OfferWidgetData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and leaves the local null, so an explicit "enabled": null is
        // reported as missing, just like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else enabled = reader.nextBoolean()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerId = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xType = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else yType = reader.nextString()
        4 -> xy = xyAdapter.fromJson(reader)
        5 -> widgetData = widgetDataAdapter.fromJson(reader)
        -1 -> {
          // Keys not listed in options are consumed together with their values, so unknown keys
          // are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are collected before anything is thrown, so a payload that lacks both x_type
    // and y_type reports both in one JsonDataException.
    var errorBuilder: StringBuilder? = null
    if (enabled == null) {
      errorBuilder = errorBuilder.appendNullableError("enabled")
    }
    if (xType == null) {
      errorBuilder = errorBuilder.appendNullableError("xType", "x_type")
    }
    if (yType == null) {
      errorBuilder = errorBuilder.appendNullableError("yType", "y_type")
    }
    if (xy == null) {
      errorBuilder = errorBuilder.appendNullableError("xy")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // These non-null assertions cannot fail, because the checks above have already thrown for any
    // required local that is still null.
    return BxgyOfferInfo(
        enabled = enabled!!,
        offerId = offerId,
        xType = xType!!,
        yType = yType!!,
        xy = xy!!,
        widgetData = widgetData)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: BxgyOfferInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // Every key is named, including offerId and widgetData when they are null. Whether those keys
    // then appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("enabled")
    writer.value(value_.enabled)
    writer.name("offerId")
    writer.value(value_.offerId)
    writer.name("x_type")
    writer.value(value_.xType)
    writer.name("y_type")
    writer.value(value_.yType)
    writer.name("xy")
    xyAdapter.toJson(writer, value_.xy)
    writer.name("widgetData")
    widgetDataAdapter.toJson(writer, value_.widgetData)
    writer.endObject()
  }
}
