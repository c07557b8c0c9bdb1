package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for ExtraItemRequest. dzid is required; type keeps the class default unless its key
 * appears in the JSON.
 */
class KotshiExtraItemRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ExtraItemRequest>("KotshiJsonAdapter(ExtraItemRequest)") {
  private val typeAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "type")
  /**
   * The position of each name here is the branch number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dzid", "type")

  override fun fromJson(reader: JsonReader): ExtraItemRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var dzid: String? = null
    var type: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzid = reader.nextString()
          }
        }
        1 -> type = typeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (null == dzid) {
      throw JsonDataException(null.appendNullableError("dzid").append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    // An absent or null type keeps the default (BEST_SELLERS).
    return ExtraItemRequest(dzid = dzid).let { if (type == null) it else it.copy(type = type) }
  }

  override fun toJson(writer: JsonWriter, request: ExtraItemRequest?) {
    if (null == request) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("dzid")
    writer.value(request.dzid)
    writer.name("type")
    typeAdapter.toJson(writer, request.type)
    writer.endObject()
  }
}
