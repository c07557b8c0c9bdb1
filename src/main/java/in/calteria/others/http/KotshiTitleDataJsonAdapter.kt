/*
 * Converts TitleData to and from a JSON object with the keys "title" and "subTitle", using Moshi's
 * streaming reader and writer. toJson writes a JSON null for a null value, and otherwise writes
 * both fields in order. fromJson matches each name against the shared companion options and skips
 * unknown keys and JSON nulls. It then throws JsonDataException, with the reader path, when title
 * is missing.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTitleDataJsonAdapter : NamedJsonAdapter<TitleData>("KotshiJsonAdapter(TitleData)") {
    override fun toJson(writer: JsonWriter, data: TitleData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(data.title)
        writer.name("subTitle")
        writer.value(data.subTitle)
        writer.endObject()
    }


    override fun fromJson(reader: JsonReader): TitleData? {
        var title: String? = null
        var subTitle: String? = null
        // A top-level JSON null gives back a null TitleData instead of being parsed as an object.
        if (reader.peek() == NULL) return reader.nextNull<TitleData>()
        reader.beginObject()


        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for title, 1 for subTitle), or -1
            // for any other key.
            when (reader.selectName(options)) {
            0 -> {
                if (reader.peek() != NULL) {
                    title = reader.nextString()
                } else {
                        reader.skipValue()}
            }
            1 -> {
                if (reader.peek() != NULL) {
                    subTitle = reader.nextString()
                } else {
                        reader.skipValue()}
            }
            -1 -> {
                // An unknown key and its value are both skipped, so extra fields do not stop
                // parsing.
                reader.skipName()
                reader.skipValue()}
            }
        }
        reader.endObject()

        // Only "title" is required; a missing subTitle stays null
        var stringBuilder: StringBuilder? = null
        // For example, {"subTitle":"x"} leaves title null, so the exception names title and adds
        // the reader path.
        if (title == null) stringBuilder = stringBuilder.appendNullableError("title")
        if (stringBuilder != null) {
            val exceptionMessage = stringBuilder.append(" (at path ").append(reader.path).append(')').toString()
            throw JsonDataException(exceptionMessage)
        }

        return TitleData(
            title = title!!,
            subTitle = subTitle
        )
    }
    companion object {
        private val options: JsonReader.Options = JsonReader.Options.of(
            "title", "subTitle")
    }
}
