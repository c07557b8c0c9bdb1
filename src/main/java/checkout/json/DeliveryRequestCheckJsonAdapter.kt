/*
 * Converts DeliveryRequestCheck to and from JSON, delegating "data", "action", "event_meta" and
 * "styling" to nested adapters taken from Moshi. fromJson collects the keys, requires data, builds
 * the model from data, action and styling, and then uses copy to overwrite eventMeta, disabled and
 * viewTypeForBaseAdapter only when their keys appeared. toJson emits the six keys under the same
 * names that options matches.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.DeliveryRequestCheck
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The nested adapters are resolved once from this Moshi instance and reused for every call.
 */
class DeliveryRequestCheckJsonAdapter(moshi : Moshi) : NamedJsonAdapter<DeliveryRequestCheck>("KotshiJsonAdapter(DeliveryRequestCheck)") {

    override fun fromJson(reader: JsonReader): DeliveryRequestCheck? {
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DeliveryRequestCheck>()
        var data_ : DeliveryRequestCheckData? = null
        var action_ : HomeScreenAction? = null
        var eventMeta_ : Map<String, String>? = null
        var eventMeta__isSet = false
        var disabled_ : Boolean? = null
        var disabled__isSet = false
        var viewTypeForBaseAdapter_ : String? = null
        var viewTypeForBaseAdapter__isSet = false
        var styling_ : CustomStyling? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // Whatever the nested adapter returns is stored as is; a null result for data is
                // caught by the required check below.
                0 -> data_ = dataAdapter.fromJson(reader)
                1 -> action_ = actionAdapter.fromJson(reader)
                // The flag is set even when the adapter yields null, so a present "event_meta":
                // null replaces the default with null.
                2 -> { eventMeta_ = eventMetaAdapter.fromJson(reader); eventMeta__isSet = true }
                // As with event_meta, a null "disable" is skipped but still marks the key as set,
                // so disabled becomes null after copy.
                3 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled_ = reader.nextBoolean(); disabled__isSet = true }
                4 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter_ = reader.nextString(); viewTypeForBaseAdapter__isSet = true }
                5 -> styling_ = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value of unknown keys keeps the reader
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // data is the only required key here. action and styling may be absent and stay null.
        if(data_ == null) _errorBuilder = _errorBuilder.appendNullableError("data")
        if(_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(")")}")

        // data, action and styling are fixed at construction; the three flagged fields are
        // overlaid by the copy below.
        var model = DeliveryRequestCheck(
                data = data_!!,
                action = action_,
                styling = styling_
        )
        // Keys absent from the JSON keep the constructor defaults
        model = model.copy(
                eventMeta = if(eventMeta__isSet) eventMeta_ else model.eventMeta,
                disabled = if(disabled__isSet) disabled_ else model.disabled,
                viewTypeForBaseAdapter = if(viewTypeForBaseAdapter__isSet) viewTypeForBaseAdapter_ else model.viewTypeForBaseAdapter
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value: DeliveryRequestCheck?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        // The eventMeta property is written under "event_meta", the snake_case key that fromJson
        // also reads.
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    /**
     * Branch indices 0 to 5 in fromJson follow this order: data, action, event_meta, disable,
     * type, styling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "action", "event_meta", "disable", "type", "styling")
    private val dataAdapter: JsonAdapter<DeliveryRequestCheckData> = moshi.adapter(DeliveryRequestCheckData::class.java, setOf(), "data")
    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")
    /**
     * The parameterized Map type keeps the String key and value types, which the raw class alone
     * would lose.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
}
