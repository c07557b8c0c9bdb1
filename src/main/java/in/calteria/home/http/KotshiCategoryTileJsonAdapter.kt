/*
 * Converts CategoryTile to and from JSON, mapping properties to wire names such as "ribbon_banner"
 * for overlay, "disable" for disabled and "type" for viewTypeForBaseAdapter. Nested values,
 * meaning overlay, action and the eventMeta string map, go through delegate adapters taken from
 * the Moshi instance at construction. Scalars are written and read directly. fromJson gathers each
 * key into a local and requires imageUrl and action. It then builds the tile and applies "type"
 * only if that key appeared.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategoryTileJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CategoryTile>("KotshiJsonAdapter(CategoryTile)") {
  /**
   * The three delegates are looked up once per adapter instance and reused for every read and
   * write.
   */
  private val overlayAdapter = moshi.adapter<CategoryOverlayText?>(CategoryOverlayText::class.java,
      setOf(), "overlay")

  private val actionAdapter = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java,
      setOf(), "action")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
      Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  /**
   * A null tile becomes a JSON null. Otherwise all eight keys are written in a fixed order, so
   * reading this output back marks "type" as present even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value: CategoryTile?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.name("ribbon_banner")
    overlayAdapter.toJson(writer, value.overlay)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.endObject()
  }

  /**
   * Each name's position here is the index selectName returns, so the branch numbers in fromJson
   * must follow this order; for example "action" is index 4.
   */
  private val options = JsonReader.Options.of("title", "subtitle", "imageUrl", "ribbon_banner",
      "action", "eventMeta", "disable", "type")

  override fun fromJson(reader: JsonReader): CategoryTile? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CategoryTile>()
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var overlay: CategoryOverlayText? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var disable: Boolean? = null
    var type: String? = null
    var type_isSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a scalar is consumed with skipValue and leaves the local null, exactly
        // as if the key were absent.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtitle = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
        3 -> overlay = overlayAdapter.fromJson(reader)
        4 -> action = actionAdapter.fromJson(reader)
        5 -> eventMeta = eventMetaAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disable = reader.nextBoolean()
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          type_isSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null imageUrl and action are collected into one message, so an object lacking
    // both reports both names together with the reader's path in a single JsonDataException.
    var missingProperty: StringBuilder? = null
    if (imageUrl == null) {
      missingProperty = missingProperty.appendNullableError("imageUrl")
    }
    if (action == null) {
      missingProperty = missingProperty.appendNullableError("action")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty} (at path ${reader.getPath()})")
    }
    // title, subtitle, overlay, eventMeta and disable go to the constructor as read, null
    // included; the two non-null assertions cannot fail after the check above.
    val result = CategoryTile(title, subtitle, imageUrl!!, overlay, action!!, eventMeta, disable)
    // Example: {"imageUrl":"a","action":{...},"type":null} sets type_isSet, so
    // viewTypeForBaseAdapter becomes null. With no "type" key, the value the constructor produced
    // is kept.
    return result.copy(
        viewTypeForBaseAdapter =
        if (type_isSet) type
        else result.viewTypeForBaseAdapter)
  }
}
