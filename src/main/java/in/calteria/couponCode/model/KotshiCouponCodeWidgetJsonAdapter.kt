/*
 * Reads and writes CouponCodeWidget as a JSON object that carries the view type under the key
 * type. fromJson gathers each key into a local and requires data. It builds the widget from
 * eventMeta, styling, data and action, then sets disabled and the view type through copy. For
 * whichever of those two the input did not supply, it uses the constructor's value instead.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiCouponCodeWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponCodeWidget>("KotshiJsonAdapter(CouponCodeWidget)") {

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    private val dataAdapter: JsonAdapter<CouponWidgetData> = moshi.adapter(CouponWidgetData::class.java, setOf(), "data")

    private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    /**
     * The index of each key in this list is the number matched in fromJson's when. The key type is
     * read into viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "styling", "data", "action")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CouponCodeWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)

        writer.name("disabled")
        writer.value(value.disabled)

        writer.name("type")
        // The view type is written under type, the same key fromJson reads it from, so a round
        // trip keeps it.
        writer.value(value.viewTypeForBaseAdapter)

        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)

        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.name("action")
        actionAdapter.toJson(writer, value.action)

        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CouponCodeWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _value: CouponCodeWidget? = null
        reader.beginObject()

        // eventMeta, styling and action have no presence flag. A missing key passes null to the
        // constructor rather than leaving its default in place.
        var eventMeta: Map<String, String>? = null

        var disabled = false
        // disabledSet becomes true only when a boolean is actually read. So {"disabled": null}
        // behaves like a missing key and keeps the default.
        var disabledSet = false

        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterSet = false

        var styling: CustomStyling? = null

        var data: CouponWidgetData? = null

        var action: HomeScreenAction? = null

        var missingPropMessage: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                        disabledSet = true
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    // Unlike disabled, this flag is set even after a null. So {"type": null} gives
                    // a null view type instead of the constructor default.
                    viewTypeForBaseAdapterSet = true
                }

                3 -> {
                    styling = stylingAdapter.fromJson(reader)
                }

                4 -> {
                    data = dataAdapter.fromJson(reader)
                }

                5 -> {
                    action = actionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // data is the only required key. If it is missing or null, a JsonDataException names it
        // together with the reader's path.
        if (data == null) {
            missingPropMessage = missingPropMessage.appendNullableError("data")
        }
        if (missingPropMessage != null) {
            throw JsonDataException(missingPropMessage.append(" (at path ").append(reader.path).append(')').toString())
        }
        val result = data.let { dataNotNull ->
            CouponCodeWidget(eventMeta = eventMeta, styling = styling, data = dataNotNull!!, action = action)
        }

        _value = result

        // Values absent from the JSON keep the constructor's defaults.
        if (!disabledSet) {
            disabled = _value.disabled
        }

        if (!viewTypeForBaseAdapterSet) {
            viewTypeForBaseAdapter = _value.viewTypeForBaseAdapter
        }
        // A single copy writes both values back. Every other property of the constructed widget is
        // left as the constructor made it.
        _value = _value.copy(disabled = disabled, viewTypeForBaseAdapter = viewTypeForBaseAdapter)
        return _value
    }
}
