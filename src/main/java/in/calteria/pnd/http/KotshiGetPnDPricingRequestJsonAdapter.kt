/*
 * Converts a pricing request between a JSON object and GetPnDPricingRequest in both directions,
 * using Moshi's streaming reader and writer. While reading, each key is matched by its index in a
 * fixed name table, and its value goes into a local variable. Nested objects and string lists are
 * handed to Moshi adapters that are built once in the constructor. Once the object is closed,
 * every missing required value is gathered into one JsonDataException. Optional values are then
 * laid over the constructor defaults with copy. Writing emits all seventeen keys in a fixed order.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.SelectedTipOption

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter is the name this adapter reports for itself, so it differs
 * from the Moshi adapters it delegates to.
 */
class KotshiGetPnDPricingRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPnDPricingRequest>("KotshiJsonAdapter(GetPnDPricingRequest)") {
  /**
   * Adapters are looked up once per instance and reused on every call. The last argument only
   * labels the property for Moshi's messages.
   */
  private val pickupDetailsAdapter: JsonAdapter<AddressDetails> = moshi.adapter(AddressDetails::class.java,
      emptySet(), "pickupDetails")
  private val dropDetailsAdapter: JsonAdapter<AddressDetails> = moshi.adapter(AddressDetails::class.java,
      emptySet(), "dropDetails")
  /**
   * A parameterized List<String> type is needed here, because List::class.java alone has no
   * element type at runtime.
   */
  private val selectedCategoriesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "selectedCategories")
  private val analyticsDataAdapter: JsonAdapter<AnalyticsData> = moshi.adapter(AnalyticsData::class.java,
      emptySet(), "analyticsData")
  private val confirmation_flagsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "confirmation_flags")
  private val discountOptionsAdapter: JsonAdapter<DiscountOptions?> = moshi.adapter(DiscountOptions::class.java, emptySet(), "discountOptions")
  private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption?> = moshi.adapter(SelectedTipOption::class.java, emptySet(), "selectedTipOption")
  /**
   * The position of each name is the index that selectName returns below. Inserting or reordering
   * a name here shifts every matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "task_reference_id", "tag",
      "subtag", "estimated_price", "pickup_details", "drop_details", "nearbyLocationAllowed",
      "parentTaskId", "selected_categories", "analytics_data", "confirmation_flags", "request_id", "discount_options", "fraudData",
      "selected_tip_option", "otp_required")

  /**
   * A top-level JSON null yields null; anything else must be an object.
   */
  override fun fromJson(reader: JsonReader): GetPnDPricingRequest? {
    // Only the fields whose JSON null must be told apart from absence carry a companion "Set"
    // flag.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GetPnDPricingRequest>()
    reader.beginObject()
    var action: String? = null
    var taskId: String? = null
    var tag: String? = null
    var subtag: String? = null
    var userEstimatedValue: String? = null
    var pickupDetails: AddressDetails? = null
    var dropDetails: AddressDetails? = null
    var selectedCategories: List<String>? = null
    var analyticsData: AnalyticsData? = null
    var otpRequired: Boolean = false
    var isOtpRequiredSet: Boolean = false

    var discountOptions: DiscountOptions? = null
    var selectedTipOption: SelectedTipOption? = null
    var nearbyLocationAllowed: Boolean = false

    var parentTaskId: String? = null
    var isParentTaskIdIsSet: Boolean = false
    var isNearbyLocationAllowedSet: Boolean = false

    var confirmation_flags: List<String>? = null
    var request_id: String? = null
    var fraudData: String? = null
    var fraudDataSet = false

    while (reader.hasNext()) {
      // A null token on a plain string field is skipped, so the variable stays null. For a
      // required field that then reports as missing, the same as if the key were absent.
      when (reader.selectName(options)) {
        0 ->
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else action = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else taskId = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtag = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else userEstimatedValue = reader.nextString()
        5 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
        6 -> dropDetails = dropDetailsAdapter.fromJson(reader)
        7 -> {
          // A null here leaves the flag false, so the constructor default survives.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nearbyLocationAllowed = reader.nextBoolean()
            isNearbyLocationAllowedSet = true
          }
        }
        // The flag is set even when the value is null, so "parentTaskId": null replaces the
        // default with null, while an absent key keeps the default.
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            parentTaskId = reader.nextString()
          }
          isParentTaskIdIsSet = true
        }
        9 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
        10 -> analyticsData = analyticsDataAdapter.fromJson(reader)
        // A null result from the list adapter is later replaced by the default through the elvis
        // operator. This JSON cannot clear confirmation_flags to null.
        11 -> confirmation_flags = confirmation_flagsAdapter.fromJson(reader)
        12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else request_id = reader.nextString()
        13 -> discountOptions = discountOptionsAdapter.fromJson(reader)
        // Same rule as parentTaskId: an explicit null is applied, and an absent key is not.
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL)
            reader.skipValue()
          else {
            fraudData = reader.nextString()
          }
          fraudDataSet = true
        }

        15 -> selectedTipOption = selectedTipOptionAdapter.fromJson(reader)
        // Although otpRequired is a primitive, it is required. An explicit null leaves
        // isOtpRequiredSet false and produces a missing-property error.
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            otpRequired = reader.nextBoolean()
            isOtpRequiredSet = true
          }
        }
        -1 -> {
          // The name must be consumed before its value, or the reader would be out of step with
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Validation runs only after the whole object is consumed, so the error can list every missing
    // field at once.
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    // Each appendNullableError call creates the builder when it is still null or extends it,
    // adding the property name and, when one is given, its JSON name. For example, missing action
    // and tag give one message naming both, followed by the reader path.
    if (action == null) missingPropertyBuilder = null.appendNullableError("action")
    if (taskId == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("taskId", "task_reference_id")
    if (tag == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("tag")
    if (subtag == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("subtag")
    if (userEstimatedValue == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("userEstimatedValue", "estimated_price")
    if (pickupDetails == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("pickupDetails", "pickup_details")
    if (dropDetails == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("dropDetails", "drop_details")
    if (selectedCategories == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("selectedCategories", "selected_categories")
    if (analyticsData == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("analyticsData", "analytics_data")
    if (!isOtpRequiredSet) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("otpRequired", "otp_required")
    if (missingPropertyBuilder != null) {
      missingPropertyBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(missingPropertyBuilder.toString())
    }

    // The check above ensures that no value asserted with !! here is null. discountOptions and
    // selectedTipOption may stay null.
    val request = GetPnDPricingRequest(
      action = action!!,
      taskId = taskId!!,
      tag = tag!!,
      subtag = subtag!!,
      userEstimatedValue = userEstimatedValue!!,
      pickupDetails = pickupDetails!!,
      dropDetails = dropDetails!!,
      selectedCategories = selectedCategories!!,
      analyticsData = analyticsData!!,
      discountOptions = discountOptions,
      selectedTipOption = selectedTipOption,
      otpRequired = otpRequired
    )
    // Optional properties keep the constructor's defaults unless they were read from JSON
    return request.copy(
      nearbyLocationAllowed = if (!isNearbyLocationAllowedSet) request.nearbyLocationAllowed else nearbyLocationAllowed,
      parentTaskId = if (!isParentTaskIdIsSet) request.parentTaskId else parentTaskId,
      confirmation_flags = confirmation_flags
        ?: request.confirmation_flags,
      request_id = request_id ?: request.request_id,
      fraudData = if (!fraudDataSet) request.fraudData else fraudData
    )
  }

  /**
   * Required and optional fields alike are written. How a null value such as parentTaskId appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, instance: GetPnDPricingRequest?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    writer.value(instance.action)
    writer.name("task_reference_id")
    writer.value(instance.taskId)
    writer.name("tag")
    writer.value(instance.tag)
    writer.name("subtag")
    writer.value(instance.subtag)
    writer.name("estimated_price")
    writer.value(instance.userEstimatedValue)
    writer.name("pickup_details")
    pickupDetailsAdapter.toJson(writer, instance.pickupDetails)
    writer.name("drop_details")
    dropDetailsAdapter.toJson(writer, instance.dropDetails)
    writer.name("nearbyLocationAllowed")
    writer.value(instance.nearbyLocationAllowed)
    writer.name("parentTaskId")
    writer.value(instance.parentTaskId)
    writer.name("selected_categories")
    selectedCategoriesAdapter.toJson(writer, instance.selectedCategories)
    writer.name("analytics_data")
    analyticsDataAdapter.toJson(writer, instance.analyticsData)
    writer.name("confirmation_flags")
    confirmation_flagsAdapter.toJson(writer, instance.confirmation_flags)
    writer.name("request_id")
    writer.value(instance.request_id)
    writer.name("discount_options")
    discountOptionsAdapter.toJson(writer, instance.discountOptions)
    writer.name("fraudData")
    writer.value(instance.fraudData)
    writer.name("selected_tip_option")
    selectedTipOptionAdapter.toJson(writer, instance.selectedTipOption)
    writer.name("otp_required")
    writer.value(instance.otpRequired)
    writer.endObject()
  }
}
