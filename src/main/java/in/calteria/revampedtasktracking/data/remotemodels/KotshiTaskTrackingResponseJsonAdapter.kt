/*
 * Converts TaskTrackingResponse to and from JSON with snake_case keys. The nested map, list,
 * TrackInfo and TrackEtaCard values go through adapters resolved from the given Moshi, and the
 * scalar values are read directly. fromJson collects every key into nullable locals in any order,
 * then checks the three required ones: version, widgets and is_valid. The absent ones are reported
 * together in a single JsonDataException, and otherwise the response is built with the optional
 * parts left null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskTrackingResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<TaskTrackingResponse>("KotshiJsonAdapter(TaskTrackingResponse)") {
  
  /**
   * The adapters below are looked up once per instance. Each nested value in both directions goes
   * through them, so the Moshi instance decides how HomeScreenWidget, TrackInfo and TrackEtaCard
   * are encoded.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      setOf(), "eventMeta")
  
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
      setOf(), "widgets")
  
  private val trackInfoAdapter: JsonAdapter<TrackInfo?> = moshi.adapter(TrackInfo::class.java,
      setOf(), "trackInfo")
  
  private val trackEtaCardAdapter: JsonAdapter<TrackEtaCard?> = moshi.adapter(TrackEtaCard::class.java,
      setOf(), "trackEtaCard")
  
  /**
   * Indices 0 to 5 in this list match the when branches in fromJson. Renamed JSON keys such as
   * "version" for layoutVersion must be changed both here and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "event_meta",
      "version",
      "widgets",
      "track_info",
      "track_eta_card",
      "is_valid"
  )
  
  override fun toJson(writer: JsonWriter, response: TaskTrackingResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, response.eventMeta)
    writer.name("version")
    writer.value(response.layoutVersion)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, response.widgets)
    writer.name("track_info")
    trackInfoAdapter.toJson(writer, response.trackInfo)
    writer.name("track_eta_card")
    trackEtaCardAdapter.toJson(writer, response.trackEtaCard)
    writer.name("is_valid")
    writer.value(response.isUIValid)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): TaskTrackingResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingProperty: StringBuilder? = null
    reader.beginObject()
    var eventMeta: Map<String, String>? = null
    var layoutVersion: Int? = null
    var widgets: List<HomeScreenWidget>? = null
    var trackInfo: TrackInfo? = null
    var trackEtaCard: TrackEtaCard? = null
    var isUIValid: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Delegated with no null check, so a JSON null or a missing key leaves eventMeta null,
          // which is allowed.
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws rather than rounding when the number has a fraction or does not fit
            // in an Int. For example, 2.5 fails here instead of becoming 2.
            layoutVersion = reader.nextInt()
          }
        }
        2 -> {
          widgets = widgetsAdapter.fromJson(reader)
        }
        3 -> {
          trackInfo = trackInfoAdapter.fromJson(reader)
        }
        4 -> {
          trackEtaCard = trackEtaCardAdapter.fromJson(reader)
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Only a JSON boolean is accepted. A null is skipped and later reported as a missing
            // is_valid.
            isUIValid = reader.nextBoolean()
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
    // Example: {"version":3,"is_valid":true} with no "widgets" key passes the first and third
    // checks but fails the second, so the exception names only widgets.
    if (layoutVersion == null) _missingProperty = _missingProperty.appendNullableError("layoutVersion", "version")
    if (widgets == null) _missingProperty = _missingProperty.appendNullableError("widgets")
    if (isUIValid == null) _missingProperty = _missingProperty.appendNullableError("isUIValid", "is_valid")
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.path})")
    } else {
      // The !! operators cannot fail here, because each required local was checked above and the
      // exception path was taken otherwise.
      return TaskTrackingResponse(
          eventMeta = eventMeta,
          layoutVersion = layoutVersion!!,
          widgets = widgets!!,
          trackInfo = trackInfo,
          trackEtaCard = trackEtaCard,
          isUIValid = isUIValid!!
      )
    }
  }
}
