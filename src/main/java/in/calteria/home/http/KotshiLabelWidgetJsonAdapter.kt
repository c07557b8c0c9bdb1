/*
 * Converts LabelWidget to and from JSON objects using Moshi's streaming reader and writer, mapping
 * keys such as "disable", "type", "padding" and "event_meta" onto properties with other names.
 * fromJson reads each recognised key into a local, skips unknown keys, builds the widget from the
 * plain fields, then copies in four tracked fields only when their key appeared. toJson writes
 * every key back under the same names. The action, event metadata and styling values are handed to
 * adapters obtained from the Moshi instance given to the constructor.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLabelWidgetJsonAdapter(
        moshi: Moshi) : NamedJsonAdapter<LabelWidget>(NAME) {

    /**
     * Resolved once per adapter instance and reused for every nested action value that is read or
     * written.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction?>
            = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * selectName returns the position of a name in this list, so the when branches below depend on
     * this order. A new key must be appended here and given a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor", "iconAlign", "icon", "disable", "type", "subText", "subTextColor", "action", "padding", "event_meta", "styling")

    private companion object {
        private const val NAME = "KotshiJsonAdapter(LabelWidget)"
    }

    override fun fromJson(reader: JsonReader): LabelWidget? {
        // A JSON null in place of the object gives a null widget instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _text: String? = null
        var _textType: String? = null
        var _iconAlign: String? = null
        var _iconUrl: String? = null
        var _disabled: Boolean? = null
        var _itemType: String? = null
        var _subText: String? = null
        var _subTextColor: String? = null
        var _action: HomeScreenAction? = null
        // The Set flags record whether a key appeared at all, even with a null value. This lets an
        // explicit null replace a property default, while an absent key keeps that default.
        var _itemTypeSet = 0
        var _enableBgColor: Int? = null
        var _enableBgColorSet = 0
        var _eventMeta: Map<String, String>? = null
        var _eventMetaSet = 0
        var _styling: CustomStyling? = null
        var _stylingSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and the local stays null, so for these plain
                    // fields it acts the same as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _text = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _textType = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _iconAlign = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _iconUrl = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _disabled = reader.nextBoolean()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _itemType = reader.nextString()
                    }
                    // This is set even when the value was null. For example, {"type": null} leaves
                    // _itemType null but still flags it, so the copy below sets
                    // viewTypeForBaseAdapter to null rather than keeping its default.
                    _itemTypeSet = 1
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _subText = reader.nextString()
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _subTextColor = reader.nextString()
                    }
                }
                8 -> {
                    // The value, null included, goes straight to the nested adapter. No presence
                    // flag is kept, so action is passed to the constructor exactly as read.
                    _action = actionAdapter.fromJson(reader)
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The "padding" value is read as an int, and a fractional or out-of-range
                        // number makes nextInt throw.
                        _enableBgColor = reader.nextInt()
                    }
                    _enableBgColorSet = 1
                }
                10 -> {
                    _eventMeta = eventMetaAdapter.fromJson(reader)
                    _eventMetaSet = 1
                }
                11 -> {
                    _styling = stylingAdapter.fromJson(reader)
                    _stylingSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only fields without a presence flag are passed here, and the tracked properties take the
        // constructor's defaults at first.
        var result = LabelWidget(
                text = _text,
                textColor = _textType,
                iconAlign = _iconAlign,
                icon = _iconUrl,
                disabled = _disabled,
                subText = _subText,
                subTextColor = _subTextColor,
                action = _action
        )
        // Each tracked property keeps the constructor's default unless its key was seen. For
        // example, JSON containing only "text" leaves padding, eventMeta, styling and
        // viewTypeForBaseAdapter at their defaults.
        result = result.copy(
                viewTypeForBaseAdapter = if (_itemTypeSet == 0) result.viewTypeForBaseAdapter else _itemType,
                padding = if (_enableBgColorSet == 0) result.padding else _enableBgColor,
                eventMeta = if (_eventMetaSet == 0) result.eventMeta else _eventMeta,
                styling = if (_stylingSet == 0) result.styling else _styling
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: LabelWidget?) {
        // A null widget is written as a JSON null, with no object.
        value?:run {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Keys are written under the same names fromJson selects, so written output reads back
        // into the same properties.
        writer.name("text")
        writer.value(value.text)
        writer.name("textColor")
        writer.value(value.textColor)
        writer.name("iconAlign")
        writer.value(value.iconAlign)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("subText")
        writer.value(value.subText)
        writer.name("subTextColor")
        writer.value(value.subTextColor)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("padding")
        writer.value(value.padding)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
