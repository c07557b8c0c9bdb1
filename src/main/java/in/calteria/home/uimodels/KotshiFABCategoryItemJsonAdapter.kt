/*
 * Reads and writes FABCategoryItem as JSON with Moshi, handing the action and eventMeta fields to
 * adapters obtained from the Moshi instance at construction. fromJson matches keys against a
 * prepared Options table, collects values into temporaries and skips unknown keys. It then builds
 * the item and uses a bitmask to decide whether "type" and "eventMeta" replace the constructor
 * defaults. toJson writes the five keys in a fixed order.
 */
package `in`.calteria.home.uimodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFABCategoryItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FABCategoryItem>("KotshiJsonAdapter(FABCategoryItem)") {
  private val actionAdapter: JsonAdapter<HomeScreenAction?>

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?>

  private val options: JsonReader.Options

  init {
    actionAdapter = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")
    eventMetaAdapter = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
        setOf(), "eventMeta")
    // The order here defines the indices 0 to 4 that selectName returns in fromJson.
    options = JsonReader.Options.of("title", "imageUrl", "action", "type", "eventMeta")
  }

  override fun fromJson(reader: JsonReader): FABCategoryItem? {
    // A JSON null produces a null item rather than an object.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _tempTitle: String? = null
    var _tempImageUrl: String? = null
    var _tempAction: HomeScreenAction? = null
    var _tempViewTypeForBaseAdapter: String? = null
    var _tempEventMeta: Map<String, String>? = null
    // bits still set mark optional fields absent from the JSON
    var _bitmask: Int = 0x18
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null title or imageUrl is skipped, leaving its temporary null.
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
          _tempTitle = reader.nextString()
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
          _tempImageUrl = reader.nextString()
        }
        2 -> _tempAction = actionAdapter.fromJson(reader)
        3 -> {
          _bitmask = _bitmask and 0x8.inv()
          _tempViewTypeForBaseAdapter = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else reader.nextString()
        }
        4 -> {
          _bitmask = _bitmask and 0x10.inv()
          _tempEventMeta = eventMetaAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys have both their name and value consumed, so parsing continues with the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called first to obtain the defaults, which copy keeps for any key the
    // JSON lacked.
    val _result = FABCategoryItem(title = _tempTitle, imageUrl = _tempImageUrl, action = _tempAction)
    return _result.copy(
        viewTypeForBaseAdapter = if ((_bitmask and 0x8) == 0)
          _tempViewTypeForBaseAdapter else _result.viewTypeForBaseAdapter,
        eventMeta = if ((_bitmask and 0x10) == 0) _tempEventMeta else _result.eventMeta)
  }

  override fun toJson(writer: JsonWriter, value: FABCategoryItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    // The "type" key maps to viewTypeForBaseAdapter, matching the @Json name on the class.
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.endObject()
  }
}
