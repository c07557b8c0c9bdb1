/*
 * Converts between JSON objects and Instructions using "data", "disable", "action", "event_meta",
 * "type" and "styling", and writes the same keys back. The nested adapters are resolved from Moshi
 * once per adapter instance. fromJson collects values into locals and requires "data". It builds
 * the model with data, action and styling, then copies in disabled, eventMeta and
 * viewTypeForBaseAdapter only when their keys appeared. Unlike CheckoutNonEditableDataAdapter, the
 * map key here is "event_meta".
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.Instructions
import `in`.core.checkout.model.InstructionsData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * InstructionsAdapter for [Instructions].
 */
class InstructionsAdapter(moshi: Moshi) : NamedJsonAdapter<Instructions>("KotshiJsonAdapter(Instructions)") {
    private val dataAdapter: JsonAdapter<InstructionsData> = moshi.adapter(
        InstructionsData::class.java,
        setOf(), "data"
    )
    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(
        HomeScreenAction::class.java,
        setOf(), "action"
    )
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ), setOf(), "eventMeta"
    )
    private val stylingAdapter: JsonAdapter<CustomStyling> =
        moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    /**
     * Positions in this list are the indexes matched by fromJson's when, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "disable", "action", "event_meta", "type", "styling"
    )

    override fun fromJson(reader: JsonReader): Instructions? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var data: InstructionsData? = null
        var disabled: Boolean? = null
        // disabledIsSet becomes true even for a JSON null. So {"data":{...},"disable":null} sets
        // disabled to null instead of keeping the model default.
        var disabledIsSet = false
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var eventMetaIsSet = false
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterIsSet = false
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data holds whatever dataAdapter returns. A null here falls through to the
                // required-field check after the loop.
                0 -> data = dataAdapter.fromJson(reader)

                1 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        disabled = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                    disabledIsSet = true
                }

                // action and styling have no IsSet flag, so an absent key passes null straight to
                // the constructor.
                2 -> action = actionAdapter.fromJson(reader)
                3 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet = true
                }

                4 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        viewTypeForBaseAdapter = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    viewTypeForBaseAdapterIsSet = true
                }

                5 -> styling = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are consumed so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        var exception: StringBuilder? = null
        // A missing or null "data" is collected by name and raises a JsonDataException carrying
        // the reader path, so data!! below cannot fail.
        if (data == null) {
            exception = exception.appendNullableError("data")
        }
        if (exception != null) {
            throw JsonDataException(
                exception.append(" (at path ").append(reader.path).append(')')
                    .toString()
            )
        }

        val instructions = Instructions(data!!, action = action, styling = styling)
        // fields absent from the json keep the model's defaults
        return instructions.copy(
            disabled = if (disabledIsSet) disabled else instructions.disabled,
            eventMeta = if (eventMetaIsSet) eventMeta else instructions.eventMeta,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsSet) viewTypeForBaseAdapter else instructions.viewTypeForBaseAdapter
        )

    }

    override fun toJson(writer: JsonWriter, instructions: Instructions?) {
        if (instructions == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, instructions.data)
        writer.name("disable")
        writer.value(instructions.disabled)
        writer.name("action")
        actionAdapter.toJson(writer, instructions.action)
        // Written as "event_meta" to match the key fromJson reads, so this adapter can read its
        // own output.
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, instructions.eventMeta)
        writer.name("type")
        writer.value(instructions.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, instructions.styling)
        writer.endObject()
    }


}
