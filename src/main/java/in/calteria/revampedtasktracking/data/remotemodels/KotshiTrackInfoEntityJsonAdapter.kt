/*
 * Reads and writes TrackInfoEntity as a JSON object with the keys taskId, id, version, type and
 * data, the same names as its properties. Four of the keys carry strings, and version carries an
 * integer. toJson emits them in a fixed order. fromJson accepts them in any order and skips
 * unknown keys. After the object ends, it checks that all five were supplied with non-null values
 * and throws a single JsonDataException listing every one that was not.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackInfoEntityJsonAdapter() :
  NamedJsonAdapter<TrackInfoEntity>("KotshiJsonAdapter(TrackInfoEntity)") {
  /**
   * Indices 0 to 4 in fromJson correspond to these keys in this order, so any new key must go at
   * the matching position in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId", 
      "id", 
      "version", 
      "type", 
      "data")

  override fun toJson(writer: JsonWriter, value: TrackInfoEntity?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("id")
    writer.value(value.id)
    writer.name("version")
    writer.value(value.version)
    writer.name("type")
    writer.value(value.type)
    writer.name("data")
    writer.value(value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TrackInfoEntity? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null returns a null entity instead of throwing.
      return reader.nextNull<Nothing>()
    }
    reader.beginObject()
    var _missingFields: StringBuilder? = null
    var taskIdValue: String? = null
    var idValue: String? = null
    var versionValue: Int = 0
    // Needed because the Int holder starts at 0 and cannot show absence; {"version":null} leaves
    // the flag false, and the field is reported as missing.
    var _set_version = false
    var typeValue: String? = null
    var dataValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            taskIdValue = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            idValue = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // A non-numeric value such as "v1" makes nextInt throw before the missing-field checks
            // run.
            versionValue = reader.nextInt()
            _set_version = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            typeValue = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Null tokens are consumed but ignored, so a null data counts the same as an absent
            // one.
            reader.skipValue()
          }
          else {
            dataValue = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    if (taskIdValue == null) {
      _missingFields = _missingFields.appendNullableError("taskId")
    }
    if (idValue == null) {
      _missingFields = _missingFields.appendNullableError("id")
    }
    if (_set_version == false) {
      _missingFields = _missingFields.appendNullableError("version")
    }
    if (typeValue == null) {
      _missingFields = _missingFields.appendNullableError("type")
    }
    if (dataValue == null) {
      _missingFields = _missingFields.appendNullableError("data")
    }
    if (_missingFields != null) {
      // The message ends with the reader's path, so a failure shows where in the document the
      // entity sat.
      throw com.squareup.moshi.JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // These assertions cannot fail at this point, since any null holder already caused the throw
    // above.
    return TrackInfoEntity(taskId = taskIdValue!!, id = idValue!!, version = versionValue,
        type = typeValue!!, data = dataValue!!)
  }
}
