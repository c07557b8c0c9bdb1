/*
 * Converts OrderStatus to and from a JSON object with the keys "status", "tag" and "dddInfo". Each
 * value is handed to a Moshi adapter that the constructor builds once and every call reuses.
 * Reading walks the object key by key, keeps the last value seen for each known key and skips any
 * other key. It then throws JsonDataException if status is still null. Writing emits all three
 * keys in a fixed order through the same adapters.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [OrderStatus]. */
class KotshiOrderStatusJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<OrderStatus>("KotshiJsonAdapter(OrderStatus)") {

  private val statusAdapter: JsonAdapter<SpanText> =
    moshi.adapter(SpanText::class.java, emptySet(), "status")

  private val tagAdapter: JsonAdapter<StatusTag> =
    moshi.adapter(StatusTag::class.java, emptySet(), "tag")

  private val dddInfoAdapter: JsonAdapter<DDDInfo?> =
    moshi.adapter(DDDInfo::class.java, emptySet(), "dddInfo")

  /**
   * The position of each name is the index that selectName returns in fromJson, so reordering or
   * inserting names must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status",
      "tag",
      "dddInfo")

  override fun fromJson(reader: JsonReader): OrderStatus? {
    // A JSON null in place of the object yields a null OrderStatus rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderStatus>()
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var status: SpanText? = null
    var tag: StatusTag? = null
    var dddInfo: DDDInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader)
        1 -> tag = tagAdapter.fromJson(reader)
        2 -> dddInfo = dddInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties
    if (status == null) {
      // Only status is required, and an absent key and an explicit null both end up here; tag and
      // dddInfo may stay null.
      errorBuilder = errorBuilder.appendNullableError("status")
    }
    if (errorBuilder != null) {
      // The path is read after endObject, so it reports the reader's position just past this
      // object.
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    return OrderStatus(
        status = status!!,
        tag = tag,
        dddInfo = dddInfo)
  }

  override fun toJson(writer: JsonWriter, value: OrderStatus?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("tag")
    tagAdapter.toJson(writer, value.tag)
    writer.name("dddInfo")
    dddInfoAdapter.toJson(writer, value.dddInfo)
    writer.endObject()
  }
}
