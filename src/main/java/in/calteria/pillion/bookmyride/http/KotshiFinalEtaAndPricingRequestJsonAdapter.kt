/*
 * Converts FinalEtaAndPricingRequest to and from a JSON object with Moshi. fromJson makes one pass
 * over the object's keys and matches each against a fixed option list. It reads plain strings
 * directly and hands Location, string-list and AnalyticsData values to child adapters taken from
 * the Moshi instance at construction. After the object closes, it checks that taskId and
 * pickupDetails were found, builds the request from them, and then copies in the optional fields
 * the JSON supplied. toJson writes all ten keys in a fixed order and passes null values on to the
 * writer.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.pnd.http.AnalyticsData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalEtaAndPricingRequest>("KotshiJsonAdapter(FinalEtaAndPricingRequest)") {
  /**
   * Child adapters are looked up once, when this adapter is constructed, so the Moshi instance
   * must already be able to handle Location and AnalyticsData at that point.
   */
  private val pickupDetailsAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "pickupDetails")

  private val deliveryDetailsAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "deliveryDetails")

  /**
   * A bare Class cannot carry the element type, so the List<String> type is built with
   * Types.newParameterizedType.
   */
  private val confirmation_flagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "confirmation_flags")

  private val analyticsDataAdapter: JsonAdapter<AnalyticsData> = moshi.adapter(AnalyticsData::class.java, setOf(), "analyticsData")

  /**
   * selectName returns a key's index in this list, and the when branches 0 to 9 in fromJson depend
   * on it. Reordering or inserting keys must be mirrored there, and any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "taskId", "pickupDetails", "deliveryDetails", "tag", "subTag", "parentTaskId", "fraudData", "confirmation_flags", "analyticsData")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var action: String? = null
    var taskId: String? = null
    var pickupDetails: Location? = null
    var deliveryDetails: Location? = null
    var tag: String? = null
    var subTag: String? = null
    var parentTaskId: String? = null
    // parentTaskId, fraudData and analyticsData track presence apart from value. For example,
    // "parentTaskId": null sets the flag, so copy stores null instead of the constructor default.
    // The other optional fields treat null as absent.
    var isSetparentTaskId = false
    var fraudData: String? = null
    var isSetfraudData = false
    var confirmation_flags: List<String>? = null
    var analyticsData: AnalyticsData? = null
    var isSetanalyticsData = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is skipped, leaving action null so that the elvis in copy keeps
          // the default.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            action = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            taskId = reader.nextString()
          }
        }
        2 -> {
          // There is no null check here. If the child adapter returns null, the required-field
          // check after the loop reports pickupDetails.
          pickupDetails = pickupDetailsAdapter.fromJson(reader)
        }
        3 -> {
          deliveryDetails = deliveryDetailsAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            tag = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            subTag = reader.nextString()
          }
        }
        6 -> {
          // The flag is set before the value is read, so an explicit null still counts as
          // supplied.
          isSetparentTaskId = true
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            parentTaskId = reader.nextString()
          }
        }
        7 -> {
          isSetfraudData = true
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            fraudData = reader.nextString()
          }
        }
        8 -> {
          // A null result leaves confirmation_flags null, and copy then falls back to the default
          // list.
          confirmation_flags = confirmation_flagsAdapter.fromJson(reader)
        }
        9 -> {
          isSetanalyticsData = true
          analyticsData = analyticsDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is added to one builder, so a single JsonDataException names
    // all of them along with the reader's path.
    var _errorBuilder: StringBuilder? = null
    if (taskId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("taskId")
    }
    if (pickupDetails == null) {
      _errorBuilder = _errorBuilder.appendNullableError("pickupDetails")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    // deliveryDetails is passed straight to the constructor, so when it is absent the result holds
    // null rather than any default for it.
    val _result = FinalEtaAndPricingRequest(
        taskId = taskId!!,
        pickupDetails = pickupDetails!!,
        deliveryDetails = deliveryDetails)
    // Fields missing from the JSON keep the constructor's default values
    return _result.copy(
        action = action ?: _result.action,
        tag = tag ?: _result.tag,
        subTag = subTag ?: _result.subTag,
        parentTaskId = if (isSetparentTaskId) parentTaskId else _result.parentTaskId,
        fraudData = if (isSetfraudData) fraudData else _result.fraudData,
        confirmation_flags = confirmation_flags ?: _result.confirmation_flags,
        analyticsData = if (isSetanalyticsData) analyticsData else _result.analyticsData)
  }

  /**
   * Keys are always written in this order, and each nested value goes through the same child
   * adapter that fromJson uses.
   */
  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    writer.value(value.action)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("pickupDetails")
    pickupDetailsAdapter.toJson(writer, value.pickupDetails)
    writer.name("deliveryDetails")
    deliveryDetailsAdapter.toJson(writer, value.deliveryDetails)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("parentTaskId")
    writer.value(value.parentTaskId)
    writer.name("fraudData")
    writer.value(value.fraudData)
    writer.name("confirmation_flags")
    confirmation_flagsAdapter.toJson(writer, value.confirmation_flags)
    writer.name("analyticsData")
    analyticsDataAdapter.toJson(writer, value.analyticsData)
    writer.endObject()
  }
}
