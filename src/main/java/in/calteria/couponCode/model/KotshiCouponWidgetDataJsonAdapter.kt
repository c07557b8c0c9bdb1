/*
 * Converts a CouponWidgetData to and from a JSON object whose snake case keys map to camel case
 * properties. title, subtitle and status go through Moshi adapters, while the icons, label and
 * offer_type are read as plain strings. Every field except label is required. A JSON null for a
 * required string, or a null result from an adapter, is reported as missing. All missing fields
 * are named in a single JsonDataException.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCouponWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<`in`.calteria.couponCode.model.CouponWidgetData>("KotshiJsonAdapter(CouponWidgetData)") {
  /**
   * title and subtitle share the SpanText type but each is looked up with its own field name,
   * which Moshi uses in error messages.
   */
  private val titleAdapter: JsonAdapter<com.calteria.pojo.SpanText> = moshi.adapter<com.calteria.pojo.SpanText>(com.calteria.pojo.SpanText::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "title")

  private val subtitleAdapter: JsonAdapter<com.calteria.pojo.SpanText> = moshi.adapter<com.calteria.pojo.SpanText>(com.calteria.pojo.SpanText::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "subtitle")

  private val statusAdapter: JsonAdapter<`in`.calteria.couponCode.model.CouponCodeStatus> = moshi.adapter<`in`.calteria.couponCode.model.CouponCodeStatus>(`in`.calteria.couponCode.model.CouponCodeStatus::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "status")

  /**
   * Index order here must match the when branches in fromJson (title is 0, offer_type is 6).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "right_icon",
      "left_icon", "label", "status", "offer_type")

  override fun toJson(writer: JsonWriter, value_: `in`.calteria.couponCode.model.CouponWidgetData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // All seven keys are always written, including label when it is null.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("right_icon")
    writer.value(value_.rightIcon)
    writer.name("left_icon")
    writer.value(value_.leftIcon)
    writer.name("label")
    writer.value(value_.label)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("offer_type")
    writer.value(value_.offerType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): `in`.calteria.couponCode.model.CouponWidgetData? {
    // A top-level JSON null is consumed and returns null without opening an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<`in`.calteria.couponCode.model.CouponWidgetData>()
    var title: com.calteria.pojo.SpanText? = null
    var subtitle: com.calteria.pojo.SpanText? = null
    var rightIcon: kotlin.String? = null
    var leftIcon: kotlin.String? = null
    var label: kotlin.String? = null
    var status: `in`.calteria.couponCode.model.CouponCodeStatus? = null
    var offerType: kotlin.String? = null
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An adapter result of null leaves title null, which is reported as missing below.
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rightIcon = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            leftIcon = reader.nextString()
          }
        }
        // label is read like the other strings, but no check follows for it, so a null or absent
        // label stays null.
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            label = reader.nextString()
          }
        }
        // An unrecognised or null status value is handled by statusAdapter; a null result counts
        // as missing.
        5 -> status = statusAdapter.fromJson(reader)
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            offerType = reader.nextString()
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
    // Each check only appends to error, so one exception names every missing field, e.g.
    // "rightIcon (right_icon)" together with "status".
    if (title == null) {
      error = error.appendNullableError("title")
    }
    if (subtitle == null) {
      error = error.appendNullableError("subtitle")
    }
    if (rightIcon == null) {
      error = error.appendNullableError("rightIcon", "right_icon")
    }
    if (leftIcon == null) {
      error = error.appendNullableError("leftIcon", "left_icon")
    }
    if (status == null) {
      error = error.appendNullableError("status")
    }
    if (offerType == null) {
      error = error.appendNullableError("offerType", "offer_type")
    }
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // label is passed as it is because it is nullable. The remaining assertions hold because any
    // null would already have thrown.
    return `in`.calteria.couponCode.model.CouponWidgetData(title!!, subtitle!!, rightIcon!!, leftIcon!!,
        label, status!!, offerType!!)
  }
}
