/*
 * Converts GetPricingRequest values to and from JSON objects with Moshi. It matches keys by name
 * through a fixed options table and hands lists, the two GetPricingRequest.Location values and the
 * selected tip option to adapters obtained from the supplied Moshi instance. fromJson collects
 * recognised keys into local variables and reports all missing required properties together in one
 * JsonDataException. It then builds the request with its constructor and applies, through copy,
 * only those optional keys the payload contained. toJson emits every property in a fixed order
 * through the same delegates.
 */
package `in`.calteria.others.http

import com.calteria.pojo.sku.requests.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.SelectedTipOption
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetPricingRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPricingRequest>("KotshiJsonAdapter(GetPricingRequest)") {

  /**
   * Resolved once at construction together with the other delegate adapters, then shared by every
   * fromJson and toJson call on this instance.
   */
  private val selectedCategoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java), setOf(),
          "selectedCategories")

  private val listAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Product::class.java), setOf(),
          "list")

  private val pickupDetailsAdapter: JsonAdapter<GetPricingRequest.Location> =
      moshi.adapter(GetPricingRequest.Location::class.java, setOf(), "pickupDetails")

  private val dropDetailsAdapter: JsonAdapter<GetPricingRequest.Location> =
      moshi.adapter(GetPricingRequest.Location::class.java, setOf(), "dropDetails")

  private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption> =
      moshi.adapter(
          SelectedTipOption::class.java, setOf(), "selectedTipOption")

  /**
   * selectName returns a name's position in this table, and the when branches in fromJson are
   * numbered to match. A name added or moved here needs its branch renumbered, or its value lands
   * in another property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action",
          "userId",
          "taskId",
          "parentTaskId",
          "tag",
          "subTag",
          "globalTag",
          "funnelId",
          "selectedCategories",
          "list",
          "userEstimatedValue",
          "pickupDetails",
          "dropDetails",
          "nearbyLocationAllowed",
          "isUserSelectedAddress",
          "fraudData",
          "isAgeConsentProvided",
          "selectedTipOption")

  /**
   * A JSON null or an absent key leaves a required string null, which is reported as missing. For
   * a key that appears twice, a later non-null value overwrites an earlier one, but a later null
   * is only skipped and keeps the earlier value.
   */
  override fun fromJson(reader: JsonReader): GetPricingRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var action: String? = null
    // Set flags distinguish a key that was present from one that was absent. The copy step needs
    // them so it can keep the constructor's defaults when a key is missing.
    var actionSet = false
    var userId: String? = null
    var taskId: String? = null
    var parentTaskId: String? = null
    var parentTaskIdSet = false
    var tag: String? = null
    var subTag: String? = null
    var globalTag: String? = null
    var funnelId: String? = null
    var selectedCategories: List<String>? = null
    var list: List<Product>? = null
    var userEstimatedValue: Double? = null
    var pickupDetails: GetPricingRequest.Location? = null
    var dropDetails: GetPricingRequest.Location? = null
    // Primitive placeholders for the two boolean properties; each is read only when its Set flag
    // is true.
    var nearbyLocationAllowed = false
    var nearbyLocationAllowedSet = false
    var isUserSelectedAddress = false
    var isUserSelectedAddressSet = false
    var fraudData: String? = null
    var fraudDataSet = false
    var isAgeConsentProvided: Boolean? = null
    var isAgeConsentProvidedSet = false
    var selectedTipOption: SelectedTipOption? = null
    var selectedTipOptionSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The flag is raised even for a JSON null, so "action": null overrides the constructor
        // default with null; parentTaskId and fraudData are handled the same way.
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            action = reader.nextString()
          }
          actionSet = true
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          userId = reader.nextString()
        }
        2 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          taskId = reader.nextString()
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            parentTaskId = reader.nextString()
          }
          parentTaskIdSet = true
        }
        4 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          tag = reader.nextString()
        }
        5 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subTag = reader.nextString()
        }
        6 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          globalTag = reader.nextString()
        }
        7 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          funnelId = reader.nextString()
        }
        8 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
        9 -> list = listAdapter.fromJson(reader)
        10 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          userEstimatedValue = reader.nextDouble()
        }
        11 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
        12 -> dropDetails = dropDetailsAdapter.fromJson(reader)
        // The flag is raised only when a real boolean was read, so "nearbyLocationAllowed": null
        // keeps the constructor default; isUserSelectedAddress below follows the same rule.
        13 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          nearbyLocationAllowed = reader.nextBoolean()
          nearbyLocationAllowedSet = true
        }
        14 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          isUserSelectedAddress = reader.nextBoolean()
          isUserSelectedAddressSet = true
        }
        15 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fraudData = reader.nextString()
          }
          fraudDataSet = true
        }
        // This property is a nullable Boolean, so unlike the two flags above, its flag is raised
        // on null too. "isAgeConsentProvided": null thus sets it to null instead of keeping the
        // default.
        16 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isAgeConsentProvided = reader.nextBoolean()
          }
          isAgeConsentProvidedSet = true
        }
        // The flag is raised whatever the delegate returns, so its result for a JSON null replaces
        // the constructor default.
        17 -> {
          selectedTipOption = selectedTipOptionAdapter.fromJson(reader)
          selectedTipOptionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required here are userId, taskId, tag, globalTag, funnelId, selectedCategories and list.
    // Both location details are optional in this request, and every missing name is gathered into
    // one message with the reader's path.
    var missing: StringBuilder? = null
    if (userId == null) {
      missing = missing.appendNullableError("userId")
    }
    if (taskId == null) {
      missing = missing.appendNullableError("taskId")
    }
    if (tag == null) {
      missing = missing.appendNullableError("tag")
    }
    if (globalTag == null) {
      missing = missing.appendNullableError("globalTag")
    }
    if (funnelId == null) {
      missing = missing.appendNullableError("funnelId")
    }
    if (selectedCategories == null) {
      missing = missing.appendNullableError("selectedCategories")
    }
    if (list == null) {
      missing = missing.appendNullableError("list")
    }
    if (missing != null) {
      throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The asserted values were checked above and cannot be null. subTag, userEstimatedValue and
    // both locations are passed in directly, so an absent key gives them null rather than a
    // declared default.
    var result =
        GetPricingRequest(userId = userId!!, taskId = taskId!!, tag = tag!!, subTag = subTag,
            globalTag = globalTag!!, funnelId = funnelId!!,
            selectedCategories = selectedCategories!!, list = list!!,
            userEstimatedValue = userEstimatedValue, pickupDetails = pickupDetails,
            dropDetails = dropDetails)
    // Each optional property with a Set flag takes the parsed value only if its key appeared.
    // Otherwise the value the constructor assigned is carried over unchanged.
    result = result.copy(action = if (actionSet) action else result.action,
        parentTaskId = if (parentTaskIdSet) parentTaskId else result.parentTaskId,
        nearbyLocationAllowed =
            if (nearbyLocationAllowedSet) nearbyLocationAllowed else result.nearbyLocationAllowed,
        isUserSelectedAddress =
            if (isUserSelectedAddressSet) isUserSelectedAddress else result.isUserSelectedAddress,
        fraudData = if (fraudDataSet) fraudData else result.fraudData,
        isAgeConsentProvided =
            if (isAgeConsentProvidedSet) isAgeConsentProvided else result.isAgeConsentProvided,
        selectedTipOption =
            if (selectedTipOptionSet) selectedTipOption else result.selectedTipOption)
    return result
  }

  /**
   * Output order is fixed here and independent of input order. Null scalar properties go through
   * writer.value, so the writer's serializeNulls setting decides whether they are written as null
   * or omitted.
   */
  override fun toJson(writer: JsonWriter, value: GetPricingRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    writer.value(value.action)
    writer.name("userId")
    writer.value(value.userId)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("parentTaskId")
    writer.value(value.parentTaskId)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("globalTag")
    writer.value(value.globalTag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("selectedCategories")
    selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("userEstimatedValue")
    writer.value(value.userEstimatedValue)
    writer.name("pickupDetails")
    pickupDetailsAdapter.toJson(writer, value.pickupDetails)
    writer.name("dropDetails")
    dropDetailsAdapter.toJson(writer, value.dropDetails)
    writer.name("nearbyLocationAllowed")
    writer.value(value.nearbyLocationAllowed)
    writer.name("isUserSelectedAddress")
    writer.value(value.isUserSelectedAddress)
    writer.name("fraudData")
    writer.value(value.fraudData)
    writer.name("isAgeConsentProvided")
    writer.value(value.isAgeConsentProvided)
    writer.name("selectedTipOption")
    selectedTipOptionAdapter.toJson(writer, value.selectedTipOption)
    writer.endObject()
  }
}
