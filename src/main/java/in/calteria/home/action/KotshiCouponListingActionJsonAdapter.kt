/*
 * Converts CouponListingAction to and from a JSON object with Moshi, using delegate adapters from
 * the given Moshi for the CouponLocationData and for the List<String> of dzids. Reading gathers
 * each known key into a local and skips unknown keys. It throws a JsonDataException naming every
 * required value that is absent or null. Only location keeps its constructor default when its key
 * is missing.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.couponCode.model.CouponLocationData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponListingActionJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<CouponListingAction>("KotshiJsonAdapter(CouponListingAction)") {
  private val nullableCouponLocationDataAdapter: JsonAdapter<CouponLocationData?> =
      moshi.adapter(CouponLocationData::class.java, emptySet(), "location")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "dzids")

  /**
   * Indices 0 to 7 select the when branches in fromJson, so this order and those branch numbers
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "tag",
      "subTag", "funnelId", "taskReferenceId", "location", "invoiceId", "dzids")

  override fun toJson(writer: JsonWriter, value: CouponListingAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Keys are written in the same order as the options list. Null values follow the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)
    writer.name("location")
    this.nullableCouponLocationDataAdapter.toJson(writer, value.location)
    writer.name("invoiceId")
    writer.value(value.invoiceId)
    writer.name("dzids")
    this.nullableListOfStringAdapter.toJson(writer, value.dzids)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CouponListingAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CouponListingAction>()
    var type: String? = null
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var taskReferenceId: String? = null
    var location: CouponLocationData? = null
    var invoiceId: String? = null
    var dzids: List<String>? = null
    // Set even when the location value is JSON null, so an explicit null replaces the default
    // while an absent key keeps it.
    var locationSet = false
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
          tag = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subTag = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          funnelId = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          taskReferenceId = reader.nextString()
        }
        5 -> {
          location = this.nullableCouponLocationDataAdapter.fromJson(reader)
          locationSet = true
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          invoiceId = reader.nextString()
        }
        // dzids is read through a nullable adapter but is required below. A JSON null here, or no
        // key at all, therefore ends in the missing-value error.
        7 -> dzids = this.nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six values are required: type, tag, subTag, funnelId, taskReferenceId and dzids; invoiceId
    // and location may be null. For example, {"type":"a","tag":"b"} fails naming subTag, funnelId,
    // taskReferenceId and dzids, followed by the reader path.
    var missing: StringBuilder? = null
    if (type == null) {
      missing = missing.appendNullableError("type")
    }
    if (tag == null) {
      missing = missing.appendNullableError("tag")
    }
    if (subTag == null) {
      missing = missing.appendNullableError("subTag")
    }
    if (funnelId == null) {
      missing = missing.appendNullableError("funnelId")
    }
    if (taskReferenceId == null) {
      missing = missing.appendNullableError("taskReferenceId")
    }
    if (dzids == null) {
      missing = missing.appendNullableError("dzids")
    }
    if (missing != null) {
      missing.append(" (at path ").append(reader.path).append(')')
          .toString().let { JsonDataException(it) }.let { throw it }
    }
    // invoiceId is passed by name, so a missing key gives null rather than any default. location
    // is filled in by the copy below.
    var result = CouponListingAction(type!!, tag!!, subTag!!, funnelId!!, taskReferenceId!!, invoiceId = invoiceId,
        dzids = dzids!!)
    // The location default is only overridden when present in the JSON.
    result = result.copy(location = if (locationSet) location else result.location, )
    return result
  }
}
