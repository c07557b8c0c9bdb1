/*
 * Reads and writes FSSAI models as JSON objects through Moshi. fromJson consumes the object key by
 * key and keeps known values in locals. It then requires licenseNo and builds the model from the
 * licence number and the disabled flag. Afterwards it copies in type, eventMeta and styling only
 * when their keys appeared. toJson emits the same five keys, taking licenseNo from the model's
 * fssai property.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.FSSAI
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class FssaiJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FSSAI>("KotshiJsonAdapter(FSSAI)") {
    val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The when branches follow this order: 0 licenseNo, 1 disable, 2 type, 3 eventMeta, 4 styling.
     */
    private val options = JsonReader.Options.of("licenseNo", "disable", "type", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): FSSAI? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var error_builder: StringBuilder? = null
        var param0_licenseNo: String? = null
        var param1_disabled: Boolean? = null
        var param2_viewTypeForBaseAdapter: String? = null
        // Each _present flag records that the key was seen, even with a null value, and decides in
        // the copy below whether the parsed value or the constructor's default is kept.
        var param2_viewTypeForBaseAdapter_present = false
        var param3_eventMeta: Map<String, String>? = null
        var param3_eventMeta_present = false
        var param4_styling: CustomStyling? = null
        var param4_styling_present = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as name plus value so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null licence number is skipped, leaving the local null so the required
                    // check after the loop reports it.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        param0_licenseNo = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        param1_disabled = reader.nextBoolean()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        param2_viewTypeForBaseAdapter = null
                    } else {
                        param2_viewTypeForBaseAdapter = reader.nextString()
                    }
                    param2_viewTypeForBaseAdapter_present = true
                }
                3 -> {
                    param3_eventMeta = eventMetaAdapter.fromJson(reader)
                    param3_eventMeta_present = true
                }
                4 -> {
                    param4_styling = stylingAdapter.fromJson(reader)
                    param4_styling_present = true
                }
            }
        }
        reader.endObject()
        // The error names both the model property fssai and the JSON key licenseNo; for example,
        // {"disable": true} alone fails here.
        if (param0_licenseNo == null) error_builder = error_builder.appendNullableError("fssai", "licenseNo")
        // Throwing before construction is what keeps param0_licenseNo!! below from meeting null.
        if (error_builder != null) throw JsonDataException(error_builder.append(" (at path ").append(reader.path).append(')').toString())
        // Keys present in the JSON override the model's defaults, even when their value is null
        return FSSAI(param0_licenseNo!!, param1_disabled).let {
            // Only these three fields go through copy; disabled is passed straight to the
            // constructor, so a missing disable key gives null rather than any default.
            it.copy(
                viewTypeForBaseAdapter = if (param2_viewTypeForBaseAdapter_present) param2_viewTypeForBaseAdapter else it.viewTypeForBaseAdapter,
                eventMeta = if (param3_eventMeta_present) param3_eventMeta else it.eventMeta,
                styling = if (param4_styling_present) param4_styling else it.styling,
            )
        }
    }

    override fun toJson(writer: JsonWriter, model: FSSAI?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("licenseNo")
        // The model's fssai property is written under licenseNo, the key fromJson reads, so a
        // written object can be read back.
        writer.value(model.fssai)
        writer.name("disable")
        writer.value(model.disabled)
        writer.name("type")
        writer.value(model.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, model.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, model.styling)
        writer.endObject()
    }
}
