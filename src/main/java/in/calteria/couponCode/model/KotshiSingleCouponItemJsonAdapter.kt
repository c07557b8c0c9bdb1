/*
 * Converts SingleCouponItem to and from a JSON object with sixteen keys. Lists, the map and the
 * DisclaimerStruct, CustomStyling and CtaActionButton values are handled by adapters that Moshi
 * supplies at construction. fromJson reads values into locals and requires six fields:
 * couponCodeId, couponTags, couponSection, couponCodeString, iconUrl and disclaimerText. It
 * reports every missing one in a single JsonDataException. Four fields with constructor defaults
 * are applied afterwards through copy, so an absent key keeps the default and a present key, even
 * a null one, replaces it.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CtaActionButton
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSingleCouponItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SingleCouponItem>("KotshiJsonAdapter(SingleCouponItem)") {

  /**
   * The couponTags and tncs adapters have the same List<String> type and differ only in the name
   * passed to Moshi.
   */
  private val couponTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "couponTags")

  private val tncsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "tncs")

  private val disclaimerTextAdapter: JsonAdapter<DisclaimerStruct> = moshi.adapter(DisclaimerStruct::class.java, setOf(), "disclaimerText")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  private val ctaActionButtonAdapter: JsonAdapter<CtaActionButton> = moshi.adapter(CtaActionButton::class.java, setOf(), "ctaActionButton")

  /**
   * The indices 0 to 15 in fromJson follow this order. "viewTypeForBaseAdapter" is matched exactly
   * as spelled, in camel case, unlike the other keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "coupon_code_id", "coupon_tags", "coupon_section", "coupon_code_string", "title", "subtitle",
      "tncs", "icon_url", "disclaimer_text", "offer_exempted_items_text", "viewTypeForBaseAdapter",
      "event_meta", "disabled", "styling", "image_url", "action_button")

  override fun toJson(writer: JsonWriter, instance: SingleCouponItem?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("coupon_code_id")
    writer.value(instance.couponCodeId)
    writer.name("coupon_tags")
    couponTagsAdapter.toJson(writer, instance.couponTags)
    writer.name("coupon_section")
    writer.value(instance.couponSection)
    writer.name("coupon_code_string")
    writer.value(instance.couponCodeString)
    writer.name("title")
    writer.value(instance.title)
    writer.name("subtitle")
    writer.value(instance.subtitle)
    writer.name("tncs")
    tncsAdapter.toJson(writer, instance.tncs)
    writer.name("icon_url")
    writer.value(instance.iconUrl)
    writer.name("disclaimer_text")
    disclaimerTextAdapter.toJson(writer, instance.disclaimerText)
    writer.name("offer_exempted_items_text")
    writer.value(instance.offerExemptedItemsText)
    writer.name("viewTypeForBaseAdapter")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("disabled")
    writer.value(instance.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.name("image_url")
    writer.value(instance.imageUrl)
    writer.name("action_button")
    ctaActionButtonAdapter.toJson(writer, instance.ctaActionButton)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SingleCouponItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields : StringBuilder? = null
    reader.beginObject()
    // Plain strings are tracked with _flag_ variables. Values read by delegate adapters
    // (couponTags, tncs, disclaimerText, eventMeta, styling, ctaActionButton) are judged only by
    // whether they end up null.
    var _flag_couponCodeId: Boolean = false
    var couponCodeId: String? = null
    var couponTags: List<String>? = null
    var _flag_couponSection: Boolean = false
    var couponSection: String? = null
    var _flag_couponCodeString: Boolean = false
    var couponCodeString: String? = null
    var _flag_title: Boolean = false
    var title: String? = null
    var _flag_subtitle: Boolean = false
    var subtitle: String? = null
    var tncs: List<String>? = null
    var _flag_iconUrl: Boolean = false
    var iconUrl: String? = null
    var disclaimerText: DisclaimerStruct? = null
    var _flag_offerExemptedItemsText: Boolean = false
    var offerExemptedItemsText: String? = null
    var _flag_viewTypeForBaseAdapter: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var eventMeta: Map<String, String>? = null
    // Optional: a null or absent "disabled" leaves this null, and the constructor receives null.
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    var imageUrl: String? = null
    var ctaActionButton: CtaActionButton? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_couponCodeId = true
            couponCodeId = reader.nextString()
          }
        }
        1 -> {
          // A null result here makes couponTags missing, while the same null for tncs at branch 6
          // is accepted.
          couponTags = couponTagsAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_couponSection = true
            couponSection = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_couponCodeString = true
            couponCodeString = reader.nextString()
          }
        }
        // Unlike the required strings, the flag below is set whether or not the value was null.
        // This lets an explicit "title": null override the default.
        4 -> {
          // Wait until constructor, it has a default value
          if (reader.peek() == JsonReader.Token.NULL) {
          // Skip null value
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          // Marks the key as present so that copy uses the local title, even when it is null.
          _flag_title = true
        }
        5 -> {
          // Wait until constructor, it has a default value
          if (reader.peek() == JsonReader.Token.NULL) {
          // Skip null value
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
          // The same rule as for title: the key's presence, not a non-null value, decides whether
          // subtitle replaces the default.
          _flag_subtitle = true
        }
        6 -> {
          tncs = tncsAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_iconUrl = true
            iconUrl = reader.nextString()
          }
        }
        8 -> {
          // A JSON null, or a null returned by the adapter, leaves disclaimerText null, and the
          // check after the loop reports that as missing.
          disclaimerText = disclaimerTextAdapter.fromJson(reader)
        }
        9 -> {
          // Wait until constructor, it has a default value
          if (reader.peek() == JsonReader.Token.NULL) {
          // Skip null value
            reader.skipValue()
          } else {
            offerExemptedItemsText = reader.nextString()
          }
          _flag_offerExemptedItemsText = true
        }
        10 -> {
          // Wait until constructor, it has a default value
          if (reader.peek() == JsonReader.Token.NULL) {
          // Skip null value
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          // Set whenever the key appears, so copy uses whatever was read, null included.
          _flag_viewTypeForBaseAdapter = true
        }
        11 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            // A non-boolean token here makes nextBoolean throw a JsonDataException.
            disabled = reader.nextBoolean()
          }
        }
        13 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        15 -> {
          ctaActionButton = ctaActionButtonAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, so extra fields never fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check appends to the same builder, so one response that lacks several required keys
    // lists all of them.
    if (!_flag_couponCodeId) {
      _missingFields = _missingFields.appendNullableError("couponCodeId", "coupon_code_id")
    }
    if (couponTags == null) {
      _missingFields = _missingFields.appendNullableError("couponTags", "coupon_tags")
    }
    if (!_flag_couponSection) {
      _missingFields = _missingFields.appendNullableError("couponSection", "coupon_section")
    }
    if (!_flag_couponCodeString) {
      _missingFields = _missingFields.appendNullableError("couponCodeString", "coupon_code_string")
    }
    if (!_flag_iconUrl) {
      _missingFields = _missingFields.appendNullableError("iconUrl", "icon_url")
    }
    // A null check is used instead of a flag, because this value comes from the DisclaimerStruct
    // adapter.
    if (disclaimerText == null) {
      _missingFields = _missingFields.appendNullableError("disclaimerText", "disclaimer_text")
    }
    if (_missingFields != null) {
      // Reaching this throw means no object is built, so the assertions below only run when all
      // six required fields were read.
      throw JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The four defaulted fields are left out here so that the constructor fills in its own
    // defaults in result.
    val result: SingleCouponItem = SingleCouponItem(
      couponCodeId = couponCodeId!!,
      couponTags = couponTags!!,
      couponSection = couponSection!!,
      couponCodeString = couponCodeString!!,
      tncs = tncs,
      iconUrl = iconUrl!!,
      disclaimerText = disclaimerText!!,
      eventMeta = eventMeta,
      disabled = disabled,
      styling = styling,
      imageUrl = imageUrl,
      ctaActionButton = ctaActionButton)
    // Example: with no "title" key the flag is false and result.title is kept. With "title": null
    // the flag is true and the copy sets title to null.
    return result.copy(
      title = if (!_flag_title) result.title else title,
      subtitle = if (!_flag_subtitle) result.subtitle else subtitle,
      offerExemptedItemsText = if (!_flag_offerExemptedItemsText) result.offerExemptedItemsText else offerExemptedItemsText,
      viewTypeForBaseAdapter = if (!_flag_viewTypeForBaseAdapter) result.viewTypeForBaseAdapter else viewTypeForBaseAdapter)
  }
}
