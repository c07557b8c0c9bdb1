/*
 * Converts OtherFlowWidget to and from JSON and requires action, text, subtitle and btnText to be
 * present and non-null. fromJson collects values by key and sends action, eventMeta and styling
 * through Moshi adapters. It then gathers every missing required field into one JsonDataException
 * that also carries the reader path. The widget is built through its constructor, and eventMeta
 * and the "type" value are then applied with copy only when their keys appeared, so absent keys
 * keep the constructor's defaults. The JSON key "disable" maps to the disabled property, and
 * "type" maps to viewTypeForBaseAdapter.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter to convert {@link in.calteria.home.http.OtherFlowWidget} to and from JSON.
 */
class KotshiOtherFlowWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OtherFlowWidget>("KotshiJsonAdapter(OtherFlowWidget)") {

    private val actionAdapter =
        moshi.adapter<`in`.calteria.home.action.HomeScreenAction>(`in`.calteria.home.action.HomeScreenAction::class.java, setOf(), "action")

    private val eventMetaAdapter =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.String::class.java), setOf(), "eventMeta")

    private val stylingAdapter =
        moshi.adapter<`in`.calteria.home.http.CustomStyling>(`in`.calteria.home.http.CustomStyling::class.java, setOf(), "styling")

    /**
     * Positions here are the when indexes in fromJson; the key is "disable", not "disabled", and
     * toJson writes the same spelling so round trips match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "disable", "action", "eventMeta", "text", "subtitle", "icon", "btnText", "type", "styling"
    )

    override fun fromJson(reader: JsonReader): OtherFlowWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // These fields have no IsSet flags because they go straight into the constructor, where
        // absent and explicit null are both passed as null.
        var disabled_field: kotlin.Boolean? = null
        var action_field: `in`.calteria.home.action.HomeScreenAction? = null
        var text_field: kotlin.String? = null
        var subtitle_field: kotlin.String? = null
        var icon_field: kotlin.String? = null
        var btnText_field: kotlin.String? = null
        var styling_field: `in`.calteria.home.http.CustomStyling? = null
        var eventMeta_field: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        // Flags exist only for the two properties applied through copy, where an absent key must
        // keep the default but an explicit null must replace it.
        var eventMetaIsSet_field: Boolean = false
        var viewTypeForBaseAdapter_field: kotlin.String? = null
        var viewTypeForBaseAdapterIsSet_field: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled_field = reader.nextBoolean()
                    }
                }
                // A JSON null action passes through here as null and is then reported by the
                // required-field check below.
                1 -> action_field = actionAdapter.fromJson(reader)
                2 -> {
                    // The flag is set even if the adapter returned null, so {"eventMeta":null}
                    // clears the default map.
                    eventMeta_field = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet_field = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text_field = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subtitle_field = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon_field = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        btnText_field = reader.nextString()
                    }
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter_field = reader.nextString()
                    }
                    viewTypeForBaseAdapterIsSet_field = true
                }
                // Styling is optional; a missing or null value reaches the constructor as null.
                8 -> styling_field = stylingAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // errors stays null while all required fields are present; each missing one is appended to
        // the same builder, so a single exception names every problem at once.
        var errors: StringBuilder? = null
        if (action_field == null) {
            errors = errors.appendNullableError("action")
        }
        if (text_field == null) {
            errors = errors.appendNullableError("text")
        }
        if (subtitle_field == null) {
            errors = errors.appendNullableError("subtitle")
        }
        if (btnText_field == null) {
            errors = errors.appendNullableError("btnText")
        }
        if (errors != null) {
            // For example, a body without text and btnText produces one message listing both
            // names, followed by " (at path " and the reader's current path.
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        
        // The checks above ensure the four !! operands are non-null by this point.
        val tmpValue = OtherFlowWidget(
            disabled = disabled_field,
            action = action_field!!,
            text = text_field!!,
            subtitle = subtitle_field!!,
            icon = icon_field,
            btnText = btnText_field!!,
            styling = styling_field)
        // copy replaces eventMeta and viewTypeForBaseAdapter only when their keys were seen;
        // otherwise the values chosen by the constructor are kept.
        return tmpValue.copy(
            eventMeta = if (eventMetaIsSet_field) eventMeta_field else tmpValue.eventMeta,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsSet_field) viewTypeForBaseAdapter_field else tmpValue.viewTypeForBaseAdapter)
    }

    override fun toJson(writer: JsonWriter, value: OtherFlowWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("text")
        writer.value(value.text)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("btnText")
        writer.value(value.btnText)
        writer.name("type")
        // viewTypeForBaseAdapter is written under "type", the same key fromJson reads it from.
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
