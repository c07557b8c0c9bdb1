/*
 * Maps PreferredStoreRequest to and from a JSON object with the keys query, location, taskId and
 * userId. Reading makes one pass over the keys and fills four nullable locals that go straight to
 * the constructor, so no key is required. Location goes through an adapter taken from Moshi, and
 * the three strings are handled directly.
 */
package `in`.calteria.home.http

import com.calteria.pojo.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PreferredStoreRequest].
 */
public class KotshiPreferredStoreRequestJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PreferredStoreRequest>("KotshiJsonAdapter(PreferredStoreRequest)") {
  /**
   * Looked up once per adapter instance, with no qualifier annotations, and reused for every read
   * and write.
   */
  private val locationAdapter: JsonAdapter<Location> =
      moshi.adapter(Location::class.java, setOf(), "location")

  /**
   * The index order must match the when branches in fromJson (query 0, location 1, taskId 2,
   * userId 3), or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "location", "taskId",
      "userId")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PreferredStoreRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PreferredStoreRequest>()
    }
    var query: String? = null
    var location: Location? = null
    var taskId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) { 
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped, so the local keeps its earlier value; if a key repeats, the
          // last non-null string wins.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            query = reader.nextString()
          }
        }
        // There is no null check here, so a null token yields whatever the Location adapter
        // returns for it.
        1 -> location = locationAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userId = reader.nextString()
          }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping only the name would leave its value to be read as the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreferredStoreRequest(
        query = query,
        location = location,
        taskId = taskId,
        userId = userId
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PreferredStoreRequest?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    // All four keys are written every time, and a null string goes out as a JSON null, subject to
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("query")
    writer.value(value.query)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("userId")
    writer.value(value.userId)
    writer.endObject()
  }
}
