/*
 * Converts NotificationChannelSettingResponse to and from a JSON object whose keys,
 * notification_preference and footer, differ from the Kotlin property names. Both values are
 * nested: the list of NotificationChannelDetails and the NotificationFooter each go through an
 * adapter looked up from Moshi at construction, so the rules of those types apply inside them.
 * fromJson requires both keys to yield non-null values.
 */
package `in`.calteria.notification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationChannelSettingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationChannelSettingResponse>("KotshiJsonAdapter(NotificationChannelSettingResponse)") {
    
    private val notificationPreferenceAdapter: JsonAdapter<List<NotificationChannelDetails>> = moshi.adapter<List<NotificationChannelDetails>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, `in`.calteria.notification.models.NotificationChannelDetails::class.java), emptySet(), "notificationPreference")
    
    private val footerDetailsAdapter: JsonAdapter<NotificationFooter> = moshi.adapter<NotificationFooter>(NotificationFooter::class.java, emptySet(), "footerDetails")
    
    /**
     * selectName matches these JSON names, not the property names; index 0 fills
     * notificationPreference and index 1 fills footerDetails.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("notification_preference", "footer")

    override fun toJson(writer: JsonWriter, value: NotificationChannelSettingResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("notification_preference")
        notificationPreferenceAdapter.toJson(writer, value.notificationPreference)
        writer.name("footer")
        footerDetailsAdapter.toJson(writer, value.footerDetails)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotificationChannelSettingResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        var notificationPreference: List<NotificationChannelDetails>? = null
        var footerDetails: NotificationFooter? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is passed to the list adapter, and if that returns null the
                    // field stays unset and fails the check below.
                    notificationPreference = notificationPreferenceAdapter.fromJson(reader)
                }
                1 -> {
                    footerDetails = footerDetailsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unrecognised key together with its
                    // whole value, including any nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field is recorded with both its property name and its JSON key, so the
        // message points at notification_preference or footer as they appear in the input.
        var errorBuilder: StringBuilder? = null
        if (notificationPreference == null) {
            errorBuilder = errorBuilder.appendNullableError("notificationPreference", "notification_preference")
        }
        if (footerDetails == null) {
            errorBuilder = errorBuilder.appendNullableError("footerDetails", "footer")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions cannot fail here, because any null local has already caused a
        // throw above.
        return NotificationChannelSettingResponse(notificationPreference = notificationPreference!!,footerDetails = footerDetails!!)
    }
}
