/*
 * Converts SnackBarTextData to and from JSON, with every property optional. fromJson fills six
 * nullable slots, passing the three SpanText properties to adapters fetched from Moshi at
 * construction, and builds the object without any presence check. toJson writes the same keys in
 * the same order through the same delegates.
 */
package `in`.calteria.store.revampSnackbar

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSnackBarTextDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SnackBarTextData>("KotshiJsonAdapter(SnackBarTextData)") {
    private val prefixTextObjAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "prefixTextObj")
    private val amountObjAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "amountObj")
    private val postfixTextObjAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "postfixTextObj")
    /**
     * Each name's position in this list is its branch index in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prefixTextObj", "amountObj", "postfixTextObj", "leftIcon", "rightIcon", "unlockAnimationType")

    override fun fromJson(reader: JsonReader): SnackBarTextData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var prefixTextObj_: SpanText? = null
        var amountObj_: SpanText? = null
        var postfixTextObj_: SpanText? = null
        var leftIcon_: String? = null
        var rightIcon_: String? = null
        var unlockAnimationType_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the delegate returns, including null, is stored, and a missing key just
                // leaves the property null.
                0 -> prefixTextObj_ = prefixTextObjAdapter.fromJson(reader)
                1 -> amountObj_ = amountObjAdapter.fromJson(reader)
                2 -> postfixTextObj_ = postfixTextObjAdapter.fromJson(reader)
                // An explicit null is skipped, so with a repeated key the last non-null string
                // wins.
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else leftIcon_ = reader.nextString()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else rightIcon_ = reader.nextString()
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else unlockAnimationType_ = reader.nextString()
                -1 -> { 
                    // Unknown keys are skipped with their values. selectName leaves an unmatched
                    // name unconsumed, which is why skipName comes first.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no validation: an empty object {} produces SnackBarTextData with all six
        // properties null.
        return SnackBarTextData(
            prefixTextObj = prefixTextObj_,
            amountObj = amountObj_,
            postfixTextObj = postfixTextObj_,
            leftIcon = leftIcon_,
            rightIcon = rightIcon_,
            unlockAnimationType = unlockAnimationType_
        )
    }

    override fun toJson(writer: JsonWriter, value: SnackBarTextData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val data = value
        writer.beginObject()
        writer.name("prefixTextObj")
        prefixTextObjAdapter.toJson(writer, data.prefixTextObj)
        writer.name("amountObj")
        amountObjAdapter.toJson(writer, data.amountObj)
        writer.name("postfixTextObj")
        postfixTextObjAdapter.toJson(writer, data.postfixTextObj)
        writer.name("leftIcon")
        // Null values are handed to the writer too. Moshi writes them as null, or drops both name
        // and value when the writer's serializeNulls setting is off.
        writer.value(data.leftIcon)
        writer.name("rightIcon")
        writer.value(data.rightIcon)
        writer.name("unlockAnimationType")
        writer.value(data.unlockAnimationType)
        writer.endObject()
    }
}
