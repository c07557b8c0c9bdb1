/*
 * Converts CalteriaMallListingRequest to and from a JSON object with Moshi. fromJson reads each
 * key into a nullable local, chosen by the key's index in options, and checks that all six
 * required values arrived before it builds the request. toJson writes all seven keys back in a
 * fixed order. Location and the widget-type list go through adapters taken from the Moshi instance
 * at construction, while the strings and the boolean are read directly. Unknown keys are skipped,
 * so extra fields in the payload do not fail parsing.
 */
package `in`.calteria.dunzomall.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.Location
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaMallListingRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaMallListingRequest>(
    "KotshiJsonAdapter(CalteriaMallListingRequest)") {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so inserting
   * or reordering a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "taskId",
      "userId",
      "skuMetaString",
      "funnelId",
      "supportedWidgetTypes",
      "filterVeg")

  /**
   * Resolved once from moshi at construction, so the Moshi instance must already be able to adapt
   * Location when this adapter is created.
   */
  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "location")

  private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "supportedWidgetTypes")

  override fun fromJson(reader: JsonReader): CalteriaMallListingRequest? {
    // A JSON null for the whole object yields a null request rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var location: Location? = null
    var taskId: String? = null
    var userId: String? = null
    var skuMetaString: String? = null
    var funnelId: String? = null
    var supportedWidgetTypes: List<String>? = null
    var filterVegSet = false
    var filterVegValue: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Whatever the Location adapter returns is stored, and a null result is reported as
        // missing below, the same as an absent key.
        0 -> location = locationAdapter.fromJson(reader)
        1 -> {
          // A JSON null is consumed and leaves taskId null, so it is later reported as missing
          // just like an absent key; the same holds for userId, skuMetaString and funnelId.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            skuMetaString = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            funnelId = reader.nextString()
          }
        }
        5 -> supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // filterVegSet is raised only for a real boolean, so "filterVeg": null behaves like an
            // absent key. A non-boolean token such as a string makes nextBoolean throw.
            filterVegValue = reader.nextBoolean()
            filterVegSet = true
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
    // Every missing required name is collected into one message, so a payload lacking both taskId
    // and userId fails once, listing both, followed by the reader path.
    var _missingProperties: StringBuilder? = null
    if (location == null) {
      _missingProperties = _missingProperties.appendNullableError("location")
    }
    if (taskId == null) {
      _missingProperties = _missingProperties.appendNullableError("taskId")
    }
    if (userId == null) {
      _missingProperties = _missingProperties.appendNullableError("userId")
    }
    if (skuMetaString == null) {
      _missingProperties = _missingProperties.appendNullableError("skuMetaString")
    }
    if (funnelId == null) {
      _missingProperties = _missingProperties.appendNullableError("funnelId")
    }
    if (supportedWidgetTypes == null) {
      _missingProperties = _missingProperties.appendNullableError("supportedWidgetTypes")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail here, because every null required value has already caused the
    // throw above.
    var _result = CalteriaMallListingRequest(location = location!!,
        taskId = taskId!!,
        userId = userId!!,
        skuMetaString = skuMetaString!!,
        funnelId = funnelId!!,
        supportedWidgetTypes = supportedWidgetTypes!!)
    // filterVeg is applied through copy, so when the key is absent the request keeps the default
    // that CalteriaMallListingRequest declares.
    if (filterVegSet) {
      // filterVegValue is non-null whenever filterVegSet is true, because both are assigned
      // together.
      _result = _result.copy(filterVeg = filterVegValue!!)
    }
    return _result
  }

  /**
   * All seven keys are always emitted, filterVeg included, so a request parsed without filterVeg
   * is written back out with its default value stated explicitly.
   */
  override fun toJson(writer: JsonWriter, value: CalteriaMallListingRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("userId")
    writer.value(value.userId)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("supportedWidgetTypes")
    supportedWidgetTypesAdapter.toJson(writer, value.supportedWidgetTypes)
    writer.name("filterVeg")
    writer.value(value.filterVeg)
    writer.endObject()
  }
}
