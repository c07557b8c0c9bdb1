/*
 * Converts between a JSON object and AgeConsentBlockerData using Moshi's streaming reader and
 * writer. fromJson matches each key to an index in options and reads the value straight from the
 * stream, or hands warning_data to a nested adapter obtained from Moshi once at construction. It
 * drops unknown keys, then checks afterwards that all six properties arrived before it builds the
 * model. A JSON null for any property counts as missing, so every property is required. toJson
 * writes all six keys back in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.AgeConsentBlockerData
import `in`.core.checkout.model.ConsentTextData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AgeConsentBlockerDataAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<AgeConsentBlockerData>("KotshiJsonAdapter(AgeConsentBlockerData)") {
    private val warningDataAdapter: JsonAdapter<ConsentTextData>
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * match on those positions, so reordering these names means renumbering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "button_text",
            "consensual_text",
            "is_age_consent_provided",
            "subtitle",
            "title",
            "warning_data"
        )

    init {
        // Resolved once here and reused on every call, so fromJson and toJson never look up the
        // nested adapter again.
        warningDataAdapter = moshi.adapter(ConsentTextData::class.java, setOf(), "warningData")
    }

    override fun fromJson(reader: JsonReader): AgeConsentBlockerData? {
        // A top-level JSON null is consumed and yields a null model rather than an error.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<AgeConsentBlockerData>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var buttonText: String? = null
        var consensualText: String? = null
        // A Boolean has no null state to mark "not seen", so the companion flag records whether a
        // value was actually read; without it a real false and an absent key would look the same.
        var AgeConsentProvided: Boolean = false
        var AgeConsentProvidedSet = false
        var subtitle: String? = null
        var title: String? = null
        var warningData: ConsentTextData? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 -> {
                // The null is consumed but the field stays unset, so it is reported as missing
                // after the loop.
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    buttonText = reader.nextString()
                }
            }
            1 -> {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    consensualText = reader.nextString()
                }
            }
            2 -> {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    AgeConsentProvided = reader.nextBoolean()
                    AgeConsentProvidedSet = true
                }
            }
            3 -> {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subtitle = reader.nextString()
                }
            }
            4 -> {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }
            }
            // Whatever the nested adapter returns is stored as is; if it yields null, the check
            // after the loop reports warning_data as missing.
            5 -> warningData = warningDataAdapter.fromJson(reader)
            -1 -> {
                // A result of -1 means the key is not in options, so both the name and its value
                // are skipped to keep the reader aligned on the next key.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Every check runs after the whole object is read, so all gaps are gathered into one
        // message. For example, if title and subtitle are both absent, a single exception names
        // both, followed by the path.
        if (buttonText == null) {
            // The JSON name is passed as well whenever it differs from the property name; subtitle
            // and title below pass one name because the two match.
            errorBuilder = errorBuilder.appendNullableError("buttonText", "button_text")
        }
        if (consensualText == null) {
            errorBuilder = errorBuilder.appendNullableError("consensualText", "consensual_text")
        }
        if (!AgeConsentProvidedSet) {
            errorBuilder = errorBuilder.appendNullableError("AgeConsentProvided", "is_age_consent_provided")
        }
        if (subtitle == null) {
            errorBuilder = errorBuilder.appendNullableError("subtitle")
        }
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (warningData == null) {
            errorBuilder = errorBuilder.appendNullableError("warningData", "warning_data")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it locates the object that failed.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The non-null assertions cannot fail here, because any null would already have thrown
        // above.
        return AgeConsentBlockerData(
            buttonText!!,
            consensualText!!,
            AgeConsentProvided,
            subtitle!!,
            title!!,
            warningData!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: AgeConsentBlockerData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("button_text")
        writer.value(value.buttonText)
        writer.name("consensual_text")
        writer.value(value.consensualText)
        writer.name("is_age_consent_provided")
        // The boolean is read through the isAgeConsentProvided() accessor, while the other
        // properties are read directly.
        writer.value(value.isAgeConsentProvided())
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("title")
        writer.value(value.title)
        writer.name("warning_data")
        warningDataAdapter.toJson(writer, value.warningData)
        writer.endObject()
    }
}
