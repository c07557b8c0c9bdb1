/*
 * Converts NotificationConfig to and from a JSON object with the keys displayText, iconUrl and
 * notificationPreference, which match the property names. The two strings are read and written
 * directly, while the list of NotificationPreference elements is delegated to a list adapter from
 * Moshi. fromJson accepts the keys in any order, skips unknown ones, and throws unless all three
 * values end up non-null.
 */
package `in`.calteria.notification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationConfig>("KotshiJsonAdapter(NotificationConfig)") {
    
    private val notificationPreferenceAdapter: JsonAdapter<List<NotificationPreference>> = moshi.adapter<List<NotificationPreference>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, `in`.calteria.notification.models.NotificationPreference::class.java), emptySet(), "notificationPreference")
    
    /**
     * The position of each name is the index that selectName returns, matching branches 0 to 2
     * below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("displayText", "iconUrl", "notificationPreference")

    override fun toJson(writer: JsonWriter, value: NotificationConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("displayText")
        writer.value(value.displayText)
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("notificationPreference")
        notificationPreferenceAdapter.toJson(writer, value.notificationPreference)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotificationConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        var displayText: String? = null
        var iconUrl: String? = null
        var notificationPreference: List<NotificationPreference>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either string is skipped rather than read, leaving the local
                // null so it is reported as missing.
                0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { displayText = reader.nextString() }
                1 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { iconUrl = reader.nextString() }
                2 -> {
                    // A null from the list adapter leaves notificationPreference null, which the
                    // check below rejects.
                    notificationPreference = notificationPreferenceAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three checks run before throwing, so {"displayText":"x"} produces one exception
        // naming both iconUrl and notificationPreference, with the reader path.
        var errorBuilder: StringBuilder? = null
        if (displayText == null) {
            errorBuilder = errorBuilder.appendNullableError("displayText")
        }
        if (iconUrl == null) {
            errorBuilder = errorBuilder.appendNullableError("iconUrl")
        }
        if (notificationPreference == null) {
            errorBuilder = errorBuilder.appendNullableError("notificationPreference")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return NotificationConfig(displayText = displayText!!, iconUrl = iconUrl!!, notificationPreference = notificationPreference!!)
    }
}
