/*
 * Converts SnackbarFtueConfig to and from JSON, with all six properties required. fromJson
 * collects the strings and the SpanText text into nullable slots. The two Int counts go into
 * primitives paired with presence flags. It then throws one JsonDataException listing every absent
 * field before it builds the config. toJson writes the properties in the same order and passes the
 * text to the SpanText adapter.
 */
package `in`.calteria.store.revampSnackbar

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSnackbarFtueConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SnackbarFtueConfig>("KotshiJsonAdapter(SnackbarFtueConfig)") {
    private val textDataAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "textData")
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("textData", "snackBarBgColor", "leftIcon", "rightIcon", "sessionLimit", "durationInSec")

    override fun fromJson(reader: JsonReader): SnackbarFtueConfig? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var textData_: SpanText? = null
        var snackBarBgColor_: String? = null
        var leftIcon_: String? = null
        var rightIcon_: String? = null
        var sessionLimit_: Int = 0
        // A primitive Int cannot signal absence, so this flag separates a missing or null
        // sessionLimit from a real 0: {"sessionLimit":0} is accepted, while an omitted key is
        // reported.
        var sessionLimit_isPresent = false
        var durationInSec_: Int = 0
        var durationInSec_isPresent = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textData_ = textDataAdapter.fromJson(reader)
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else snackBarBgColor_ = reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else leftIcon_ = reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else rightIcon_ = reader.nextString()
                // nextInt throws JsonDataException for values that are not exact 32-bit integers,
                // such as 2.5. An explicit null is skipped and leaves the flag false.
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else { sessionLimit_ = reader.nextInt(); sessionLimit_isPresent = true }
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else { durationInSec_ = reader.nextInt(); durationInSec_isPresent = true }
                -1 -> { 
                    // selectName leaves unmatched names unread, so the name and then its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent field is appended to one shared message, so a config missing both leftIcon
        // and durationInSec fails once, naming both.
        var result: StringBuilder? = null
        if (textData_ == null) {
            result = result.appendNullableError("textData")
        }
        if (snackBarBgColor_ == null) {
            result = result.appendNullableError("snackBarBgColor")
        }
        if (leftIcon_ == null) {
            result = result.appendNullableError("leftIcon")
        }
        if (rightIcon_ == null) {
            result = result.appendNullableError("rightIcon")
        }
        // Checks the flag and not the value, because sessionLimit_ is 0 both when it is absent and
        // when it is sent as 0.
        if (!sessionLimit_isPresent) {
            result = result.appendNullableError("sessionLimit")
        }
        if (!durationInSec_isPresent) {
            result = result.appendNullableError("durationInSec")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The casts hold because the checks above threw on any null slot.
        return SnackbarFtueConfig(
            textData = textData_ as SpanText,
            snackBarBgColor = snackBarBgColor_ as String,
            leftIcon = leftIcon_ as String,
            rightIcon = rightIcon_ as String,
            sessionLimit = sessionLimit_,
            durationInSec = durationInSec_
        )
    }

    override fun toJson(writer: JsonWriter, value: SnackbarFtueConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val config = value
        writer.beginObject()
        writer.name("textData")
        textDataAdapter.toJson(writer, config.textData)
        writer.name("snackBarBgColor")
        writer.value(config.snackBarBgColor)
        writer.name("leftIcon")
        writer.value(config.leftIcon)
        writer.name("rightIcon")
        writer.value(config.rightIcon)
        writer.name("sessionLimit")
        // The Ints are always written, so a config decoded from 0 round-trips as 0.
        writer.value(config.sessionLimit)
        writer.name("durationInSec")
        writer.value(config.durationInSec)
        writer.endObject()
    }
}
