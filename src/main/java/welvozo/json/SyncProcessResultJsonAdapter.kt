/*
 * Converts SyncProcessResult to and from JSON with the keys ttl and activeTaskIds. activeTaskIds
 * is required, and an absent or null value raises JsonDataException. ttl is optional; when it is
 * absent or null, its value comes from the constructor's default. To reach that default, fromJson
 * builds the object without ttl and then copies it with the parsed ttl when one was read.
 */
package welvozo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class SyncProcessResultJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<`in`.core.welvozo.api.SyncProcessResult>("KotshiJsonAdapter(" +
    "SyncProcessResult)") {
  /**
   * Nested adapter that reads the activeTaskIds array into an ArrayList of strings and writes it
   * back.
   */
  private val activeTaskIdsAdapter: JsonAdapter<ArrayList<String>> =
      moshi.adapter<ArrayList<String>>(Types.newParameterizedType(ArrayList::class.java,
      String::class.java), setOf(), "activeTaskIds")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "ttl",
      "activeTaskIds"
  )

  override fun fromJson(reader: JsonReader): `in`.core.welvozo.api.SyncProcessResult? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<`in`.core.welvozo.api.SyncProcessResult>()
    }
    reader.beginObject()

    // ttlSet records whether the JSON supplied a ttl. For example, {"ttl":0,"activeTaskIds":[]}
    // keeps 0, while {"activeTaskIds":[]} keeps the default.
    var ttlSet = false
    var ttl: Int = 0

    var activeTaskIds: ArrayList<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null ttl is skipped, so it counts as absent and the default applies.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ttl = reader.nextInt()
            ttlSet = true
          }
        }
        1 -> {
          activeTaskIds = activeTaskIdsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (activeTaskIds == null) {
        result = result.appendNullableError("activeTaskIds")
    }
    if (result != null) {
        throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The object is built without ttl so that the constructor fills in its default value.
    val syncProcessResult = `in`.core.welvozo.api.SyncProcessResult(
        activeTaskIds = activeTaskIds!!
    )
    // An absent ttl keeps the constructor's default value
    return syncProcessResult.copy(
        ttl = if (ttlSet) {
            ttl
        } else {
            syncProcessResult.ttl
        }
    )
  }

  override fun toJson(writer: JsonWriter, value: `in`.core.welvozo.api.SyncProcessResult?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ttl")
    // ttl is always written as a number, so an object read with the default writes that default
    // explicitly.
    writer.value(value.ttl)
    writer.name("activeTaskIds")
    activeTaskIdsAdapter.toJson(writer, value.activeTaskIds)
    writer.endObject()
  }
}
