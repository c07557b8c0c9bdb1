/*
 * Converts OrdersTabAction to and from a JSON object whose only recognised key is "type". fromJson
 * skips any other key and throws a JsonDataException with the reader path when type is absent or
 * null. toJson writes the single key back.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrdersTabActionJsonAdapter : NamedJsonAdapter<OrdersTabAction>("KotshiJsonAdapter(OrdersTabAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type")

  override fun fromJson(reader: JsonReader): OrdersTabAction? {
    // A top-level JSON null yields a null result rather than an exception.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrdersTabAction>()
    var type: String? = null
    reader.beginObject()
    var jsonDataException: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
        else -> {
          // For an unknown key, both the name and its value must be skipped so that the reader
          // moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if(type == null) jsonDataException = jsonDataException.appendNullableError("type")
    if(jsonDataException != null) {
      throw JsonDataException("${jsonDataException.toString()} (at path ${reader.path})")
    } else {
      return OrdersTabAction(type!!)
    }
  }

  override fun toJson(writer: JsonWriter, ordersTabAction: OrdersTabAction?) {
    if(ordersTabAction == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("type")
    writer.value(ordersTabAction.type)
    writer.endObject()
  }
}
