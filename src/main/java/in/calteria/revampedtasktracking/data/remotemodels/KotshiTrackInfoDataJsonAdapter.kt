/*
 * Converts TrackInfoData to and from a JSON object that uses snake_case keys, mapping
 * tracking_status, task_reference_id, runner_details, sos_button and header_title onto the
 * matching properties. Nested objects for the tracking status, runner and SOS button are handled
 * by adapters fetched from Moshi once, at construction. The task id and header title are read as
 * plain strings. fromJson insists only on the tracking status and task id; the runner, SOS button
 * and header title may be absent or null and pass through as null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackInfoDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<TrackInfoData>("KotshiJsonAdapter(TrackInfoData)") {
  private val trackingStatusAdapter: JsonAdapter<TrackingStatus> =
      moshi.adapter(TrackingStatus::class.java, setOf(),
      "trackingStatus")

  /**
   * Typed as nullable because runner details are optional in the built object, so a missing or
   * null value simply leaves the property null.
   */
  private val runnerDetailsAdapter: JsonAdapter<Runner?> =
      moshi.adapter(Runner::class.java, setOf(),
      "runnerDetails")

  private val sosButtonDataAdapter: JsonAdapter<SosButtonData?> =
      moshi.adapter(SosButtonData::class.java, setOf(),
      "sosButtonData")

  /**
   * The JSON keys differ from the property names, and their positions here fix the branch numbers
   * used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tracking_status", 
      "task_reference_id", 
      "runner_details", 
      "sos_button", 
      "header_title")

  override fun toJson(writer: JsonWriter, value: TrackInfoData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tracking_status")
    trackingStatusAdapter.toJson(writer, value.trackingStatus)
    writer.name("task_reference_id")
    // The property taskId is written under "task_reference_id", the key that fromJson reads it
    // back from.
    writer.value(value.taskId)
    writer.name("runner_details")
    runnerDetailsAdapter.toJson(writer, value.runnerDetails)
    writer.name("sos_button")
    sosButtonDataAdapter.toJson(writer, value.sosButtonData)
    writer.name("header_title")
    writer.value(value.headerTitle)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TrackInfoData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Nothing>()
    }
    reader.beginObject()
    var _missingFields: StringBuilder? = null
    var trackingStatusValue: TrackingStatus? = null
    var taskIdValue: String? = null
    var runnerDetailsValue: Runner? = null
    var sosButtonDataValue: SosButtonData? = null
    var headerTitleValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {

            // The whole value, including a null token, goes to the nested adapter; if that adapter
            // yields null, the status counts as missing.
            trackingStatusValue = trackingStatusAdapter.fromJson(reader)

        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            taskIdValue = reader.nextString()
          }
        }
        2 -> {

            // Unlike the required fields, a null result here is accepted and stored as it is.
            runnerDetailsValue = runnerDetailsAdapter.fromJson(reader)

        }
        3 -> {

            sosButtonDataValue = sosButtonDataAdapter.fromJson(reader)

        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            headerTitleValue = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    if (trackingStatusValue == null) {
      // Both names go into the error, so a body without tracking_status produces a message that
      // mentions both the property and the JSON key.
      _missingFields = _missingFields.appendNullableError("trackingStatus", "tracking_status")
    }
    if (taskIdValue == null) {
      _missingFields = _missingFields.appendNullableError("taskId", "task_reference_id")
    }
    if (_missingFields != null) {
      throw com.squareup.moshi.JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Example: {"tracking_status":{...},"task_reference_id":"T1"} gives a TrackInfoData with null
    // runnerDetails, sosButtonData and headerTitle.
    return TrackInfoData(
        trackingStatus = trackingStatusValue!!,
        taskId = taskIdValue!!,
        runnerDetails = runnerDetailsValue,
        sosButtonData = sosButtonDataValue,
        headerTitle = headerTitleValue)
  }
}
