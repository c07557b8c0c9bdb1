/*
 * Moshi adapter that reads and writes ErrorResponse field by field. toJson writes every key in a
 * fixed order and hands the nested error to a second adapter taken from Moshi. fromJson matches
 * names through a prebuilt Options table and skips unknown keys. Flags record which defaulted
 * fields actually appeared, and the object is built in two steps: a base with defaults, then a
 * copy that overrides only the fields that were seen.
 */
package `in`.calteria.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ErrorResponse>("KotshiJsonAdapter(" + "ErrorResponse" + ")") {
  /**
   * Looked up once at construction and reused for the nested error field in both directions.
   */
  private val errorAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java, setOf(), "error")

  /**
   * The order here fixes the indexes selectName returns below, from 0 for image_url up to 7 for
   * error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "imageUrl", "subtitle", "title", "type", "retryable", "reason", "error")

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      // A null value is written as JSON null, not as an empty object.
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("image_url")
    writer.value(value_.image_url)
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("title")
    writer.value(value_.title)
    writer.name("type")
    writer.value(value_.type)
    writer.name("retryable")
    // Whether null values appear in the output depends on the writer's serializeNulls setting.
    writer.value(value_.retryable)
    writer.name("reason")
    writer.value(value_.reason)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ErrorResponse? {
    // A JSON null input yields a null ErrorResponse.
    if (reader.peek() == NULL) {
      return reader.nextNull<ErrorResponse>()
    }
    // The set flags mark a defaulted key as present even when its value was null. subtitle, title
    // and type need no flag because they have no default.
    var set0 = 0
    var image_url0: String? = null
    var set1 = 0
    var imageUrl1: String? = null
    var subtitle2: String? = null
    var title3: String? = null
    var type4: String? = null
    var set5 = 0
    var retryable5: Boolean? = null
    var set6 = 0
    var reason6: String? = null
    var set7 = 0
    var error7: ErrorResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value are both skipped, so the reader stays aligned on the next
          // key.
          reader.skipValue()
        }
        0 -> {
          set0 = 1
          image_url0 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            // A null is consumed with skipValue so the reader moves past it.
            reader.skipValue()
            null
          }
        }
        1 -> {
          set1 = 1
          imageUrl1 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        2 -> {
          subtitle2 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        3 -> {
          title3 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        4 -> {
          type4 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        5 -> {
          set5 = 1
          retryable5 = if (reader.peek() != NULL) {
            // A value that is not a boolean, such as the string "true", makes nextBoolean throw.
            reader.nextBoolean()
          } else {
            reader.skipValue()
            null
          }
        }
        6 -> {
          set6 = 1
          reason6 = if (reader.peek() != NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        7 -> {
          set7 = 1
          // Delegates to the nested adapter, so deeper error objects go through the same parsing.
          error7 = errorAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A missing subtitle, title or type ends up null, exactly as an explicit null would.
    val result = ErrorResponse(image_url = null, imageUrl = null, subtitle = subtitle2, title = title3, type = type4, retryable = null, reason = null, error = null)
    // For example, {"title":"X"} leaves every flag at 0, so all defaulted fields keep their null
    // defaults and only title is "X".
    return result.copy(image_url = if (set0 == 0) result.image_url else image_url0, imageUrl = if (set1 == 0) result.imageUrl else imageUrl1, retryable = if (set5 == 0) result.retryable else retryable5, reason = if (set6 == 0) result.reason else reason6, error = if (set7 == 0) result.error else error7)
  }
}
