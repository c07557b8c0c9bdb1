/*
 * Converts an others-form request between JSON and OthersFormRequest with Moshi. Reading walks the
 * object once and fills one local per known key. Lists, the current location and prefilled data
 * are handed to sub-adapters obtained from the Moshi instance at construction, and pageType and
 * pageData are read inline as strings. Once the object closes, supportedWidgetTypes and pageType
 * must be present or a JsonDataException is thrown. Writing emits the same five keys in a fixed
 * order.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.homepage.network.api.HomeScreenRequest
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOthersFormRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OthersFormRequest>("KotshiJsonAdapter(OthersFormRequest)") {

  /**
   * Parameterized as List<String> so Moshi resolves an adapter for the element type; the last
   * argument only labels the field in adapter lookup.
   */
  private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "supportedWidgetTypes")

  private val currentLocationAdapter: JsonAdapter<HomeScreenRequest.CurrentLocation> = moshi.adapter(
      HomeScreenRequest.CurrentLocation::class.java, emptySet(), "currentLocation")

  private val clientPrefilledDataAdapter: JsonAdapter<OthersClientPrefilledData> = moshi.adapter(
      OthersClientPrefilledData::class.java, emptySet(), "clientPrefilledData")

  /**
   * Positions here are the indexes matched by the when branches in fromJson, so the two must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supportedWidgetTypes",
      "currentLocation",
      "pageType",
      "pageData",
      "clientPrefilledData")

  override fun fromJson(reader: JsonReader): OthersFormRequest? {
    var supportedWidgetTypes: List<String>? = null
    var currentLocation: HomeScreenRequest.CurrentLocation? = null
    var pageType: String? = null
    var pageData: String? = null
    var clientPrefilledData: OthersClientPrefilledData? = null
    // A top-level JSON null returns null instead of an object, so callers of fromJson must handle
    // a null result.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
        1 -> currentLocation = currentLocationAdapter.fromJson(reader)
        2 -> {
          // An explicit null is skipped, so "pageType": null is handled exactly like an absent key
          // and fails the required check below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pageType = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pageData = reader.nextString()
          }
        }
        4 -> clientPrefilledData = clientPrefilledDataAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects every missing required name before throwing, so {"pageData":"x"} reports both
    // supportedWidgetTypes and pageType in one message with the reader path.
    var mutable_failOnUnknown: StringBuilder? = null
    if (supportedWidgetTypes == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("supportedWidgetTypes")
    }
    if (pageType == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("pageType")
    }
    if (mutable_failOnUnknown != null) throw JsonDataException(mutable_failOnUnknown.append(" (at path ").append(
        reader.path).append(')').toString())
    // The checks above ensure both required values are non-null at this point; the other three may
    // be null.
    return OthersFormRequest(supportedWidgetTypes!!, currentLocation, pageType!!, pageData, clientPrefilledData)
  }

  override fun toJson(writer: JsonWriter, value: OthersFormRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // All five keys are written even when their values are null; whether a null name appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("supportedWidgetTypes")
    supportedWidgetTypesAdapter.toJson(writer, value.supportedWidgetTypes)
    writer.name("currentLocation")
    currentLocationAdapter.toJson(writer, value.currentLocation)
    writer.name("pageType")
    writer.value(value.pageType)
    writer.name("pageData")
    writer.value(value.pageData)
    writer.name("clientPrefilledData")
    clientPrefilledDataAdapter.toJson(writer, value.clientPrefilledData)
    writer.endObject()
  }
}
