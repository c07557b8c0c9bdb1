/*
 * Converts NotificationChannelDetails to and from a JSON object, reading keys in any order and
 * skipping unknown ones. The nested description and title objects and the eventMeta string map go
 * through adapters taken from Moshi at construction, while the strings and booleans are read and
 * written directly. fromJson gathers values into locals and then checks that description,
 * identifier, title and value were all seen before it builds the model, so one exception reports
 * every missing field.
 */
package `in`.calteria.notification.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationChannelDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationChannelDetails>("KotshiJsonAdapter(NotificationChannelDetails)") {
    
    private val descriptionAdapter: JsonAdapter<NotificationChannel> = moshi.adapter<NotificationChannel>(NotificationChannel::class.java, emptySet(), "description")
    
    private val titleAdapter: JsonAdapter<NotificationChannel> = moshi.adapter<NotificationChannel>(NotificationChannel::class.java, emptySet(), "title")
    
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
    
    /**
     * The position of each name here is the index that selectName returns in fromJson, so 0 is
     * description and 6 is eventMeta; if this order changes, the when branches must change with
     * it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("description", "identifier", "title", "disable", "value", "isSwitchToggledByUserValue", "eventMeta")

    override fun toJson(writer: JsonWriter, value: NotificationChannelDetails?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("identifier")
        writer.value(value.identifier)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        // The disabled property is written under the key disable and selectedValue under value,
        // and fromJson reads those same keys back.
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("value")
        writer.value(value.selectedValue)
        writer.name("isSwitchToggledByUserValue")
        writer.value(value.isSwitchToggledByUserValue)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotificationChannelDetails? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        var description: NotificationChannel? = null
        var identifier: String? = null
        var title: NotificationChannel? = null
        // selectedValue is non-null, so a separate flag records whether value was actually read;
        // the false default alone could not tell a missing key from an explicit false.
        var toggleShowValue: Boolean = false
        var _set_toggleShowValue: Boolean = false
        // disabled and isSwitchToggledByUserValue stay null when absent or null in the JSON and
        // reach the model as null.
        var disabled: Boolean? = null
        var isSwitchToggledByUserValue: Boolean? = null
        var eventMeta: Map<String, String>? = null
        var _set_eventMeta = false
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = descriptionAdapter.fromJson(reader)
                }
                // A JSON null is skipped rather than passed to nextString, leaving identifier null
                // so the check below reports it as missing.
                1 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { identifier = reader.nextString() }
                2 -> {
                    title = titleAdapter.fromJson(reader)
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { disabled = reader.nextBoolean() }
                // An explicit null for value is skipped without setting the flag, so it counts the
                // same as a missing key.
                4 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { toggleShowValue = reader.nextBoolean();_set_toggleShowValue = true }
                5 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { isSwitchToggledByUserValue = reader.nextBoolean() }
                // eventMeta marks itself set even when its value is JSON null, so a present null
                // replaces the model default.
                6 -> { eventMeta = eventMetaAdapter.fromJson(reader)
                    _set_eventMeta = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // errorBuilder stays null until the first missing field; for example, JSON with only
        // identifier and value reports both description and title, followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (description == null) {
            errorBuilder = errorBuilder.appendNullableError("description")
        }
        if (identifier == null) {
            errorBuilder = errorBuilder.appendNullableError("identifier")
        }
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (!_set_toggleShowValue) {
            errorBuilder = errorBuilder.appendNullableError("selectedValue", "value")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions hold because a null required local has already thrown above;
        // eventMeta is left out so the constructor default applies first.
        var result = NotificationChannelDetails(description = description!!, identifier = identifier!!, title = title!!, disabled = disabled, selectedValue = toggleShowValue, isSwitchToggledByUserValue = isSwitchToggledByUserValue)
        // eventMeta keeps the model's default unless the key was present
        result = result.copy(eventMeta = if (_set_eventMeta) eventMeta else result.eventMeta)
        return result
    }
}
