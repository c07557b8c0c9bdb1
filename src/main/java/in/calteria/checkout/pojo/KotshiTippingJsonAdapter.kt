/*
 * Converts Tipping objects to and from JSON objects with the keys "data", "action", "disable",
 * "event_meta", "type" and "styling", passing the nested data, action, event metadata and styling
 * values to adapters taken from the Moshi instance at construction. Reading collects each known
 * key into a local and skips unknown keys. It fails when data is absent, builds a Tipping from the
 * three constructor values, and then copies in only those remaining fields that appeared in the
 * JSON. Writing emits every key in the same fixed order.
 */
package `in`.calteria.checkout.pojo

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

class KotshiTippingJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Tipping>("KotshiJsonAdapter(Tipping)") {
    /**
     * The order of these names fixes the index that selectName returns, so the when branches in
     * fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "action", "disable", "event_meta", "type", "styling")

    private val dataAdapter: JsonAdapter<TippingData> = moshi.adapter(TippingData::class.java,
            emptySet(), "data")

    private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java,
            emptySet(), "action")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java,
            emptySet(), "styling")

    override fun fromJson(reader: JsonReader): Tipping? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Tipping>()
        reader.beginObject()
        var data_: TippingData? = null
        var action_: HomeScreenAction? = null
        var styling_: CustomStyling? = null
        var disabled_: Boolean = false
        var eventMeta_: Map<String, String>? = null
        var viewTypeForBaseAdapter_: String? = null
        // Each flag becomes 1 once its key has been read, so the copy step can tell an absent key,
        // which keeps the model's default, from one that was present.
        var disabledIsSet: Int = 0
        var eventMetaIsSet: Int = 0
        var viewTypeForBaseAdapterIsSet: Int = 0
        var __missingProperty: StringBuilder? = null
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data_ = dataAdapter.fromJson(reader)
                1 -> action_ = actionAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for "disable" is skipped without setting the flag, so it keeps
                    // the model's default rather than becoming false.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                        disabled_ = reader.nextBoolean()
                        disabledIsSet = 1
                    }
                }
                3 -> {
                    // Unlike "disable", this flag is set even when the value is null, so an
                    // explicit null replaces the default eventMeta with null; "type" below behaves
                    // the same way.
                    eventMeta_ = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet = 1
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter_ = reader.nextString()
                    viewTypeForBaseAdapterIsSet = 1
                }
                5 -> styling_ = stylingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Data is the only required key, and this check fires both when the key is missing and
        // when its adapter yields null.
        if (data_ == null) {
            __missingProperty = __missingProperty.appendNullableError("data")
        }
        if (__missingProperty != null) throw JsonDataException(__missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // For example, {"data":{...},"disable":true} keeps the default eventMeta and
        // viewTypeForBaseAdapter and sets disabled to true.
        var tipping: Tipping = Tipping(data = data_!!, action = action_, styling = styling_)
        return tipping.copy(
                disabled = if (disabledIsSet == 0) tipping.disabled else disabled_,
                eventMeta = if (eventMetaIsSet == 0) tipping.eventMeta else eventMeta_,
                viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsSet == 0) tipping.viewTypeForBaseAdapter else viewTypeForBaseAdapter_
        )
    }

    override fun toJson(writer: JsonWriter, model: Tipping?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, model.data)
        writer.name("action")
        actionAdapter.toJson(writer, model.action)
        writer.name("disable")
        writer.value(model.disabled)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, model.eventMeta)
        writer.name("type")
        writer.value(model.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, model.styling)
        writer.endObject()
    }
}
