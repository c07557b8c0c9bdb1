/*
 * Converts a FinalConfirmationRequest to and from a JSON object with snake_case keys, using Moshi.
 * Nested objects, lists and maps go through adapters looked up once from the Moshi instance given
 * to the constructor, while strings and booleans are read and written directly. fromJson reads
 * every known key into a local variable and keeps presence flags for nine properties that have
 * constructor defaults. It then checks the seven required properties, reporting all missing ones
 * in one exception. Finally it builds the object and copies in only the defaulted properties that
 * appeared in the input.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.AnalyticsDataRequest
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.DropDetailsRequest
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.checkout.pojo.PickupDetailsRequest
import `in`.calteria.checkout.pojo.SelectedTipOption

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Holds no mutable state beyond the adapters and options built at construction, so one instance
 * can serve every conversion. The string passed to the base class is the adapter's name.
 */
internal class KotshiFinalConfirmationRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalConfirmationRequest>("KotshiJsonAdapter(FinalConfirmationRequest)") {
  /**
   * The last argument to moshi.adapter is the field name Moshi uses in its error message if no
   * adapter can be found for the type.
   */
  private val pickupDetailsAdapter: JsonAdapter<PickupDetailsRequest> = moshi.adapter(PickupDetailsRequest::class.java, setOf(), "pickupDetails")

  private val dropDetailsAdapter: JsonAdapter<DropDetailsRequest> = moshi.adapter(DropDetailsRequest::class.java, setOf(), "dropDetails")

  private val analyticsDataAdapter: JsonAdapter<AnalyticsDataRequest> = moshi.adapter(AnalyticsDataRequest::class.java, setOf(), "analyticsData")

  private val prescriptionDetailsAdapter: JsonAdapter<PrescriptionData> = moshi.adapter(PrescriptionData::class.java, setOf(), "prescriptionDetails")

  /**
   * Resolved separately from confirmationFlagsAdapter even though both are for List<String>, so
   * each field gets its own lookup and error label.
   */
  private val specialInstructionsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "specialInstructions")

  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")

  private val itemListAdapter: JsonAdapter<ItemListDataRequest> = moshi.adapter(ItemListDataRequest::class.java, setOf(), "itemList")

  private val confirmationFlagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "confirmationFlags")

  /**
   * Used for the meta_string_hash key only; extraDataForCheckoutApiAdapter resolves the same
   * Map<String, String> type for a different key.
   */
  private val metaStringHashAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "metaStringHash")

  private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption> = moshi.adapter(SelectedTipOption::class.java, setOf(), "selectedTipOption")

  private val paymentDataAdapter: JsonAdapter<CheckoutPaymentData> = moshi.adapter(CheckoutPaymentData::class.java, setOf(), "paymentData")

  private val taskMetaFieldsAdapter: JsonAdapter<TaskMetaFields> = moshi.adapter(TaskMetaFields::class.java, setOf(), "taskMetaFields")

  /**
   * Although named after extraDataForCheckoutApi, this adapter reads and writes the JSON key
   * address_verification_data.
   */
  private val extraDataForCheckoutApiAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "extraDataForCheckoutApi")

  private val locationsAdapter: JsonAdapter<SnappingDeciderLocations> = moshi.adapter(SnappingDeciderLocations::class.java, setOf(), "locations")

  /**
   * Same ItemListDataRequest type as itemListAdapter, used for the added_recommendation_item key.
   */
  private val addedRecommendationItemAdapter: JsonAdapter<ItemListDataRequest> = moshi.adapter(ItemListDataRequest::class.java, setOf(), "addedRecommendationItem")

  /**
   * selectName returns the position of a matched key in this list, so the when branches in
   * fromJson depend on this exact order. For example, index 16 is delivery_type and index 30 is
   * added_recommendation_item. Inserting or reordering a name here shifts every later branch. The
   * 31 names must stay in step with the 31 branches numbered 0 to 30.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "request_id", "parent_task_reference_id", "task_reference_id", "pickup_details", "drop_details", "tag", "subtag", "secondary_subtag", "analytics_data", "prescription_details", "special_instructions", "discount_options", "items", "confirmation_flags", "meta_string_hash", "delivery_type", "is_age_consent_provided", "selected_tip_option", "intent", "payment_data", "task_meta_fields", "edu_distance_consent_provided", "age_verification_error", "address_verification_data", "locations", "is_coupon_code_banner_dismissed", "refresh_recommendation", "recommendation_session_id", "current_checkout_session_recommendation_shown", "added_recommendation_item")

  /**
   * A null request becomes a JSON null. Otherwise all 31 keys are written in the same order as the
   * options list. With Moshi's default serializeNulls off, the writer drops any key whose value is
   * null, so absent and null properties look the same on the wire.
   */
  override fun toJson(writer: JsonWriter, value: FinalConfirmationRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    writer.value(value.action)
    writer.name("request_id")
    writer.value(value.requestId)
    writer.name("parent_task_reference_id")
    writer.value(value.parentTaskReferenceId)
    writer.name("task_reference_id")
    writer.value(value.taskReferenceId)
    writer.name("pickup_details")
    // Nested objects are handed to their adapters with the writer already positioned after the
    // key, so each adapter writes exactly one value.
    pickupDetailsAdapter.toJson(writer, value.pickupDetails)
    writer.name("drop_details")
    dropDetailsAdapter.toJson(writer, value.dropDetails)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subtag")
    writer.value(value.subtag)
    writer.name("secondary_subtag")
    writer.value(value.secondarySubtag)
    writer.name("analytics_data")
    analyticsDataAdapter.toJson(writer, value.analyticsData)
    writer.name("prescription_details")
    prescriptionDetailsAdapter.toJson(writer, value.prescriptionDetails)
    writer.name("special_instructions")
    specialInstructionsAdapter.toJson(writer, value.specialInstructions)
    writer.name("discount_options")
    discountOptionsAdapter.toJson(writer, value.discountOptions)
    writer.name("items")
    itemListAdapter.toJson(writer, value.itemList)
    writer.name("confirmation_flags")
    confirmationFlagsAdapter.toJson(writer, value.confirmationFlags)
    writer.name("meta_string_hash")
    metaStringHashAdapter.toJson(writer, value.metaStringHash)
    writer.name("delivery_type")
    // The property batchDeliveryType is written under the key delivery_type, matching index 16 in
    // options.
    writer.value(value.batchDeliveryType)
    writer.name("is_age_consent_provided")
    writer.value(value.isAgeConsentProvided)
    writer.name("selected_tip_option")
    selectedTipOptionAdapter.toJson(writer, value.selectedTipOption)
    writer.name("intent")
    writer.value(value.intent)
    writer.name("payment_data")
    paymentDataAdapter.toJson(writer, value.paymentData)
    writer.name("task_meta_fields")
    taskMetaFieldsAdapter.toJson(writer, value.taskMetaFields)
    writer.name("edu_distance_consent_provided")
    writer.value(value.eduDistanceConsentProvided)
    writer.name("age_verification_error")
    writer.value(value.ageVerificationError)
    writer.name("address_verification_data")
    // The property extraDataForCheckoutApi is written under the key address_verification_data.
    extraDataForCheckoutApiAdapter.toJson(writer, value.extraDataForCheckoutApi)
    writer.name("locations")
    locationsAdapter.toJson(writer, value.locations)
    writer.name("is_coupon_code_banner_dismissed")
    writer.value(value.isCouponCodeBannerDismissed)
    writer.name("refresh_recommendation")
    writer.value(value.refreshRecommendation)
    writer.name("recommendation_session_id")
    writer.value(value.recommendationSessionId)
    writer.name("current_checkout_session_recommendation_shown")
    writer.value(value.currentCheckoutSessionRecommendationShown)
    writer.name("added_recommendation_item")
    addedRecommendationItemAdapter.toJson(writer, value.addedRecommendationItem)
    writer.endObject()
  }

  /**
   * Returns null for a top-level JSON null. Otherwise it expects a JSON object and throws
   * JsonDataException if any required property is missing or null.
   */
  override fun fromJson(reader: JsonReader): FinalConfirmationRequest? {
    if (reader.peek() == NULL) {
      // nextNull consumes the null token so the reader is left past this value.
      return reader.nextNull<Any>() as FinalConfirmationRequest?
    }
    // Each local stays null until its key is read. A missing key and an explicit JSON null
    // therefore end in the same state, except for the fields tracked by the Set flags below.
    var action: String? = null
    var requestId: String? = null
    var parentTaskReferenceId: String? = null
    var taskReferenceId: String? = null
    var pickupDetails: PickupDetailsRequest? = null
    var dropDetails: DropDetailsRequest? = null
    var tag: String? = null
    var subtag: String? = null
    var secondarySubtag: String? = null
    var analyticsData: AnalyticsDataRequest? = null
    var prescriptionDetails: PrescriptionData? = null
    var specialInstructions: List<String>? = null
    var discountOptions: List<DiscountOptions>? = null
    var itemList: ItemListDataRequest? = null
    var confirmationFlags: List<String>? = null
    var metaStringHash: Map<String, String>? = null
    var batchDeliveryType: String? = null
    var isAgeConsentProvided: Boolean? = null
    var selectedTipOption: SelectedTipOption? = null
    var intent: String? = null
    var paymentData: CheckoutPaymentData? = null
    var taskMetaFields: TaskMetaFields? = null
    var eduDistanceConsentProvided: Boolean? = null
    var ageVerificationError: String? = null
    var extraDataForCheckoutApi: Map<String, String>? = null
    var locations: SnappingDeciderLocations? = null
    var isCouponCodeBannerDismissed: Boolean? = null
    var refreshRecommendation: Boolean? = null
    var recommendationSessionId: String? = null
    var currentCheckoutSessionRecommendationShown: Boolean? = null
    var addedRecommendationItem: ItemListDataRequest? = null
    // These flags record whether a key with a constructor default was seen at all. Without them an
    // absent key could not be told apart from an explicit null, and the default could not be kept.
    var eduDistanceConsentProvidedSet = false
    var ageVerificationErrorSet = false
    var extraDataForCheckoutApiSet = false
    var locationsSet = false
    var isCouponCodeBannerDismissedSet = false
    var refreshRecommendationSet = false
    var recommendationSessionIdSet = false
    var currentCheckoutSessionRecommendationShownSet = false
    var addedRecommendationItemSet = false
    reader.beginObject()
    // If a key appears twice, each occurrence overwrites the local, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed and leaves the local null. nextString also accepts a JSON number
        // and returns it as text, while any other token type makes it throw.
        0 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          action = reader.nextString()
        }

        1 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          requestId = reader.nextString()
        }

        2 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          parentTaskReferenceId = reader.nextString()
        }

        3 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          taskReferenceId = reader.nextString()
        }

        // The nested adapter consumes the whole value, and whatever it returns becomes the local,
        // null included.
        4 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)

        5 -> dropDetails = dropDetailsAdapter.fromJson(reader)

        6 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          tag = reader.nextString()
        }

        7 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          subtag = reader.nextString()
        }

        8 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          secondarySubtag = reader.nextString()
        }

        9 -> analyticsData = analyticsDataAdapter.fromJson(reader)

        10 -> prescriptionDetails = prescriptionDetailsAdapter.fromJson(reader)

        11 -> specialInstructions = specialInstructionsAdapter.fromJson(reader)

        12 -> discountOptions = discountOptionsAdapter.fromJson(reader)

        13 -> itemList = itemListAdapter.fromJson(reader)

        14 -> confirmationFlags = confirmationFlagsAdapter.fromJson(reader)

        15 -> metaStringHash = metaStringHashAdapter.fromJson(reader)

        16 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          batchDeliveryType = reader.nextString()
        }

        17 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          // nextBoolean throws on anything but true or false, so a quoted "true" fails here rather
          // than being converted.
          isAgeConsentProvided = reader.nextBoolean()
        }

        18 -> selectedTipOption = selectedTipOptionAdapter.fromJson(reader)

        19 -> if (reader.peek() == NULL) {
          reader.skipValue()
        } else {
          intent = reader.nextString()
        }

        20 -> paymentData = paymentDataAdapter.fromJson(reader)

        21 -> taskMetaFields = taskMetaFieldsAdapter.fromJson(reader)

        // The flag is set whether or not the value was null. For example,
        // "edu_distance_consent_provided": null sets the flag with a null local, so the copy below
        // replaces the default with null.
        22 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            eduDistanceConsentProvided = reader.nextBoolean()
          }
          eduDistanceConsentProvidedSet = true
        }

        23 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            ageVerificationError = reader.nextString()
          }
          ageVerificationErrorSet = true
        }

        24 -> {
          // Reads the address_verification_data key (index 24) into extraDataForCheckoutApi and
          // marks it present even when the adapter returns null.
          extraDataForCheckoutApi = extraDataForCheckoutApiAdapter.fromJson(reader)
          extraDataForCheckoutApiSet = true
        }

        25 -> {
          locations = locationsAdapter.fromJson(reader)
          locationsSet = true
        }

        26 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            isCouponCodeBannerDismissed = reader.nextBoolean()
          }
          isCouponCodeBannerDismissedSet = true
        }

        27 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            refreshRecommendation = reader.nextBoolean()
          }
          refreshRecommendationSet = true
        }

        28 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            recommendationSessionId = reader.nextString()
          }
          recommendationSessionIdSet = true
        }

        29 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            currentCheckoutSessionRecommendationShown = reader.nextBoolean()
          }
          currentCheckoutSessionRecommendationShownSet = true
        }

        30 -> {
          // Last of the nine tracked properties; the same rule holds, so a present key always
          // overrides the default.
          addedRecommendationItem = addedRecommendationItemAdapter.fromJson(reader)
          addedRecommendationItemSet = true
        }

        -1 -> {
          // An unknown key has not yet been consumed when selectName returns -1, so both the name
          // and its value must be skipped. Otherwise the next hasNext or selectName would land on
          // the value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Must follow the loop so the reader leaves the object, and reader.path below reflects the
    // position after it.
    reader.endObject()

    // Collect every missing required property before failing
    var errorBuilder: StringBuilder? = null
    // parentTaskReferenceId is read but not checked, so it may stay null. The single-argument form
    // is used where the property name and JSON key are the same.
    if (action == null) {
      errorBuilder = errorBuilder.appendNullableError("action")
    }
    if (requestId == null) {
      // The two-argument form names both the property and its JSON key, since they differ.
      errorBuilder = errorBuilder.appendNullableError("requestId", "request_id")
    }
    if (taskReferenceId == null) {
      errorBuilder = errorBuilder.appendNullableError("taskReferenceId", "task_reference_id")
    }
    if (pickupDetails == null) {
      errorBuilder = errorBuilder.appendNullableError("pickupDetails", "pickup_details")
    }
    if (dropDetails == null) {
      errorBuilder = errorBuilder.appendNullableError("dropDetails", "drop_details")
    }
    // The check names batchDeliveryType but reports delivery_type as the key the value was
    // expected under.
    if (batchDeliveryType == null) {
      errorBuilder = errorBuilder.appendNullableError("batchDeliveryType", "delivery_type")
    }
    if (intent == null) {
      errorBuilder = errorBuilder.appendNullableError("intent")
    }
    // The builder is only created by the first missing field, so non-null here means at least one
    // check failed. For example, if action and intent are both absent, one exception names both
    // rather than failing on the first.
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    // Properties with defaults are only replaced when they were present in the JSON
    val _result = FinalConfirmationRequest(action = action!!, requestId = requestId!!, parentTaskReferenceId = parentTaskReferenceId, taskReferenceId = taskReferenceId!!, pickupDetails = pickupDetails!!, dropDetails = dropDetails!!, tag = tag, subtag = subtag, secondarySubtag = secondarySubtag, analyticsData = analyticsData, prescriptionDetails = prescriptionDetails, specialInstructions = specialInstructions, discountOptions = discountOptions, itemList = itemList, confirmationFlags = confirmationFlags, metaStringHash = metaStringHash, batchDeliveryType = batchDeliveryType!!, isAgeConsentProvided = isAgeConsentProvided, selectedTipOption = selectedTipOption, intent = intent!!, paymentData = paymentData, taskMetaFields = taskMetaFields).let {
        // For each defaulted property, the value from the constructor is kept when its key was
        // absent and replaced when the key was present. For example, JSON with only
        // "refresh_recommendation": true keeps the default for the other eight and sets
        // refreshRecommendation to true.
        it.copy(eduDistanceConsentProvided = if (!eduDistanceConsentProvidedSet) it.eduDistanceConsentProvided else eduDistanceConsentProvided, ageVerificationError = if (!ageVerificationErrorSet) it.ageVerificationError else ageVerificationError, extraDataForCheckoutApi = if (!extraDataForCheckoutApiSet) it.extraDataForCheckoutApi else extraDataForCheckoutApi, locations = if (!locationsSet) it.locations else locations, isCouponCodeBannerDismissed = if (!isCouponCodeBannerDismissedSet) it.isCouponCodeBannerDismissed else isCouponCodeBannerDismissed, refreshRecommendation = if (!refreshRecommendationSet) it.refreshRecommendation else refreshRecommendation, recommendationSessionId = if (!recommendationSessionIdSet) it.recommendationSessionId else recommendationSessionId, currentCheckoutSessionRecommendationShown = if (!currentCheckoutSessionRecommendationShownSet) it.currentCheckoutSessionRecommendationShown else currentCheckoutSessionRecommendationShown, addedRecommendationItem = if (!addedRecommendationItemSet) it.addedRecommendationItem else addedRecommendationItem)
    }

    // Reached only when all seven required values were present, so a non-null request is returned.
    return _result
  }
}
