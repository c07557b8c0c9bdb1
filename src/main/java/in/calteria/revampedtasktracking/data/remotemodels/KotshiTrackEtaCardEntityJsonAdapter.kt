/*
 * Converts TrackEtaCardEntity to and from a flat JSON object whose five keys (taskId, id, version,
 * type and data) match the property names, each holding a string except version, which holds an
 * integer. toJson writes every key in a fixed order. fromJson reads keys in any order into local
 * holders, then checks them all together so that one exception names every absent field. The two
 * methods are independent, and the only state they share is the options table that maps key names
 * to the numbered branches in fromJson.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackEtaCardEntityJsonAdapter() :
  NamedJsonAdapter<TrackEtaCardEntity>("KotshiJsonAdapter(TrackEtaCardEntity)") {
  /**
   * selectName returns the position of a key in this list, so this order must match the numbered
   * branches in fromJson; reordering one without the other routes values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId", 
      "id", 
      "version", 
      "type", 
      "data")

  override fun toJson(writer: JsonWriter, value: TrackEtaCardEntity?) {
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

  override fun fromJson(reader: JsonReader): TrackEtaCardEntity? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null for the whole object yields a null entity rather than an error.
      return reader.nextNull<Nothing>()
    }
    reader.beginObject()
    var _missingFields: StringBuilder? = null
    var taskIdValue: String? = null
    var idValue: String? = null
    var versionValue: Int = 0
    // version is a non-null Int with a placeholder of 0, so this flag, not the value, shows
    // whether the key arrived; a real version of 0 still counts as present.
    var _set_version = false
    var typeValue: String? = null
    var dataValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed along with their values, so extra fields in the payload are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value is skipped and leaves the holder untouched, so for {"id":"a","id":null}
          // the id stays "a", while a second non-null value overwrites the first.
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
            reader.skipValue()
          }
          else {
            dataValue = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    // Every failure is collected before throwing, so {"taskId":"t","type":"x"} reports id, version
    // and data in one message.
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
      throw com.squareup.moshi.JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The !! assertions cannot fail here, because any null holder was reported above and caused
    // the throw.
    return TrackEtaCardEntity(taskId = taskIdValue!!, id = idValue!!, version = versionValue,
        type = typeValue!!, data = dataValue!!)
  }
}
