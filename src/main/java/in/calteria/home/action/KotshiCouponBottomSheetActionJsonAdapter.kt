/*
 * Converts CouponBottomSheetAction to and from a snake_case JSON object with Moshi, handing the
 * list, map and CtaActionButton values to adapters taken from the Moshi instance at construction.
 * Reading fills one local per key and requires type, icon and coupon_code. It then builds the
 * object and, through copy, overrides only those defaulted properties whose keys appeared. Writing
 * emits every property in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CtaActionButton
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponBottomSheetActionJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<CouponBottomSheetAction>("KotshiJsonAdapter(CouponBottomSheetAction)") {
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "termsAndConditions")

  private val nullableMapOfStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  /**
   * Same List<String> type as nullableListOfStringAdapter, requested separately and differing only
   * in the property name passed to Moshi.
   */
  private val nullableListOfStringAdapter1: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "couponCodeAutoGenTnCs")

  private val nullableCtaActionButtonAdapter: JsonAdapter<CtaActionButton?> =
      moshi.adapter(CtaActionButton::class.java, emptySet(), "ctaActionButton")

  /**
   * Indices 0 to 10 map to the when branches in fromJson. The JSON keys are snake_case while the
   * matching Kotlin properties are camelCase; for example, coupon_code fills couponCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "icon",
      "title", "coupon_code", "subtitle", "terms_and_conditions", "event_meta",
      "coupon_banner_text", "coupon_banner_sub_text", "coupon_code_auto_gen_tncs",
      "action_button")

  override fun toJson(writer: JsonWriter, value: CouponBottomSheetAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Null properties such as a missing title are written or dropped together with their name,
    // according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("title")
    writer.value(value.title)
    writer.name("coupon_code")
    writer.value(value.couponCode)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("terms_and_conditions")
    this.nullableListOfStringAdapter.toJson(writer, value.termsAndConditions)
    writer.name("event_meta")
    this.nullableMapOfStringAdapter.toJson(writer, value.eventMeta)
    writer.name("coupon_banner_text")
    writer.value(value.couponBannerText)
    writer.name("coupon_banner_sub_text")
    writer.value(value.couponBannerSubText)
    writer.name("coupon_code_auto_gen_tncs")
    this.nullableListOfStringAdapter1.toJson(writer, value.couponCodeAutoGenTnCs)
    writer.name("action_button")
    this.nullableCtaActionButtonAdapter.toJson(writer, value.ctaActionButton)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CouponBottomSheetAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CouponBottomSheetAction>()
    var type: String? = null
    var icon: String? = null
    var title: String? = null
    var couponCode: String? = null
    var subtitle: String? = null
    var termsAndConditions: List<String>? = null
    var eventMeta: Map<String, String>? = null
    var couponBannerText: String? = null
    var couponBannerSubText: String? = null
    var couponCodeAutoGenTnCs: List<String>? = null
    var ctaActionButton: CtaActionButton? = null
    // These flags record that a key appeared at all, even with a null value. The copy step below
    // uses them to tell an explicit null from an absent key for the four properties that have
    // defaults.
    var termsAndConditionsSet = false
    var eventMetaSet = false
    var couponBannerTextSet = false
    var couponBannerSubTextSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          icon = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          couponCode = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subtitle = reader.nextString()
        }
        // Null handling is left to the list adapter, so an explicit null becomes a null list and
        // still counts as set.
        5 -> {
          termsAndConditions = this.nullableListOfStringAdapter.fromJson(reader)
          termsAndConditionsSet = true
        }
        6 -> {
          eventMeta = this.nullableMapOfStringAdapter.fromJson(reader)
          eventMetaSet = true
        }
        // The flag is set after the null check in both branches. So "coupon_banner_text": null
        // replaces the default with null, while an absent key keeps the default.
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponBannerText = reader.nextString()
          }
          couponBannerTextSet = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponBannerSubText = reader.nextString()
          }
          couponBannerSubTextSet = true
        }
        // These two have no flag and go straight into the constructor, so an absent key and an
        // explicit null both yield null here.
        9 -> couponCodeAutoGenTnCs = this.nullableListOfStringAdapter1.fromJson(reader)
        10 -> ctaActionButton = this.nullableCtaActionButtonAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks cover only type, icon and couponCode; title and subtitle may stay null.
    // For couponCode, the JSON name coupon_code is also passed to the error builder.
    var missing: StringBuilder? = null
    if (type == null) {
      missing = missing.appendNullableError("type")
    }
    if (icon == null) {
      missing = missing.appendNullableError("icon")
    }
    if (couponCode == null) {
      missing = missing.appendNullableError("couponCode", "coupon_code")
    }
    if (missing != null) {
      missing.append(" (at path ").append(reader.path).append(')')
          .toString().let { JsonDataException(it) }.let { throw it }
    }
    // Worked example: {"type":"t","icon":"i","coupon_code":"C","coupon_banner_text":null} is first
    // built with defaults. The copy then keeps the defaulted termsAndConditions, eventMeta and
    // couponBannerSubText but sets couponBannerText to null.
    var result = CouponBottomSheetAction(type!!, icon!!, title, couponCode!!,
        subtitle, couponCodeAutoGenTnCs = couponCodeAutoGenTnCs, ctaActionButton = ctaActionButton)
    // Properties with defaults are only overridden when present in the JSON.
    result = result.copy(termsAndConditions = if (termsAndConditionsSet) termsAndConditions
        else result.termsAndConditions, eventMeta = if (eventMetaSet) eventMeta
        else result.eventMeta, couponBannerText = if (couponBannerTextSet) couponBannerText
        else result.couponBannerText, couponBannerSubText = if (couponBannerSubTextSet)
        couponBannerSubText else result.couponBannerSubText,
        )
    return result
  }
}
