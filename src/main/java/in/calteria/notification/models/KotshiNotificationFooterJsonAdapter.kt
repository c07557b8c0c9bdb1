/*
 * Converts NotificationFooter to and from a JSON object in which footerDescription is stored under
 * subtitle and footerTitle under title. Both values are NotificationChannel objects, each handled
 * by its own adapter obtained from Moshi for that type. fromJson reads the two keys in any order,
 * skips unknown ones, and throws unless both are present and non-null.
 */
package `in`.calteria.notification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationFooterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationFooter>("KotshiJsonAdapter(NotificationFooter)") {
    
    private val footerDescriptionAdapter: JsonAdapter<NotificationChannel> = moshi.adapter<NotificationChannel>(NotificationChannel::class.java, emptySet(), "footerDescription")
    
    private val footerTitleAdapter: JsonAdapter<NotificationChannel> = moshi.adapter<NotificationChannel>(NotificationChannel::class.java, emptySet(), "footerTitle")
    
    /**
     * Index 0 is subtitle, which fills footerDescription, and index 1 is title, which fills
     * footerTitle.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("subtitle", "title")

    override fun toJson(writer: JsonWriter, value: NotificationFooter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // toJson writes the same JSON keys that fromJson reads, so a written footer parses back
        // into the same fields.
        writer.name("subtitle")
        footerDescriptionAdapter.toJson(writer, value.footerDescription)
        writer.name("title")
        footerTitleAdapter.toJson(writer, value.footerTitle)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotificationFooter? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        var footerDescription: NotificationChannel? = null
        var footerTitle: NotificationChannel? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the nested adapter returns is kept, so a null result leaves the
                    // field unset for the check below.
                    footerDescription = footerDescriptionAdapter.fromJson(reader)
                }
                1 -> {
                    footerTitle = footerTitleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors carry both the property name and its JSON key, so a missing subtitle is reported
        // under footerDescription and subtitle, followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (footerDescription == null) {
            errorBuilder = errorBuilder.appendNullableError("footerDescription", "subtitle")
        }
        if (footerTitle == null) {
            errorBuilder = errorBuilder.appendNullableError("footerTitle", "title")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return NotificationFooter(footerDescription = footerDescription!!,footerTitle = footerTitle!!)
    }
}
