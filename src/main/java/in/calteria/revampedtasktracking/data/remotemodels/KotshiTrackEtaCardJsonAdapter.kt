/*
 * Converts TrackEtaCard to and from JSON. Plain values are read directly, and the nested data and
 * styling objects are handed to adapters obtained from the Moshi instance once, at construction.
 * Some JSON keys differ from the property names: trackId is stored under id, and
 * viewTypeForBaseAdapter under type. fromJson requires only version, data and id. It builds the
 * card from those values and then copies it, applying disabled and styling only when their keys
 * were present, so absent keys keep the class defaults.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackEtaCardJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<TrackEtaCard>("KotshiJsonAdapter(TrackEtaCard)") {
  /**
   * Looked up once per adapter instance and reused for every card, so TrackEtaCardData must itself
   * be convertible by the supplied Moshi.
   */
  private val dataAdapter: JsonAdapter<TrackEtaCardData> =
      moshi.adapter(TrackEtaCardData::class.java, setOf(),
      "data")

  private val stylingAdapter: JsonAdapter<CustomStyling> =
      moshi.adapter(CustomStyling::class.java, setOf(),
      "styling")

  /**
   * The branch indices in fromJson follow this order: 0 version, 1 data, 2 id, 3 disabled, 4 type,
   * 5 styling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", 
      "data", 
      "id", 
      "disabled", 
      "type", 
      "styling")

  override fun toJson(writer: JsonWriter, value: TrackEtaCard?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("version")
    writer.value(value.version)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("id")
    // Written under "id", the same key fromJson reads into trackId, so a written card reads back
    // with the same identifier.
    writer.value(value.trackId)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TrackEtaCard? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Nothing>()
    }
    reader.beginObject()
    var _missingFields: StringBuilder? = null
    var versionValue: Int = 0
    var _set_version = false
    var dataValue: TrackEtaCardData? = null
    var trackIdValue: String? = null
    var disabledValue: Boolean? = null
    var _set_disabled = false
    var viewTypeForBaseAdapterValue: String? = null
    var stylingValue: CustomStyling? = null
    var _set_styling = false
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
            versionValue = reader.nextInt()
            _set_version = true
          }
        }
        1 -> {

            // There is no null check here: a JSON null is left to the nested adapter, and a null
            // result leaves data unset, which triggers the missing-field error below.
            dataValue = dataAdapter.fromJson(reader)

        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            trackIdValue = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            disabledValue = reader.nextBoolean()
          }
            // Set even when the value was null, so {"disabled":null} replaces the default with
            // null, whereas omitting the key keeps the default.
            _set_disabled = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            viewTypeForBaseAdapterValue = reader.nextString()
          }
        }
        5 -> {

            stylingValue = stylingAdapter.fromJson(reader)

            // Follows the same rule as disabled: an explicit null styling overrides the default,
            // and an absent key does not.
            _set_styling = true
        }
      }
    }
    reader.endObject()
    if (_set_version == false) {
      _missingFields = _missingFields.appendNullableError("version")
    }
    if (dataValue == null) {
      _missingFields = _missingFields.appendNullableError("data")
    }
    if (trackIdValue == null) {
      // Passes both the property name and its JSON key, so the error text can point at "id" in the
      // payload.
      _missingFields = _missingFields.appendNullableError("trackId", "id")
    }
    if (_missingFields != null) {
      throw com.squareup.moshi.JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Fields absent from the JSON keep the defaults of the constructed card.
    val value = TrackEtaCard(
        version = versionValue,
        data = dataValue!!,
        trackId = trackIdValue!!,
        viewTypeForBaseAdapter = viewTypeForBaseAdapterValue
        )
    // Example: {"version":2,"data":{...},"id":"k"} yields a card whose disabled and styling are
    // the constructor defaults, while adding "disabled":true copies true into the result.
    return value.copy( disabled = if (_set_disabled) disabledValue else value.disabled,
        styling = if (_set_styling) stylingValue else value.styling)
  }
}
