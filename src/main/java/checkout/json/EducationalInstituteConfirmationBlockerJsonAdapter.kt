/*
 * Converts EducationalInstituteConfirmationBlocker to and from JSON. Nested Moshi adapters handle
 * the data object, the string-to-string event metadata map and the styling object, while the
 * boolean and string fields are read directly. fromJson collects each known key into a local and
 * requires only "data". It passes the other fields to the constructor as found, so an optional key
 * that is absent becomes null. toJson writes all five keys in a fixed order through the same
 * nested adapters, so every key that fromJson reads also appears on output.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.EducationalInstituteConfirmationBlocker
import `in`.core.checkout.model.EducationalInstituteConfirmationBlockerData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class EducationalInstituteConfirmationBlockerJsonAdapter(moshi: Moshi): NamedJsonAdapter<EducationalInstituteConfirmationBlocker>("KotshiJsonAdapter(EducationalInstituteConfirmationBlocker)") {
    /**
     * The nested adapters are looked up once per instance from the Moshi passed to the
     * constructor, then reused on every call.
     */
    @JvmField
    public val dataAdapter: JsonAdapter<EducationalInstituteConfirmationBlockerData> = moshi.adapter(EducationalInstituteConfirmationBlockerData::class.java, setOf(), "data")

    @JvmField
    public val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    @JvmField
    public val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The JSON key "type" feeds the viewTypeForBaseAdapter property and "event_meta" feeds
     * eventMeta. The index of each name here is its branch number in fromJson.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disabled", "styling", "type")

    override fun fromJson(reader: JsonReader): EducationalInstituteConfirmationBlocker?  {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EducationalInstituteConfirmationBlocker>()
        }

        reader.beginObject()
        var   dataValue_: EducationalInstituteConfirmationBlockerData? = null
        var   eventMetaValue_: Map<String, String>? = null
        var   disabledValue_: Boolean? = null
        var   stylingValue_: CustomStyling? = null
        var   typeValue_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter consumes the whole value itself, so this branch does no
                    // null check of its own.
                    dataValue_ = dataAdapter.fromJson(reader)
                }
                1 -> {
                    eventMetaValue_ = eventMetaAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null leaves disabledValue_ null, the same result as an absent
                    // key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         disabledValue_ = reader.nextBoolean()
                    }
                }
                3 -> {
                    stylingValue_ = stylingAdapter.fromJson(reader)
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         typeValue_ = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both halves of an unknown entry, which
                    // keeps the loop lined up on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperties_: StringBuilder? = null
        // data_ ends up as either the parsed data or null, with "data" recorded as missing. For
        // example, {"type":"x"} throws a JsonDataException that names data and gives the reader
        // path.
        val   data_: EducationalInstituteConfirmationBlockerData? 
        run {
            val __v = dataValue_

            data_ = if (__v == null) {
                missingProperties_ = missingProperties_.appendNullableError("data")
                null
            } else __v
        }
        if (missingProperties_ != null) {
            throw JsonDataException(missingProperties_.append(" (at path ").append(reader.path).append(')').toString())
        }
        // data_ cannot be null past the throw above, so the !! only serves as a type assertion.
        val result= EducationalInstituteConfirmationBlocker(
            data = data_!!,
            eventMeta = eventMetaValue_,
            disabled = disabledValue_,
            styling = stylingValue_,
            viewTypeForBaseAdapter = typeValue_
        )

        return result;
    }

    override fun toJson(writer: JsonWriter, value: EducationalInstituteConfirmationBlocker?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        // Written under "type" to mirror the key that fromJson reads into viewTypeForBaseAdapter.
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.endObject()
    }
}
