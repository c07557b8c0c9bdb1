/*
 * Reads and writes PopupData as a JSON object with title and subtitle, each handled by a SpanText
 * adapter taken from Moshi. Keys may appear in any order and unknown keys are skipped. A missing
 * title ends parsing with a JsonDataException that includes the reader's path, while subtitle may
 * be left null.
 */
package `in`.calteria.profile.accountDeletionPage.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPopupDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PopupData>("KotshiJsonAdapter(PopupData)") {

    private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "title")

    private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")

    /**
     * Index 0 is title and index 1 is subtitle, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    /**
     * A null PopupData becomes a JSON null; otherwise both keys are named even when subtitle is
     * null.
     */
    override fun toJson(writer: JsonWriter, data: PopupData?) {
        writer.apply {
            if (data == null) {
                nullValue()
                return
            }
            beginObject()
            name("title")
            titleAdapter.toJson(writer, data.title)
            name("subtitle")
            subtitleAdapter.toJson(writer, data.subtitle)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): PopupData? {
        var title: SpanText? = null
        var subtitle: SpanText? = null
        reader.apply {
            // A JSON null in place of the object yields a null PopupData rather than an error.
            if (peek() == JsonReader.Token.NULL) return nextNull()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> title = titleAdapter.fromJson(reader)

                    1 -> subtitle = subtitleAdapter.fromJson(reader)
                }
            }
            endObject()
            var exception: StringBuilder? = null
            // title is null here either when the key is absent or when its adapter returned null,
            // and both cases are reported the same way.
            if (title == null) exception = exception.appendNullableError("title")
            if (exception != null) {
                exception.append(" (at path ").append(path).append(')')
                throw JsonDataException(exception.toString())
            }
            return PopupData(
                title!!,
                subtitle
            )
        }
    }
}
