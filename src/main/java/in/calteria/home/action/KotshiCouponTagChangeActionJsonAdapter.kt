/*
 * Converts CouponTagChangeAction to and from JSON. fromJson requires "tag", "tagValue" and an
 * integer "position", reads and drops "type", and reports every missing required field in one
 * JsonDataException. toJson always writes the constant type COUPON_TAG_CHANGE ahead of the three
 * properties, so a round trip puts back the type key that the reader ignores.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponTagChangeActionJsonAdapter() :
    NamedJsonAdapter<CouponTagChangeAction>("KotshiJsonAdapter(CouponTagChangeAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "tagValue", "position",
      "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CouponTagChangeAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var tag: String? = null
    var tagValue: String? = null
    // position is an Int, so its zero default cannot signal absence; position_set records whether
    // a non-null value was actually read.
    var position: Int = 0
    var position_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  tag = reader.nextString()
              } else {
                  reader.skipValue()
              }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
                  tagValue = reader.nextString()
              } else {
                  reader.skipValue()
              }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextInt fails on a value that is not an integral number, such as 2.5, instead of
          // truncating it.
          position = reader.nextInt()
          position_set = true
          continue
        }
        3 -> {
          // "type" is implied by the class; its value is read and discarded
          reader.nextString()
          continue
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _exception: StringBuilder? = null
    if (tag == null) _exception = _exception.appendNullableError("tag")
    if (tagValue == null) _exception = _exception.appendNullableError("tagValue")
    // Example: {"tag":"a","tagValue":"b","position":null} skips the null, leaves position_set
    // false and fails here, even though the key was present.
    if (!position_set) _exception = _exception.appendNullableError("position")
    // The builder collects every failed check, so a payload missing both tag and position reports
    // both in one exception.
    if (_exception != null) throw JsonDataException("$_exception (at path ${reader.path})")
    return CouponTagChangeAction(
        tag = tag!!,
        tagValue = tagValue!!,
        position = position
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CouponTagChangeAction?) {
    val _value = value
    if (_value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    // The type key is a fixed literal, not a property read from the value being written.
    writer.value("COUPON_TAG_CHANGE")
    writer.name("tag")
    writer.value(_value.tag)
    writer.name("tagValue")
    writer.value(_value.tagValue)
    writer.name("position")
    writer.value(_value.position)
    writer.endObject()
  }
}
