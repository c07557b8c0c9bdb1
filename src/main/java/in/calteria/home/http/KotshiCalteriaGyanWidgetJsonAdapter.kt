/*
 * Converts CalteriaGyanWidget to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson walks the object once and matches each key against options by index. It stores scalars
 * in locals directly and hands data, event_meta and styling to nested adapters that are built once
 * in the constructor. After the object closes, it checks that data was found and then builds the
 * widget. toJson writes the same seven keys in a fixed order, so JSON names such as id, type and
 * event_meta map back to the same properties when read again.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for CalteriaGyanWidget. Only "data" is required.
 */
class KotshiCalteriaGyanWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CalteriaGyanWidget>("KotshiJsonAdapter(CalteriaGyanWidget)") {

    private val dataAdapter: JsonAdapter<CalteriaGyanWidget.CalteriaGyanData> =
        moshi.adapter(
            CalteriaGyanWidget.CalteriaGyanData::class.java,
            setOf(),
            "data"
        )

    /**
     * The map type is built with Types.newParameterizedType because a bare Map class literal would
     * lose the String key and value types that the adapter lookup needs.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            setOf(),
            "eventMeta"
        )

    private val stylingAdapter: JsonAdapter<CustomStyling> =
        moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "version",
        "disabled",
        "data",
        "type",
        "event_meta",
        "styling"
    )

    override fun fromJson(reader: JsonReader): CalteriaGyanWidget? {
        // A JSON null in place of the object is consumed so the reader advances, and null is
        // returned instead of an empty widget.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Nothing>()
            return null
        }
        // Stays null unless a required value is missing; appendNullableError creates the builder
        // on first use.
        var missingProperty: StringBuilder? = null
        val result: CalteriaGyanWidget
        var widgetId: String? = null
        var version: Int? = null
        var disabled: Boolean? = null
        var data: CalteriaGyanWidget.CalteriaGyanData? = null
        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for an optional scalar is skipped, leaving the local as it was;
                    // with duplicate keys, {"id":"a","id":null} still yields widgetId "a".
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        widgetId = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        version = reader.nextInt()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }

                3 -> {
                    // Null tokens are not filtered here: they reach dataAdapter, and if it yields
                    // null the required check after the loop reports data as missing.
                    data = this.dataAdapter.fromJson(reader)
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                }

                5 -> {
                    eventMeta = this.eventMetaAdapter.fromJson(reader)
                }

                6 -> {
                    styling = this.stylingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Keys not in options give -1; both the name and its value are skipped, so
                    // unknown fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data is the only property checked; every other property may remain null.
        if (data == null) {
            missingProperty = missingProperty.appendNullableError("data")
        }
        // The message lists each missing name followed by the reader's current path.
        if (missingProperty != null) throw com.squareup.moshi.JsonDataException(
            missingProperty.append(
                " (at path "
            ).append(reader.path).append(')').toString()
        )
        result = CalteriaGyanWidget(
            widgetId,
            version,
            disabled,
            data!!,
            viewTypeForBaseAdapter,
            eventMeta,
            styling
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Null-valued properties are still named; whether such keys appear in the output depends
        // on the writer's serializeNulls setting.
        writer.name("id")
        writer.value(value.widgetId)
        writer.name("version")
        writer.value(value.version)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("data")
        // Writing goes through the same nested adapters used for reading, so data, event_meta and
        // styling keep the same JSON shape both ways.
        this.dataAdapter.toJson(writer, value.data)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("event_meta")
        this.eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        this.stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
