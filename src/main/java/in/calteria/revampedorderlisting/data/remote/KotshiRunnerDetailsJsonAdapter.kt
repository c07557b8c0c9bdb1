/*
 * Reads and writes RunnerDetails as a JSON object with the string fields id, name, phone and
 * state. fromJson fills one local per field while it walks the object. It then reports every field
 * that is still null in a single JsonDataException before it builds the object. toJson writes the
 * same four names in a fixed order. The options table and the when branches share their index
 * order, so adding a field means changing both.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRunnerDetailsJsonAdapter : NamedJsonAdapter<RunnerDetails>("KotshiJsonAdapter(RunnerDetails)") {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, and
   * names not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "phone", "state")

  override fun fromJson(reader: JsonReader): RunnerDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RunnerDetails>()
    }
    var id: String? = null
    var name: String? = null
    var phone: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is skipped and leaves the field null, so it fails the same way
          // as an absent key. With duplicate keys, a later string overwrites an earlier one, but a
          // later null keeps the earlier value.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            phone = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            state = reader.nextString()
          }
        }
        -1 -> {
          // Names not in options are consumed together with their values, so extra keys do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Collect every missing required field before failing
    var builder: StringBuilder? = null
    if (id == null) {
      // appendNullableError adds this name to the shared message and creates the builder on first
      // use, so a payload missing both id and phone reports both names at once.
      builder = builder.appendNullableError("id")
    }
    if (name == null) {
      builder = builder.appendNullableError("name")
    }
    if (phone == null) {
      builder = builder.appendNullableError("phone")
    }
    if (state == null) {
      builder = builder.appendNullableError("state")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }

    return RunnerDetails(id!!, name!!, phone!!, state!!)
  }

  override fun toJson(writer: JsonWriter, runnerDetails: RunnerDetails?) {
    if (runnerDetails == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(runnerDetails.id)
    writer.name("name")
    writer.value(runnerDetails.name)
    writer.name("phone")
    writer.value(runnerDetails.phone)
    writer.name("state")
    writer.value(runnerDetails.state)
    writer.endObject()
  }
}
