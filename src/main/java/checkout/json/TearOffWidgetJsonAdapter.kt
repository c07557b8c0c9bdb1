/*
 * Converts TearOffWidget to and from JSON, where all four properties are optional. fromJson never
 * throws for missing keys. Instead it records in a bit mask which keys appeared, starts from a
 * no-argument TearOffWidget, and copies it, replacing only the properties whose keys were present.
 * The copy call passes its arguments by position, so it relies on the constructor order being
 * disabled, viewTypeForBaseAdapter, eventMeta, styling. writeWidget writes all four keys and
 * toJson forwards to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.TearOffWidget
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class TearOffWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<TearOffWidget>("KotshiJsonAdapter(TearOffWidget)") {
    val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "eventMeta"
    )
    val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(
        CustomStyling::class.java,
        emptySet(),
        "styling"
    )
    /**
     * Here the key is "eventMeta" in camelCase, unlike "event_meta" in the delivery-options
     * format, and index order must match the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "disable",
        "type",
        "eventMeta",
        "styling"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TearOffWidget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // One bit per property present in the JSON; absent ones keep the widget's defaults
        var bits: Int = 0x0
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still sets bit 0x1, so {"disable":null} yields disabled =
                    // null instead of the default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    bits = bits or 0x1
                }

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    bits = bits or 0x2
                }

                2 -> {
                    // A JSON null map sets the bit as well and so overrides the default with null.
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    bits = bits or 0x4
                }

                3 -> {
                    styling = stylingAdapter.fromJson(reader)
                    bits = bits or 0x8
                }

                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields never
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument instance provides the default for every property whose key was absent.
        val tmp: TearOffWidget = TearOffWidget()
        // With {"type":"x"}, bits is 0x2, so only viewTypeForBaseAdapter becomes "x" and the other
        // three keep tmp's values.
        return tmp.copy(
            if (bits and 0x1 == 0x1) disabled else tmp.disabled,
            if (bits and 0x2 == 0x2) viewTypeForBaseAdapter else tmp.viewTypeForBaseAdapter,
            if (bits and 0x4 == 0x4) eventMeta else tmp.eventMeta,
            if (bits and 0x8 == 0x8) styling else tmp.styling
        )
    }

    @Throws(IOException::class)
    fun writeWidget(writer: JsonWriter, widget: TearOffWidget?) {
        if (widget == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("disable")
        writer.value(widget.disabled)
        writer.name("type")
        writer.value(widget.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, widget.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, widget.styling)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TearOffWidget?) {
        writeWidget(writer, value)
    }

}
