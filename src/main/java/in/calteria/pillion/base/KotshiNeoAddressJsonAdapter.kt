/*
 * Moshi adapter that writes a NeoAddress as an object with location, name and address keys and
 * reads it back. On read, location is required and is handled by the NeoLocation adapter taken
 * from the same Moshi instance. Name and address are optional strings. Unknown keys are skipped. A
 * missing location raises JsonDataException with the reader path.
 */
package `in`.calteria.pillion.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNeoAddressJsonAdapter(moshi: Moshi): NamedJsonAdapter<NeoAddress>("KotshiJsonAdapter(NeoAddress)")  {
  private val locationAdapter: JsonAdapter<NeoLocation> = moshi.adapter(NeoLocation::class.java, setOf(), "location")
  private val options: JsonReader.Options = JsonReader.Options.of("location", "name", "address")

  override fun toJson(writer: JsonWriter, value_: NeoAddress?) {
    val value = value_ ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("name")
    writer.value(value.name)
    writer.name("address")
    writer.value(value.address)
    writer.endObject()
  }
  override fun fromJson(reader: JsonReader): NeoAddress? {
    // A top-level JSON null yields a null NeoAddress rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<NeoAddress>()
    var error: StringBuilder? = null
    var location: NeoLocation? = null
    var name: String? = null
    // The _set flags separate an explicit JSON null, which sets the field to null, from an absent
    // key.
    var name_set = false
    var address: String? = null
    var address_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> { location = locationAdapter.fromJson(reader) }
        1 -> { name =  if(reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString(); name_set = true }
        2 -> { address =  if(reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); null } else reader.nextString(); address_set = true }
      }
    }
    reader.endObject()

    // A location that is absent or JSON null fails here, so {"name":"x"} throws.
    if (location == null) error = error.appendNullableError("location")

    error?.let { throw JsonDataException("${it.append(" (at path ").append(reader.path).append(')')}") }
    // Fields absent from the JSON keep the constructor defaults.
    val value = NeoAddress(location!!)
    return value.copy(
      name = if(name_set) name else value.name,
      address = if(address_set) address else value.address
    )
  }
}
