/*
 * Converts CancellableBannerWidget to and from JSON with Moshi. Nested values go through adapters
 * fetched from the Moshi instance once, at construction: eventMeta as a string-to-string map, plus
 * styling, data and action. The disabled and type fields are read directly. Only data is required:
 * fromJson throws a JsonDataException when it is absent or null, and every other field may end up
 * null.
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
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCancellableBannerWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CancellableBannerWidget>("KotshiJsonAdapter(CancellableBannerWidget)") {
    /**
     * The map adapter needs a parameterized type so Moshi knows that both key and value are
     * strings.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    private val dataAdapter: JsonAdapter<CancellableBannerData> = moshi.adapter(CancellableBannerData::class.java, setOf(), "data")

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    /**
     * Position in this list is the number selectName returns, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "styling", "data", "action")

    public override fun fromJson(reader: JsonReader): CancellableBannerWidget? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var _missingFieldsBuilder: StringBuilder? = null
        var eventMetaLocalVar0: Map<String, String>? = null
        // These locals start as null, so any optional key absent from the input reaches the
        // constructor as null.
        var disabledLocalVar0: Boolean? = null
        var typeLocalVar0: String? = null
        var stylingLocalVar0: CustomStyling? = null
        var dataLocalVar0: CancellableBannerData? = null
        var actionLocalVar0: HomeScreenAction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Results from the nested adapters are stored as returned, with no null check of
                // their own here.
                0 -> eventMetaLocalVar0 = eventMetaAdapter.fromJson(reader)
                // A JSON null for disabled or type is skipped, leaving that value null.
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabledLocalVar0 = reader.nextBoolean()
                }

                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    typeLocalVar0 = reader.nextString()
                }

                3 -> stylingLocalVar0 = stylingAdapter.fromJson(reader)
                4 -> dataLocalVar0 = dataAdapter.fromJson(reader)
                5 -> actionLocalVar0 = actionAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // data is the only field checked, so a widget holding just a data object is accepted.
        if (dataLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("data")
        }
        if (_missingFieldsBuilder != null) throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.path)
            .append(')').toString())
        // dataLocalVar0 is non-null here because the check above throws otherwise.
        return CancellableBannerWidget(eventMetaLocalVar0, disabledLocalVar0, typeLocalVar0,
            stylingLocalVar0, dataLocalVar0!!, actionLocalVar0)
    }

    public override fun toJson(writer: JsonWriter, value: CancellableBannerWidget?) {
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
        // The type key is filled from viewTypeForBaseAdapter, not from a property named type, so
        // reading this output back sets type to that value.
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
