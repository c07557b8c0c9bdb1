/*
 * Converts ScrollerData to and from JSON, where behaviour is required and the two color members
 * are optional strings. fromJson collects the three members in any order and skips unknown names.
 * Once the object closes it throws a JsonDataException if behaviour was absent or null. toJson
 * writes all three names in a fixed order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [ScrollerData].
 */
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class KotshiScrollerDataJsonAdapter : NamedJsonAdapter<ScrollerData>("KotshiJsonAdapter(ScrollerData)") {
  /**
   * The indices 0 to 2 that selectName returns follow this order, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "behaviour",
          "selectedColor",
          "unselectedColor"
  )

  override fun fromJson(reader: JsonReader): ScrollerData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var behaviour: String? = null
    var selectedColor: String? = null
    var unselectedColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null for behaviour is skipped just like an absent name, so {"behaviour": null}
      // still ends in the missing-property error below.
      0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else behaviour = reader.nextString()
      1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else selectedColor = reader.nextString()
      2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else unselectedColor = reader.nextString()
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: ScrollerData? = null
    var pmo: StringBuilder? = null
    // The check runs after endObject, so the reported path is the reader position after the
    // object, and the !! below cannot throw.
    if (behaviour == null) {
      pmo = pmo.appendNullableError("behaviour")
    }
    if (pmo != null) {
      throw JsonDataException(pmo.append(" (at path ").append(reader.path).append(')').toString())
    }
    result = ScrollerData(
        behaviour = behaviour!!,
        selectedColor = selectedColor,
        unselectedColor = unselectedColor
    )
    return result
  }


  override fun toJson(writer: JsonWriter, value: ScrollerData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("behaviour")
    writer.value(value.behaviour)
    writer.name("selectedColor")
    writer.value(value.selectedColor)
    writer.name("unselectedColor")
    writer.value(value.unselectedColor)
    writer.endObject()
  }
}
