/*
 * Maps an object with a section title and a list of channels to and from JSON. The list goes
 * through a Moshi adapter for List<InactiveChannel>, built from a parameterized type, so each
 * element is handled by whichever adapter Moshi has for InactiveChannel. Both fields are required:
 * fromJson reads the whole object, then reports every absent or null field together in a single
 * JsonDataException.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [InactiveChannelData].  */
class KotshiInactiveChannelDataJsonAdapter
  constructor(
    moshi: Moshi
) : NamedJsonAdapter<InactiveChannelData>("KotshiJsonAdapter(InactiveChannelData)"
) {
  // The parameterized type is needed because List::class.java alone would lose the element type.
  private val channelsAdapter: JsonAdapter<List<InactiveChannel>> = moshi.adapter(Types.newParameterizedType(List::class.java, InactiveChannel::class.java), setOf(), "channels")
  private val options: JsonReader.Options = JsonReader.Options.of(
	"section_title",
	"channels"
  )

  override fun fromJson(reader: JsonReader): InactiveChannelData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<InactiveChannelData>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var sectionTitle: String? = null
    var channels: List<InactiveChannel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> {
          // A null section_title is skipped rather than stored, so it ends up reported as missing
          // below.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sectionTitle = reader.nextString()
          }
        }
        // A JSON null list comes back null from the adapter and is treated as missing, while an
        // empty array [] is accepted.
        1-> channels = channelsAdapter.fromJson(reader)
        -1-> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (sectionTitle == null) {
      _missingProperties = _missingProperties.appendNullableError("sectionTitle", "section_title")
    }
    // Both checks run before throwing, so an object lacking both keys names sectionTitle and
    // channels in one message.
    if (channels == null) {
      _missingProperties = _missingProperties.appendNullableError("channels")
    }

    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    return InactiveChannelData(
		sectionTitle = sectionTitle!!,
		channels = channels!!
    )
  }

  override fun toJson(writer: JsonWriter, value: InactiveChannelData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("section_title")
      writer.value(value.sectionTitle)
      writer.name("channels")
      channelsAdapter.toJson(writer, value.channels)
      writer.endObject()
    }
  }
}
