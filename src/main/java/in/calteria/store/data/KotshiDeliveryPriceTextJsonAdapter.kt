/*
 * Converts DeliveryPriceText to and from a JSON object with the optional string members text and
 * textColor; unknown names are skipped, and a missing or null member leaves that property null.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [DeliveryPriceText].
 */
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class KotshiDeliveryPriceTextJsonAdapter :
    NamedJsonAdapter<DeliveryPriceText>("KotshiJsonAdapter(DeliveryPriceText)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "text",
          "textColor"
  )

  override fun fromJson(reader: JsonReader): DeliveryPriceText? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var text: String? = null
    var textColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A null token is consumed with skipValue so the reader advances while text stays null.
      // nextString also accepts a number token and returns it as text.
      0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else text = reader.nextString()
      1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else textColor = reader.nextString()
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: DeliveryPriceText? = null
    result = DeliveryPriceText(
        text = text,
        textColor = textColor
    )
    return result
  }


  override fun toJson(writer: JsonWriter, value: DeliveryPriceText?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Both names are written in a fixed order; null values are kept or dropped as the writer's
    // serializeNulls setting decides.
    writer.name("text")
    writer.value(value.text)
    writer.name("textColor")
    writer.value(value.textColor)
    writer.endObject()
  }
}
