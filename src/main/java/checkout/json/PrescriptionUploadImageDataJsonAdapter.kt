/*
 * Converts PrescriptionUploadImageData to and from JSON, with nested Moshi adapters for the list
 * of ImageUploadData, the event metadata map and the styling object. fromJson reads keys into
 * locals and requires only "max_allowed". It builds the object from title, maxAllowed and the
 * list, then uses copy to override disabled, type, eventMeta and styling only for keys that
 * appeared in the input. Keys that are absent therefore keep whatever values the constructor
 * gives. toJson writes all seven keys in a fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class PrescriptionUploadImageDataJsonAdapter(moshi: Moshi): NamedJsonAdapter<PrescriptionUploadImageData>("KotshiJsonAdapter(PrescriptionUploadImageData)") {
    @JvmField
    public val uploadImageDataListAdapter: JsonAdapter<List<ImageUploadData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageUploadData::class.java), setOf(), "uploadImageDataList")

    @JvmField
    public val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    @JvmField
    public val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * These key spellings must stay in step with toJson. "max_allowed" is snake case while
     * "uploadImageDataList" and "eventMeta" are camel case, and "type" maps to
     * viewTypeForBaseAdapter.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("title", "max_allowed", "uploadImageDataList", "disabled", "type", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): PrescriptionUploadImageData?  {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PrescriptionUploadImageData>()
        }

        reader.beginObject()
        var   titleValue_: String? = null
        // maxAllowed is an Int, so a separate flag records whether it was read, rather than a
        // null. The starting value 0 never reaches the result, because a missing value throws.
        var   maxAllowedValue_: Int = 0
        var   maxAllowedIsSet_: Boolean = false
        var   uploadImageDataListValue_: List<ImageUploadData>? = null
        var   disabledValue_: Boolean? = null
        // Each IsSet flag tells a present key apart from an absent one, and that decides below
        // whether copy replaces the constructor's value.
        var   disabledIsSet_: Boolean = false
        var   typeValue_: String? = null
        var   typeIsSet_: Boolean = false
        var   eventMetaValue_: Map<String, String>? = null
        var   eventMetaIsSet_: Boolean = false
        var   stylingValue_: CustomStyling? = null
        var   stylingIsSet_: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         titleValue_ = reader.nextString()
                    }
                }
                1 -> {
                    // A null max_allowed leaves the flag false, so it is reported as missing, the
                    // same as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         maxAllowedValue_ = reader.nextInt()
                         maxAllowedIsSet_ = true
                    }
                }
                2 -> {
                    uploadImageDataListValue_ = uploadImageDataListAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         disabledValue_ = reader.nextBoolean()
                    }
                    // The flag is set even for a JSON null. So {"max_allowed":1,"disabled":null}
                    // yields disabled = null rather than the constructor's value.
                    disabledIsSet_ = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         typeValue_ = reader.nextString()
                    }
                    typeIsSet_ = true
                }
                5 -> {
                    eventMetaValue_ = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet_ = true
                }
                6 -> {
                    stylingValue_ = stylingAdapter.fromJson(reader)
                    stylingIsSet_ = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperties_: StringBuilder? = null
        // The error names both the property maxAllowed and its JSON key max_allowed. For example,
        // {"title":"Rx"} throws with both names and the reader path.
        if (!maxAllowedIsSet_) {
            missingProperties_ = missingProperties_.appendNullableError("maxAllowed", "max_allowed")
        }
        if (missingProperties_ != null) {
            throw JsonDataException(missingProperties_.append(" (at path ").append(reader.path).append(')').toString())
        }
        // title and uploadImageDataList are optional and pass through as null when their keys are
        // absent.
        var result= PrescriptionUploadImageData(
            title = titleValue_,
            maxAllowed = maxAllowedValue_,
            uploadImageDataList = uploadImageDataListValue_
        )
        // Each conditional keeps result's own value when the key was absent. With
        // {"max_allowed":2,"type":"grid"}, only viewTypeForBaseAdapter changes, and the other
        // three stay as constructed.
        result = result.copy(
            disabled = if (disabledIsSet_) disabledValue_ else result.disabled,
            viewTypeForBaseAdapter = if (typeIsSet_) typeValue_ else result.viewTypeForBaseAdapter,
            eventMeta = if (eventMetaIsSet_) eventMetaValue_ else result.eventMeta,
            styling = if (stylingIsSet_) stylingValue_ else result.styling
        )

        return result;
    }

    override fun toJson(writer: JsonWriter, value: PrescriptionUploadImageData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("max_allowed")
        writer.value(value.maxAllowed)
        writer.name("uploadImageDataList")
        uploadImageDataListAdapter.toJson(writer, value.uploadImageDataList)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
