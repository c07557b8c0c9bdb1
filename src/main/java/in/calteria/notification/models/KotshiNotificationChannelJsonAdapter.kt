/*
 * Converts NotificationChannel, a text string paired with a list of Span values, to and from a
 * JSON object with the keys text and span. The span list goes through a List<Span> adapter from
 * the Moshi instance. fromJson rejects the object unless both keys produced non-null values.
 */
package `in`.calteria.notification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationChannelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationChannel>("KotshiJsonAdapter(NotificationChannel)") {
    
    private val spanAdapter: JsonAdapter<List<Span>> = moshi.adapter<List<Span>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, `in`.calteria.notification.models.Span::class.java), emptySet(), "span")
    
    /**
     * Index 0 is text and index 1 is span in the when branches of fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("text", "span")

    override fun toJson(writer: JsonWriter, value: NotificationChannel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(value.text)
        writer.name("span")
        spanAdapter.toJson(writer, value.span)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotificationChannel? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        var text: String? = null
        var span: List<Span>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for text is skipped, so text stays null and is reported as missing
                // instead of making nextString throw.
                0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { text = reader.nextString() }
                1 -> {
                    // If the list adapter returns null, for example for a JSON null, span stays
                    // unset and fails the check below.
                    span = spanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before throwing, so an object such as {"text":"a"} fails naming span,
        // with the reader path appended.
        var errorBuilder: StringBuilder? = null
        if (text == null) {
            errorBuilder = errorBuilder.appendNullableError("text")
        }
        if (span == null) {
            errorBuilder = errorBuilder.appendNullableError("span")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return NotificationChannel(text = text!!,span = span!!)
    }
}
