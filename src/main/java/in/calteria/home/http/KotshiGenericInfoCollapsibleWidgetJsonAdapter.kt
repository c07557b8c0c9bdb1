/*
 * Converts GenericInfoCollapsibleWidget to and from a JSON object with Moshi. The constructor
 * builds one delegate adapter each for the SafetyInfo data, the string map of event metadata and
 * the CustomStyling. fromJson and toJson reuse those adapters for the nested values and read or
 * write the scalars directly. fromJson collects each key into a nullable local variable, then
 * checks the two required ones, id and data, before it constructs the widget. toJson writes all
 * seven keys back under the same names, so its output reads back through fromJson.
 */
package `in`.calteria.home.http

import com.calteria.components.postorder.SafetyInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGenericInfoCollapsibleWidgetJsonAdapter : NamedJsonAdapter<GenericInfoCollapsibleWidget> {
    private val dataAdapter: JsonAdapter<SafetyInfo>

    private val eventMetaAdapter: JsonAdapter<Map<String, String>>

    private val stylingAdapter: JsonAdapter<CustomStyling>

    /**
     * Each name's position in this list is the case number that selectName returns in fromJson, so
     * reordering names here without renumbering the when branches would send values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "version", "data", "disabled", "type", "event_meta",
        "styling"
    )

    constructor(moshi: Moshi) : super("KotshiJsonAdapter(GenericInfoCollapsibleWidget)") {
        dataAdapter = moshi.adapter(SafetyInfo::class.java, setOf(), "data")
        eventMetaAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                String::class.java
            ), setOf(), "eventMeta"
        )
        stylingAdapter = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    }

    override fun fromJson(reader: JsonReader): GenericInfoCollapsibleWidget? {
        // A JSON null in place of the whole widget gives a null result instead of an object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var widgetId: String? = null
        var version: kotlin.Int? = null
        var data: SafetyInfo? = null
        var disabled: kotlin.Boolean? = null
        var viewTypeForBaseAdapter: kotlin.String? = null
        var eventMeta: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A scalar key holding JSON null is skipped, so its local stays null. With a
                // duplicate key the later non-null value wins: "id":"a" followed by "id":null
                // keeps "a".
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else widgetId =
                    reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else version =
                    reader.nextInt()
                // Unlike the scalar branches, this branch hands a JSON null to the delegate
                // adapter instead of skipping it, and stores whatever that adapter returns.
                2 -> data = dataAdapter.fromJson(reader)
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled =
                    reader.nextBoolean()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter =
                    reader.nextString()
                5 -> eventMeta = eventMetaAdapter.fromJson(reader)
                6 -> styling = stylingAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Missing-field errors collect in one builder, created by the first appendNullableError,
        // so a body lacking both id and data fails once and names both.
        var message: StringBuilder? = null
        if (widgetId == null) {
            message = message.appendNullableError("widgetId", "id")
        }
        if (data == null) {
            message = message.appendNullableError("data")
        }
        if (message != null) {
            val sb = message.append(" (at path ")
                .append(reader.path)
                .append(')')
            throw JsonDataException(sb.toString())
        }
        // The non-null assertions cannot fail here, because the check above throws if either value
        // is null; the other five properties may be null.
        return GenericInfoCollapsibleWidget(
            widgetId!!,
            version,
            data!!,
            disabled,
            viewTypeForBaseAdapter,
            eventMeta,
            styling
        )
    }

    override fun toJson(writer: JsonWriter, dataObject: GenericInfoCollapsibleWidget?) {
        if (dataObject == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Every property is written, including nulls; whether a null pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("id")
        writer.value(dataObject.widgetId)
        writer.name("version")
        writer.value(dataObject.version)
        writer.name("data")
        dataAdapter.toJson(writer, dataObject.data)
        writer.name("disabled")
        writer.value(dataObject.disabled)
        writer.name("type")
        writer.value(dataObject.viewTypeForBaseAdapter)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, dataObject.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, dataObject.styling)
        writer.endObject()
    }

}
