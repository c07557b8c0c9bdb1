/*
 * Serializes CouponEntryWidgetModel with its property names as JSON keys, and deserializes it
 * without any required key. For each of the four keys, fromJson records the value and whether the
 * key appeared. It starts from an instance built with no arguments and takes that instance's own
 * value for every key that never appeared. A single copy call then produces the result, so an
 * empty object {} yields an instance carrying the default values.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiCouponEntryWidgetModelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponEntryWidgetModel>("KotshiJsonAdapter(CouponEntryWidgetModel)") {

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * fromJson's when relies on each key resolving to its index in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CouponEntryWidgetModel?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("viewTypeForBaseAdapter")
        writer.value(value.viewTypeForBaseAdapter)

        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)

        writer.name("disabled")
        writer.value(value.disabled)

        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)

        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CouponEntryWidgetModel? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _value: CouponEntryWidgetModel? = null
        reader.beginObject()

        var viewTypeForBaseAdapter: String? = null
        // Each Set flag records that its key was present, even when the value was null.
        var viewTypeForBaseAdapterSet = false

        var eventMeta: Map<String, String>? = null
        var eventMetaSet = false

        var disabled: Boolean? = null
        var disabledSet = false

        var styling: CustomStyling? = null
        var stylingSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    // The flag is set after a null too, so {"viewTypeForBaseAdapter": null}
                    // replaces the default with null.
                    viewTypeForBaseAdapterSet = true
                }

                1 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // Same rule as the view type. {"disabled": null} makes disabled null in the
                    // result, and only a missing key keeps the default.
                    disabledSet = true
                }

                3 -> {
                    styling = stylingAdapter.fromJson(reader)
                    stylingSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // None of the JSON values go into this constructor call. The default instance only
        // supplies fallback values, and the copy below applies what was read.
        val result = CouponEntryWidgetModel()
        _value = result

        // Values absent from the JSON keep the constructor's defaults.
        if (!viewTypeForBaseAdapterSet) {
            viewTypeForBaseAdapter = _value.viewTypeForBaseAdapter
        }

        if (!eventMetaSet) {
            eventMeta = _value.eventMeta
        }

        if (!disabledSet) {
            disabled = _value.disabled
        }

        if (!stylingSet) {
            styling = _value.styling
        }
        _value = _value.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter, eventMeta = eventMeta, disabled = disabled, styling = styling)
        return _value
    }
}
