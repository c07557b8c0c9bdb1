/*
 * Converts a CouponListingResponse to and from a JSON object with the keys tags, sections,
 * coupons, ftue and event_meta. Each nested value is handed to a Moshi adapter that is looked up
 * once in the constructor. Reading fills local variables while it walks the object. It then checks
 * that the three lists were found and builds the instance. The optional event_meta value is
 * applied afterwards through copy, and only when its key appeared.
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

internal class KotshiCouponListingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<`in`.calteria.couponCode.model.CouponListingResponse>("KotshiJsonAdapter(CouponListingResponse)") {
  /**
   * tags and sections have the same list type but each has its own lookup. The last argument names
   * the field, which Moshi uses in messages if the lookup fails.
   */
  private val tagsAdapter: JsonAdapter<kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>> = moshi.adapter<kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>>(Types.newParameterizedType(List::class.java, `in`.calteria.couponCode.model.KeyValueMapStruct::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "tags")

  private val sectionsAdapter: JsonAdapter<kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>> = moshi.adapter<kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>>(Types.newParameterizedType(List::class.java, `in`.calteria.couponCode.model.KeyValueMapStruct::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "sections")

  private val couponsAdapter: JsonAdapter<kotlin.collections.List<SingleCouponItem>> = moshi.adapter<kotlin.collections.List<SingleCouponItem>>(Types.newParameterizedType(List::class.java, SingleCouponItem::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "coupons")

  private val ftueAdapter: JsonAdapter<`in`.calteria.couponCode.model.Ftue?> = moshi.adapter<`in`.calteria.couponCode.model.Ftue>(`in`.calteria.couponCode.model.Ftue::class.java, kotlin.collections.emptySet<kotlin.Annotation>(), "ftue")

  private val eventMetaAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> = moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "eventMeta")

  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson (tags is 0, event_meta is 4).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "sections", "coupons",
      "ftue", "event_meta")

  override fun toJson(writer: JsonWriter, value_: `in`.calteria.couponCode.model.CouponListingResponse?)
      {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // All five keys are written in a fixed order, whatever their values; each value's form is left
    // to its adapter.
    writer.beginObject()
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("coupons")
    couponsAdapter.toJson(writer, value_.coupons)
    writer.name("ftue")
    ftueAdapter.toJson(writer, value_.ftue)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): `in`.calteria.couponCode.model.CouponListingResponse? {
    // A JSON null at this position is consumed and yields null instead of an instance.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<`in`.calteria.couponCode.model.CouponListingResponse>()
    // Presence is tracked apart from the value, so an explicit "event_meta": null can be told
    // apart from a missing key.
    var eventMeta_isPresent: kotlin.Boolean = false
    var tags: kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>? = null
    var sections: kotlin.collections.List<`in`.calteria.couponCode.model.KeyValueMapStruct>? = null
    var coupons: kotlin.collections.List<SingleCouponItem>? = null
    var ftue: `in`.calteria.couponCode.model.Ftue? = null
    var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> tags = tagsAdapter.fromJson(reader)
        1 -> sections = sectionsAdapter.fromJson(reader)
        2 -> coupons = couponsAdapter.fromJson(reader)
        3 -> ftue = ftueAdapter.fromJson(reader)
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // tags stays null if the key was missing or its adapter returned null, and that field is then
    // reported as missing.
    if (tags == null) {
      error = error.appendNullableError("tags")
    }
    if (sections == null) {
      error = error.appendNullableError("sections")
    }
    if (coupons == null) {
      error = error.appendNullableError("coupons")
    }
    // Every missing field is gathered into one message before throwing, e.g. both tags and coupons
    // are named, followed by the reader's path.
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    // eventMeta is not passed here, so the constructor's default is kept unless the key was
    // present.
    var being_an_instance: `in`.calteria.couponCode.model.CouponListingResponse =
        `in`.calteria.couponCode.model.CouponListingResponse(tags!!, sections!!, coupons!!, ftue)
    // For {"tags":[],"sections":[],"coupons":[],"event_meta":null} the flag is true, so eventMeta
    // is set to null through copy rather than left at its default.
    if (eventMeta_isPresent) being_an_instance = being_an_instance.copy(eventMeta = eventMeta)
    return being_an_instance
  }
}
