/*
 * Converts CalteriaGyaanFixedSection to and from a JSON object with the string keys "title",
 * "description" and "rightImage", for use with a Moshi JsonReader and JsonWriter. fromJson reads
 * the keys in any order into local variables and skips unknown keys. It then checks that all three
 * values were found before it builds the object. toJson writes the three fields back under the
 * same names.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaGyaanFixedSectionJsonAdapter :
    NamedJsonAdapter<CalteriaGyaanFixedSection>("KotshiJsonAdapter(CalteriaGyaanFixedSection)") {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 2 must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "rightImage")

    override fun toJson(writer: JsonWriter, value: CalteriaGyaanFixedSection?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("description")
        writer.value(value.description)
        writer.name("rightImage")
        writer.value(value.rightImage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CalteriaGyaanFixedSection? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Each local stays null when its key is absent or only ever held a JSON null, and the
        // check after the loop treats both cases alike.
        var _title: String? = null
        var _description: String? = null
        var _rightImage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and its
                    // whole value, even a nested object, are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is skipped, so it leaves any earlier value in place; with a repeated
                // key, the last non-null string wins.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _title = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _description = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _rightImage = reader.nextString()
                }
            }
        }
        reader.endObject()
        run {
            // Every missing name is added to one builder, so a single exception lists them all:
            // {"title":"A"} fails naming both description and rightImage.
            var missingProperty: StringBuilder? = null
            if (_title == null) {
                missingProperty = missingProperty.appendNullableError("title")
            }
            if (_description == null) {
                missingProperty = missingProperty.appendNullableError("description")
            }
            if (_rightImage == null) {
                missingProperty = missingProperty.appendNullableError("rightImage")
            }
            if (missingProperty != null) {
                throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
            }
        }
        // None of these !! can throw, because any null value has already caused the exception
        // above.
        return CalteriaGyaanFixedSection(_title!!, _description!!, _rightImage!!)
    }
}
