/*
 * Converts an AgeAlertItemData to and from a JSON object with snake_case keys, and requires all
 * four of its properties. Reading makes one pass over the object. It matches each key by its index
 * in options, hands the two nested objects to Moshi adapters made in the constructor, and reads
 * the consent flag and the button text directly. Only after the object is closed are missing or
 * null properties gathered into a single JsonDataException. Writing goes through writeItem, which
 * always emits the same four keys in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.AgeAlertItemData
import `in`.core.checkout.model.AgeConsensualTextDataObj
import `in`.core.checkout.model.AgeDetailsDataObj
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AgeAlertItemDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AgeAlertItemData>("KotshiJsonAdapter(AgeAlertItemData)") {
    val detailsDataAdapter: JsonAdapter<AgeDetailsDataObj?> = moshi.adapter(
        AgeDetailsDataObj::class.java, emptySet(), "detailsData"
    )
    val consensualTextDataAdapter: JsonAdapter<AgeConsensualTextDataObj?> = moshi.adapter(
        AgeConsensualTextDataObj::class.java, emptySet(), "consensualTextData"
    )
    /**
     * The index of each key here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "details_data", "is_age_consent_provided", "consensual_text_data", "button_text"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AgeAlertItemData? {
        // A JSON null for the whole item yields a null result, not an error.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Bit 0x2 marks that a non-null consent flag was read
        var bits: Int = 0x0
        var detailsData: AgeDetailsDataObj? = null
        // The false here is only a placeholder, because bit 0x2 and not this value decides whether
        // the flag was supplied.
        var isAgeConsentProvided: Boolean = false
        var consensualTextData: AgeConsensualTextDataObj? = null
        var buttonText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter returns null for a JSON null, and the check after the loop
                // then reports that the same way as a missing key.
                0 -> detailsData = detailsDataAdapter.fromJson(reader)
                1 -> {
                    // An explicit null is consumed without setting bit 0x2, so
                    // {"is_age_consent_provided": null} fails just as an absent key does.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else {
                        isAgeConsentProvided = reader.nextBoolean()
                        bits = bits or 0x2
                    }
                }
                2 -> consensualTextData = consensualTextDataAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else buttonText = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested objects or arrays,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null until the first failed check, and each later failure appends to
        // it. If details_data and button_text are both absent, one exception names both, followed
        // by the reader's path.
        var builder: StringBuilder? = null
        if (detailsData == null) {
            builder = null.appendNullableError("detailsData", "details_data")
        }
        if (bits and 0x2 != 0x2) {
            builder = builder.appendNullableError("isAgeConsentProvided", "is_age_consent_provided")
        }
        if (consensualTextData == null) {
            builder = builder.appendNullableError("consensualTextData", "consensual_text_data")
        }
        if (buttonText == null) {
            builder = builder.appendNullableError("buttonText", "button_text")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // None of these `!!` can throw, because any null among them has already raised the
        // exception above.
        return AgeAlertItemData(detailsData!!, isAgeConsentProvided, consensualTextData!!, buttonText!!)
    }

    @Throws(IOException::class)
    fun writeItem(writer: JsonWriter, item: AgeAlertItemData?) {
        if (item == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("details_data")
        detailsDataAdapter.toJson(writer, item.detailsData)
        writer.name("is_age_consent_provided")
        writer.value(item.isAgeConsentProvided)
        writer.name("consensual_text_data")
        consensualTextDataAdapter.toJson(writer, item.consensualTextData)
        writer.name("button_text")
        writer.value(item.buttonText)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AgeAlertItemData?) {
        writeItem(writer, value)
    }
}
