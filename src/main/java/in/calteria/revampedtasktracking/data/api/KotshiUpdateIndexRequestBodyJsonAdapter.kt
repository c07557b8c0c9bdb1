/*
 * Converts UpdateIndexRequestBody to and from a JSON object with one "index" field, using Moshi's
 * reader and writer. toJson writes a JSON null for a null value, and otherwise writes a one-field
 * object. fromJson reads the object field by field and skips any unknown keys. It throws
 * JsonDataException when no non-null index was read.
 */
package `in`.calteria.revampedtasktracking.data.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiUpdateIndexRequestBodyJsonAdapter : NamedJsonAdapter<UpdateIndexRequestBody>("KotshiJsonAdapter(UpdateIndexRequestBody)") {
    /**
     * selectName returns 0 for "index" and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index")

    override fun toJson(writer: JsonWriter, value: UpdateIndexRequestBody?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("index")
        writer.value(value.index);
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader):UpdateIndexRequestBody? {

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UpdateIndexRequestBody>()
        }

        var _index : Int? = null
        // Set only when a non-null value is read, so an explicit null counts the same as a missing
        // key.
        var _index_isSet : Boolean = false


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"index": null} is skipped here and then fails the check below, just as {}
                    // does.
                    if(reader.peek() != JsonReader.Token.NULL) {
                        // nextInt throws on values that are not exact integers, such as 1.5 or a
                        // non-numeric string.
                        _index = reader.nextInt()
                        _index_isSet = true
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if(!_index_isSet) {
            errorBuilder = errorBuilder.appendNullableError("index")
        }
        if(errorBuilder != null) {
            // The reader's path is appended so the error message shows where in the document the
            // object ended.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The check above guarantees that _index was set, so this !! cannot throw.
        return UpdateIndexRequestBody(index = _index!!)
    }
}
