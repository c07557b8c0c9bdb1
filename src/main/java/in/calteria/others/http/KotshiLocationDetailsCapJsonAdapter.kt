/*
 * Converts LocationDetailsCap to and from a JSON object with two optional members, "location" and
 * "contactDetails". Each member is delegated to the adapter Moshi supplies for its type. Reading
 * never rejects a missing member: anything absent is passed to the constructor as null, and any
 * other name is skipped.
 */
package `in`.calteria.others.http

import com.calteria.pojo.ContactDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiLocationDetailsCapJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<LocationDetailsCap>("KotshiJsonAdapter(LocationDetailsCap)") {

  /**
   * Both nested adapters are looked up once in the constructor and reused for reading and writing.
   */
  private val locationAdapter: JsonAdapter<RedefinedLocation> =
    moshi.adapter(RedefinedLocation::class.java, emptySet(), "location")
  private val contactDetailsAdapter: JsonAdapter<ContactDetails> =
    moshi.adapter(ContactDetails::class.java, emptySet(), "contactDetails")

  private val options: JsonReader.Options =
    JsonReader.Options.of("location", "contactDetails")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): LocationDetailsCap? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var location: RedefinedLocation? = null
    var contactDetails: ContactDetails? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          location = locationAdapter.fromJson(reader)
        }
        1 -> {
          contactDetails = contactDetailsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No required-field check is made here, so an empty object {} produces an instance with both
    // properties null.
    var result = LocationDetailsCap(location, contactDetails)
    return result
  }

  /**
   * Always writes both names, passing possibly null values to the nested adapters, which decide
   * how null is emitted.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: LocationDetailsCap?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("contactDetails")
    contactDetailsAdapter.toJson(writer, value.contactDetails)
    writer.endObject()
  }
}
