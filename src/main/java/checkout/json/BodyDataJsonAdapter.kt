/*
 * Converts BodyData to and from a JSON object with the string keys "left" and "right", using
 * Moshi's streaming reader and writer. fromJson reads the keys in any order and ignores unknown
 * keys. It then throws a single JsonDataException that names every required field left absent or
 * null. toJson casts its argument and hands it to writeBodyData, which writes both keys in a fixed
 * order.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.BodyData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class BodyDataJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(BodyData)") {
    /**
     * The order of the names fixes the indexes matched in fromJson: 0 is "left" and 1 is "right".
     */
    public val options: JsonReader.Options = JsonReader.Options.of("left", "right")

    override fun fromJson(reader: JsonReader): BodyData? {
        if (reader.peek() == NULL) {
            return reader.nextNull<BodyData>()
        }
        reader.beginObject()
        var _left: String? = null
        var _right: String? = null
        var kotshiError: StringBuilder? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, so the else
            // branch must skip the name before it skips the value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed and ignored, so {"left":"a","left":null} keeps "a",
                    // while a later non-null duplicate overwrites the earlier value.
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _left = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _right = reader.nextString()
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so an empty object {} gets one message naming
        // both left and right.
        if (_left == null) {
            kotshiError = kotshiError.appendNullableError("left")
        }
        if (_right == null) {
            kotshiError = kotshiError.appendNullableError("right")
        }
        if (kotshiError != null) {
            kotshiError.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(kotshiError.toString())
        }
        // These assertions cannot fail after the check above; they let the compiler treat both
        // variables as non-null String in the constructor call.
        _left!!
        _right!!
        return BodyData(left = _left, right = _right)
    }

    public fun writeBodyData(writer: JsonWriter, value: BodyData?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("left")
        writer.value(value.left)
        writer.name("right")
        writer.value(value.right)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      // An argument that is neither a BodyData nor null fails here with ClassCastException.
      writeBodyData(writer, value as BodyData?)
    }
}
