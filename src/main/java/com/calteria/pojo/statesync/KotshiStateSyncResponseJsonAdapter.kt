/*
 * Reads and writes StateSyncResponse as JSON. fromJson collects each known key into a local, skips
 * unknown keys and treats JSON nulls as absent. It then throws JsonDataException naming every
 * required field that is missing or null, with the reader path appended. Only ttl may be absent,
 * and then the data class default is kept through copy. toJson writes the seven keys in a fixed
 * order.
 */
package com.calteria.pojo.statesync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStateSyncResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StateSyncResponse>("KotshiJsonAdapter(StateSyncResponse)") {

  /**
   * The index order here must match the numbered branches in fromJson, from 0 for userId through 6
   * for ttl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "activeTasks", "appConfig",
      "globalConfig", "serviceability", "addressConfigTs", "ttl")

  /**
   * activeTasks is read as a map of String to boxed Long, because Java generics cannot hold a
   * primitive long.
   */
  private val activeTasksAdapter: JsonAdapter<Map<String, Long>> =
      moshi.adapter<Map<String, Long>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Long::class.javaObjectType), setOf(), "activeTasks")

  override fun toJson(writer: JsonWriter, value_: StateSyncResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("userId")
    writer.value(value_.userId)
    writer.name("activeTasks")
    activeTasksAdapter.toJson(writer, value_.activeTasks)
    writer.name("appConfig")
    writer.value(value_.appConfig)
    writer.name("globalConfig")
    writer.value(value_.globalConfig)
    writer.name("serviceability")
    writer.value(value_.serviceability)
    writer.name("addressConfigTs")
    writer.value(value_.addressConfigTs)
    writer.name("ttl")
    writer.value(value_.ttl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StateSyncResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var userId: String? = null
    var activeTasks: Map<String, Long>? = null
    // Primitive fields start at 0 and use separate _set flags, because 0 is a valid value and
    // cannot show whether the key was present.
    var appConfig = 0L
    var globalConfig = 0L
    var serviceability = 0L
    var addressConfigTs = 0L
    var ttl = 0L
    var appConfig_set = false
    var globalConfig_set = false
    var serviceability_set = false
    var addressConfigTs_set = false
    var ttl_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userId = reader.nextString()
          }
        }
        1 -> {
          activeTasks = activeTasksAdapter.fromJson(reader)
        }
        // A JSON null leaves appConfig_set false, so a null appConfig is reported as missing, just
        // like an absent key.
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            appConfig = reader.nextLong()
            appConfig_set = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            globalConfig = reader.nextLong()
            globalConfig_set = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            serviceability = reader.nextLong()
            serviceability_set = true
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            addressConfigTs = reader.nextLong()
            addressConfigTs_set = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ttl = reader.nextLong()
            ttl_set = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors collect in one builder, so a single exception names every missing field, not only the
    // first; ttl is not checked because it has a default.
    var _errorBuilder: StringBuilder? = null
    if (userId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("userId")
    }
    if (activeTasks == null) {
      _errorBuilder = _errorBuilder.appendNullableError("activeTasks")
    }
    if (!appConfig_set) {
      _errorBuilder = _errorBuilder.appendNullableError("appConfig")
    }
    if (!globalConfig_set) {
      _errorBuilder = _errorBuilder.appendNullableError("globalConfig")
    }
    if (!serviceability_set) {
      _errorBuilder = _errorBuilder.appendNullableError("serviceability")
    }
    if (!addressConfigTs_set) {
      _errorBuilder = _errorBuilder.appendNullableError("addressConfigTs")
    }
    // For example, a body lacking both userId and ttl fails only on userId, and the message names
    // userId followed by the reader's path.
    if (_errorBuilder != null) {
      throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Both non-null assertions hold because the checks above would have thrown otherwise.
    val result = StateSyncResponse(userId!!, activeTasks!!, appConfig, globalConfig, serviceability,
        addressConfigTs)
    // ttl keeps the constructor default unless the JSON gave a non-null number; with no ttl key
    // the result has 60000.
    return result.copy(ttl = if (ttl_set) ttl else result.ttl)
  }
}
