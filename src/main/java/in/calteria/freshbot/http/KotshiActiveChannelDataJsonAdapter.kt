/*
 * Converts ActiveChannelData to and from a JSON object with keys section_title and channels, and
 * hands the channel list to a Moshi adapter for List<ActiveChannel>. Reading collects each field
 * into a nullable local and skips unknown keys. It then throws one JsonDataException listing every
 * required field that was absent or null, instead of building a partial object. Writing emits both
 * keys in a fixed order, or a bare null for a null value.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiActiveChannelDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActiveChannelData>("KotshiJsonAdapter(ActiveChannelData)") {
  private val channelsAdapter: JsonAdapter<List<ActiveChannel>>
  private val options: JsonReader.Options

  init {
    // The list adapter is looked up once at construction and reused for every read and write;
    // "channels" is only the name given to that lookup.
    channelsAdapter = moshi.adapter<List<ActiveChannel>>(Types.newParameterizedType(List::class.java, ActiveChannel::class.java), setOf(), "channels")
    // Each name's position here is its branch number in fromJson: 0 is section_title and 1 is
    // channels.
    options = JsonReader.Options.of("section_title", "channels")
  }

  override fun toJson(writer: JsonWriter, value: ActiveChannelData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
          writer.name("section_title")
      writer.value(value.sectionTitle)
          writer.name("channels")
      channelsAdapter.toJson(writer, value.channels)
      
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActiveChannelData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var sectionTitle: String? = null
    
    var channels: List<ActiveChannel>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
                // A JSON null title is consumed but leaves sectionTitle null, so it is reported as
                // missing later, just like an absent key.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  sectionTitle = reader.nextString()
                }
              }
          1 -> {
                // A null channels value comes back null from the list adapter and fails the same
                // missing check.
                channels = channelsAdapter.fromJson(reader)
              }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Errors accumulate, so an input of {"foo":1} reports both sectionTitle and channels in a
    // single message tagged with reader.path.
    var missingProperties: StringBuilder? = null
          if (sectionTitle == null) {
        missingProperties = missingProperties.appendNullableError("sectionTitle", "section_title")
      }
          if (channels == null) {
        missingProperties = missingProperties.appendNullableError("channels")
      }
    
    missingProperties?.let {
      throw JsonDataException("$missingProperties (at path ${reader.path})")
    }
    
    // Both !! operators succeed here because the check above throws whenever either value is null.
    return ActiveChannelData(sectionTitle!!, channels!!)
  }
}
