/*
 * Converts a CouponSectionKeyValueStruct to and from a JSON object. Only key and value are
 * required on read. A JSON null for either one counts as missing. The other four fields
 * (viewTypeForBaseAdapter, eventMeta, disabled, styling) are applied after construction through a
 * chain of copy calls. Each one is copied only if its key appeared, so absent keys keep the
 * constructor's defaults. The JSON names here match the property names, including the camel case
 * eventMeta.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCouponSectionKeyValueStructJsonAdapter(moshi: Moshi) : NamedJsonAdapter<`in`.calteria.couponCode.model.CouponSectionKeyValueStruct>("KotshiJsonAdapter(CouponSectionKeyValueStruct)") {
  /**
   * eventMeta and styling go through Moshi adapters; the other four fields are read and written
   * directly as strings or a boolean.
   */
  private val eventMetaAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> = moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "eventMeta")

  private val stylingAdapter: JsonAdapter<`in`.calteria.home.http.CustomStyling?> = moshi.adapter<`in`.calteria.home.http.CustomStyling>(`in`.calteria.home.http.CustomStyling::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "styling")

  /**
   * Index order here must match the when branches in fromJson (key is 0, styling is 5).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value",
      "viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

  override fun toJson(writer: JsonWriter, value_: `in`.calteria.couponCode.model.CouponSectionKeyValueStruct?)
      {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // All six keys are written every time, in the same order as options.
    writer.beginObject()
    writer.name("key")
    writer.value(value_.key)
    writer.name("value")
    writer.value(value_.value)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): `in`.calteria.couponCode.model.CouponSectionKeyValueStruct?
      {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<`in`.calteria.couponCode.model.CouponSectionKeyValueStruct>()
    // One presence flag for each optional field lets an explicit JSON null override a default,
    // while a missing key leaves that default in place.
    var viewTypeForBaseAdapter_isPresent: kotlin.Boolean = false
    var eventMeta_isPresent: kotlin.Boolean = false
    var disabled_isPresent: kotlin.Boolean = false
    var styling_isPresent: kotlin.Boolean = false
    var key: kotlin.String? = null
    var value: kotlin.String? = null
    var viewTypeForBaseAdapter: kotlin.String? = null
    var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var disabled: kotlin.Boolean? = null
    var styling: `in`.calteria.home.http.CustomStyling? = null
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For key and value, a JSON null is skipped, which leaves the variable null and leads to
        // the missing-field error below.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            key = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          // The flag is set even when the value was null, so {"viewTypeForBaseAdapter": null}
          // later copies null into the instance.
          viewTypeForBaseAdapter_isPresent = true
        }
        3 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isPresent = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
          // The same rule applies here: "disabled": null sets disabled to null through copy, not
          // to the default.
          disabled_isPresent = true
        }
        5 -> {
          styling = stylingAdapter.fromJson(reader)
          styling_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only key and value are checked; the optional fields never add to the error.
    if (key == null) {
      error = error.appendNullableError("key")
    }
    if (value == null) {
      error = error.appendNullableError("value")
    }
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // The instance is built with the two required values first. That is why the optional fields
    // need the copy steps that follow.
    var being_an_instance: `in`.calteria.couponCode.model.CouponSectionKeyValueStruct =
        `in`.calteria.couponCode.model.CouponSectionKeyValueStruct(key!!, value!!)
    // Each copy makes a new instance. For {"key":"a","value":"b","disabled":true}, only the
    // disabled copy runs and the other three fields keep their defaults.
    if (viewTypeForBaseAdapter_isPresent) being_an_instance = being_an_instance.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter)
    if (eventMeta_isPresent) being_an_instance = being_an_instance.copy(eventMeta = eventMeta)
    if (disabled_isPresent) being_an_instance = being_an_instance.copy(disabled = disabled)
    if (styling_isPresent) being_an_instance = being_an_instance.copy(styling = styling)
    return being_an_instance
  }
}
