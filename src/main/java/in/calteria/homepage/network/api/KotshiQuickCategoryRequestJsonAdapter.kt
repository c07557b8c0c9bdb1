/*
 * Converts QuickCategoryRequest to and from a JSON object with the keys context, dzid, cityId and
 * storeName. context is a FabActionContext handled by an adapter taken from Moshi and may be
 * absent, while dzid, cityId and storeName are required. fromJson reads the keys in any order and
 * drops unknown ones and JSON nulls. After the object closes, it throws a single JsonDataException
 * naming every required value it did not get, with the reader's path appended.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiQuickCategoryRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<QuickCategoryRequest>("KotshiJsonAdapter(QuickCategoryRequest)") {

  private val contextAdapter: JsonAdapter<FabActionContext> = moshi.adapter<FabActionContext>(
        FabActionContext::class.java, emptySet(), "context")

  /**
   * selectName returns these positions, 0 for context through 3 for storeName, and the branches in
   * fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "context",
      "dzid",
      "cityId",
      "storeName")

  override fun toJson(writer: JsonWriter, value: QuickCategoryRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("context")
    // context is nullable, yet its key is always written; the delegate adapter decides what a null
    // becomes.
    contextAdapter.toJson(writer, value.context)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("cityId")
    writer.value(value.cityId)
    writer.name("storeName")
    writer.value(value.storeName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QuickCategoryRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<QuickCategoryRequest>()
    }
    reader.beginObject()
    // Required primitive properties
    var cityId = 0
    // A cityId of 0 cannot be told apart from the default, so this flag marks whether the key was
    // read.
    var cityIdIsSet = false
    // Required object properties
    var dzid: String? = null
    var storeName: String? = null
    // Object properties
    var context: FabActionContext? = null
    // Local variables for reading data class
    var __missingFields: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the other keys, a null context goes to the delegate adapter, and whatever it
        // returns, null included, is stored without a check.
        0 -> context = contextAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzid = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws on fractional values and on values beyond the Int range, so the flag
            // is set only after a successful read.
            cityId = reader.nextInt()
            cityIdIsSet = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            storeName = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cityId": 4} fails with an error naming dzid and storeName, while {"dzid":
    // "a", "cityId": 0, "storeName": "s"} succeeds with context null.
    if (dzid == null) {
      __missingFields = __missingFields.appendNullableError("dzid")
    }
    if (!cityIdIsSet) {
      __missingFields = __missingFields.appendNullableError("cityId")
    }
    if (storeName == null) {
      __missingFields = __missingFields.appendNullableError("storeName")
    }
    if (__missingFields != null) {
      throw JsonDataException(__missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return QuickCategoryRequest(
        context,
        dzid!!,
        cityId,
        storeName!!)
  }
}
