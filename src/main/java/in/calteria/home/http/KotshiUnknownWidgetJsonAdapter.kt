/*
 * Converts UnknownWidget values to and from JSON objects with the keys disable, type, eventMeta
 * and styling, using Moshi's streaming reader and writer. The map and styling values are handled
 * by adapters taken from the Moshi instance when this adapter is constructed. When reading, a
 * property whose key is absent keeps the default from UnknownWidget's constructor. The object is
 * first built with only disabled, and copy then replaces the other three properties only where
 * their keys appeared. Writing always emits all four keys in a fixed order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiUnknownWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UnknownWidget>("KotshiJsonAdapter(UnknownWidget)") {

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
    moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The position of each name here is the index that selectName returns: 0 is disable, 1 type, 2
   * eventMeta and 3 styling. Reordering this list means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disable", "type", "eventMeta", "styling")

  override fun fromJson(reader: JsonReader): UnknownWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // These flags tell an absent key apart from a key whose value is null, so a JSON null for type
    // still replaces the constructor default with null.
    var type_isSet = false
    var eventMeta_isSet = false
    var styling_isSet = false
    var disable: Boolean? = null
    var type: String? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
         0 -> {
          // A JSON null for disable is consumed and leaves disable null, with no flag, so an
          // absent key and a null value both give the constructor null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
           continue
          
        }
         1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          type_isSet = true
           continue
          
        }
         2 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isSet = true
           continue
          
        }
         3 -> {
          styling = stylingAdapter.fromJson(reader)
          styling_isSet = true
           continue
          
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext/selectName call
          // would read the stray value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"disable":true,"type":"x"} builds disabled=true and then copies in
    // viewTypeForBaseAdapter="x", while eventMeta and styling keep their defaults.
    val result = UnknownWidget(disabled = disable)
    return result.copy(
        viewTypeForBaseAdapter = if (type_isSet) type else result.viewTypeForBaseAdapter,
        eventMeta = if (eventMeta_isSet) eventMeta else result.eventMeta,
        styling = if (styling_isSet) styling else result.styling
    )
  }
  
  override fun toJson(writer: JsonWriter, `value`: UnknownWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
