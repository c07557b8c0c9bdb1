/*
 * Converts AgeAlertItem to and from a JSON object, handing the nested "data", "eventMeta" and
 * "styling" values to adapters obtained from the Moshi instance. fromJson reads the keys in any
 * order into local slots, fails if "data" is missing, builds the model with data and styling, and
 * then overlays only the optional keys that were actually seen. toJson writes all five keys in a
 * fixed order using the same JSON names that fromJson matches.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AgeAlertItem
import `in`.core.checkout.model.AgeAlertItemData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Needs a Moshi instance only to look up the three nested adapters once, at construction.
 */
class AgeAlertItemJsonAdapter(moshi : Moshi) : NamedJsonAdapter<AgeAlertItem>("KotshiJsonAdapter(AgeAlertItem)") {

    override fun fromJson(reader: JsonReader): AgeAlertItem? {
        // A JSON null at the top yields a null model instead of an error.
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AgeAlertItem>()
        var data_ : AgeAlertItemData? = null
        var disabled_ : Boolean? = null
        // Each _isSet flag records that the key was present, even with a null value, so the copy
        // below can tell "absent" apart from "explicitly null".
        var disabled__isSet = false
        var viewTypeForBaseAdapter_ : String? = null
        var viewTypeForBaseAdapter__isSet = false
        var eventMeta_ : Map<String, String>? = null
        var eventMeta__isSet = false
        var styling_ : CustomStyling? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            // selectName returns the index of the matching entry in options, so the branch numbers
            // must follow that list's order exactly.
            when(reader.selectName(options)) {
                0 -> data_ = dataAdapter.fromJson(reader)
                // A JSON null is skipped but still counts as set. For example,
                // {"data":{…},"disable":null} ends with disabled = null rather than the
                // constructor default.
                1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled_ = reader.nextBoolean(); disabled__isSet = true }
                2 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter_ = reader.nextString(); viewTypeForBaseAdapter__isSet = true }
                3 -> { eventMeta_ = eventMetaAdapter.fromJson(reader); eventMeta__isSet = true }
                4 -> styling_ = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1; both the name and its value must be consumed, or the
                    // next hasNext/selectName would misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // data is the only required key. A missing key or a nested adapter returning null both
        // land here.
        if(data_ == null) _errorBuilder = _errorBuilder.appendNullableError("data")
        // The message includes the reader path, which points at where the object ended.
        if(_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(")")}")

        // Only the non-defaulted properties go into the constructor; the rest are applied by copy
        // so that unset keys keep their defaults.
        var model = AgeAlertItem(
                data = data_!!,
                styling = styling_
        )
        // Keys absent from the JSON keep the constructor defaults
        model = model.copy(
                disabled = if(disabled__isSet) disabled_ else model.disabled,
                viewTypeForBaseAdapter = if(viewTypeForBaseAdapter__isSet) viewTypeForBaseAdapter_ else model.viewTypeForBaseAdapter,
                eventMeta = if(eventMeta__isSet) eventMeta_ else model.eventMeta
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value: AgeAlertItem?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        // The property disabled is written under "disable", the same key that options reads.
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    /**
     * Index order here drives the when branches in fromJson: 0=data, 1=disable, 2=type,
     * 3=eventMeta, 4=styling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "disable", "type", "eventMeta", "styling")
    private val dataAdapter: JsonAdapter<AgeAlertItemData> = moshi.adapter(AgeAlertItemData::class.java, setOf(), "data")
    /**
     * Builds the Map<String, String> type at runtime because the generic arguments are erased on
     * the Java class.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
}
