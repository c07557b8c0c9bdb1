/*
 * Converts ActionButton to and from JSON with Moshi. The action, name and styling values go
 * through adapters taken from the Moshi instance when this adapter is built, while icon and
 * rowsOffset are read and written directly. Reading builds the object from action and name, then
 * copies in only the optional keys the JSON carried, so ActionButton's own defaults remain for
 * keys that are absent. Writing visits the five properties in a fixed order.
 */
package `in`.calteria.store.data

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ActionButton].
 */
internal class KotshiActionButtonJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActionButton>("KotshiJsonAdapter(ActionButton)") {
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java,
      setOf(), "action")
  private val nameAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(),
      "name")
  private val stylingAdapter: JsonAdapter<CustomStyling> =
      moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The position of each name in this list is what selectName returns, so the when branches 0 to 4
   * rely on this order; -1 stands for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "name", "icon", "rowsOffset",
      "styling")

  override fun toJson(writer: JsonWriter, instance: ActionButton?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, instance.action)
    writer.name("name")
    nameAdapter.toJson(writer, instance.name)
    writer.name("icon")
    writer.value(instance.icon)
    writer.name("rowsOffset")
    writer.value(instance.rowsOffset)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionButton? {
    // A JSON null gives a null ActionButton, not an object with null fields.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _action: HomeScreenAction? = null
    var _name: SpanText? = null
    var _icon: String? = null
    var _iconSet = 0
    var _rowsOffset: Int = 0
    var _rowsOffsetSet = 0
    var _styling: CustomStyling? = null
    var _stylingSet = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _action = actionAdapter.fromJson(reader)
        }
        1 -> {
          _name = nameAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            _icon = reader.nextString()
          }
          // The flag is set even when the value was null, so {"icon":null} replaces the default
          // icon with null.
          _iconSet = 1
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            _rowsOffset = reader.nextInt()
            // The flag is set only for a number, so {"rowsOffset":null} keeps ActionButton's
            // default, since the Int here cannot hold null.
            _rowsOffsetSet = 1
          }
        }
        4 -> {
          _styling = stylingAdapter.fromJson(reader)
          // As with icon, an explicit null styling overrides the default.
          _stylingSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are dropped, so the loop stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing action or name keys simply leave null here.
    var _result = ActionButton(action = _action,
        name = _name
    )
    // Each flag chooses between the constructor default and the parsed value; with no rowsOffset
    // key the flag stays 0 and _result.rowsOffset is kept.
    _result = _result.copy(icon = if (_iconSet == 0) _result.icon else _icon,
        rowsOffset = if (_rowsOffsetSet == 0) _result.rowsOffset else _rowsOffset, styling =
        if (_stylingSet == 0) _result.styling else _styling)
    return _result
  }
}
