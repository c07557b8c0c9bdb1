/*
 * Converts CheckoutScreenData to and from a JSON object using Moshi's streaming reader and writer.
 * Nested values are handed to adapters that are looked up once, from the Moshi passed in at
 * construction. fromJson matches each key to an index through the options table and keeps the
 * values in locals. It then checks that both pickup and drop booleans were present and builds the
 * object. toJson writes every property under the same keys and in the same order, so its output
 * can be read back by fromJson.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.store.udf.UDFDiscount
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string given to the superclass is this adapter's label and does not affect reading or
 * writing.
 */
class KotshiCheckoutScreenDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutScreenData>("KotshiJsonAdapter(CheckoutScreenData)") {
  /**
   * The empty set means no qualifier annotations; the last argument is the field name Moshi uses
   * in its error message if no adapter can be found for the type.
   */
  private val nearByAddressAdapter: JsonAdapter<List<NearbyAddressItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, NearbyAddressItem::class.java), setOf(), "nearByAddress")
  private val savingsBannerAdapter: JsonAdapter<SavingsBanner> = moshi.adapter(SavingsBanner::class.java, setOf(), "savingsBanner")
  private val couponCodeDataAdapter: JsonAdapter<CouponCodeData> = moshi.adapter(CouponCodeData::class.java, setOf(), "couponCodeData")
  private val promoDetailsAdapter: JsonAdapter<PromoDetails> = moshi.adapter(PromoDetails::class.java, setOf(), "promoDetails")
  private val prescriptionDetailsAdapter: JsonAdapter<PrescriptionDetails> = moshi.adapter(PrescriptionDetails::class.java, setOf(), "prescriptionDetails")
  private val blockerAdapter: JsonAdapter<BlockerScreenData> = moshi.adapter(BlockerScreenData::class.java, setOf(), "blocker")
  private val notificationAdapter: JsonAdapter<NotificationData> = moshi.adapter(NotificationData::class.java, setOf(), "notification")
  private val savingsAdapter: JsonAdapter<Savings> = moshi.adapter(Savings::class.java, setOf(), "savings")
  private val batchDataAdapter: JsonAdapter<BatchData> = moshi.adapter(BatchData::class.java, setOf(), "batchData")
  private val ageConsentDetailsBlockerDataAdapter: JsonAdapter<AgeConsentDetailsBlockerData> = moshi.adapter(AgeConsentDetailsBlockerData::class.java, setOf(), "ageConsentDetailsBlockerData")
  private val ageConsentDetailsWidgetDataAdapter: JsonAdapter<AgeConsentDetailsWidgetData> = moshi.adapter(AgeConsentDetailsWidgetData::class.java, setOf(), "ageConsentDetailsWidgetData")
  private val deliveryRequestCheckAdapter: JsonAdapter<DeliveryRequestCheckData> = moshi.adapter(DeliveryRequestCheckData::class.java, setOf(), "deliveryRequestCheck")
  private val udfDiscountAdapter: JsonAdapter<UDFDiscount> = moshi.adapter(UDFDiscount::class.java, setOf(), "udfDiscount")
  private val tippingDataAdapter: JsonAdapter<TippingData> = moshi.adapter(TippingData::class.java, setOf(), "tippingData")

  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson
   * depend on those numbers. For example "finalPriceDisclaimer" is 0 and "tipping_data" is 20, so
   * inserting a key means renumbering every branch after it. Several keys differ from their
   * property names, such as "totalAmountStrikedText" for totalAmountStrikeText and "udfOfferInfo"
   * for udfDiscount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("finalPriceDisclaimer", "nearByAddress", "savingsBanner",
      "totalTaskSavingsText", "totalAmountStrikedText", "need_more_pickup_address_details",
      "need_more_drop_address_details", "couponCodeData", "promoDetails", "prescriptionDetails",
      "blocker", "notification", "block_task_creation", "savings", "batchData",
      "ageConsentDetailsBlockerData", "ageConsentDetailsWidgetData", "delivery_request_check", "udfOfferInfo",
      "showChangeLocationNotif", "tipping_data")

  override fun fromJson(reader: JsonReader): CheckoutScreenData? {
    // A JSON null for the whole object yields null, not an instance.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CheckoutScreenData>()
    reader.beginObject()
    var finalPriceDisclaimer: String? = null
    var nearByAddress: List<NearbyAddressItem>? = null
    var savingsBanner: SavingsBanner? = null
    var totalTaskSavingsText: String? = null
    var totalAmountStrikeText: String? = null
    // Each Set flag records that the key held a real boolean; a JSON null leaves it false, so an
    // explicit null is reported exactly like an absent key.
    var needMorePickupDetails: Boolean? = null
    var needMorePickupDetailsSet: Boolean = false
    var needMoreDropDetails: Boolean? = null
    var needMoreDropDetailsSet: Boolean = false
    var couponCodeData: CouponCodeData? = null
    var promoDetails: PromoDetails? = null
    var prescriptionDetails: PrescriptionDetails? = null
    var blocker: BlockerScreenData? = null
    var notification: NotificationData? = null
    var blockTaskCreation: Boolean? = null
    var savings: Savings? = null
    var batchData: BatchData? = null
    var ageConsentDetailsBlockerData: AgeConsentDetailsBlockerData? = null
    var ageConsentDetailsWidgetData: AgeConsentDetailsWidgetData? = null
    var deliveryRequestCheck: DeliveryRequestCheckData? = null
    var udfDiscount: UDFDiscount? = null
    var showChangeLocationNotif: String? = null
    var tippingData: TippingData? = null
    // A repeated key overwrites the earlier value, except that a later null in a plain branch is
    // only skipped. So {"finalPriceDisclaimer":"a","finalPriceDisclaimer":null} keeps "a".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The null token is consumed with skipValue because nextString does not accept a null
          // token; the local keeps its previous value.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            finalPriceDisclaimer = reader.nextString()
          }
        }
        // Delegated fields take whatever the nested adapter returns, including its result for a
        // JSON null.
        1 -> nearByAddress = nearByAddressAdapter.fromJson(reader)
        2 -> savingsBanner = savingsBannerAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            totalTaskSavingsText = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            totalAmountStrikeText = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON boolean, so a value such as the string "true" fails
            // here rather than being converted.
            needMorePickupDetails = reader.nextBoolean()
            needMorePickupDetailsSet = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            needMoreDropDetails = reader.nextBoolean()
            needMoreDropDetailsSet = true
          }
        }
        7 -> couponCodeData = couponCodeDataAdapter.fromJson(reader)
        8 -> promoDetails = promoDetailsAdapter.fromJson(reader)
        9 -> prescriptionDetails = prescriptionDetailsAdapter.fromJson(reader)
        10 -> blocker = blockerAdapter.fromJson(reader)
        11 -> notification = notificationAdapter.fromJson(reader)
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // blockTaskCreation has no Set flag because it is optional and stays null when absent
            // or null.
            reader.skipValue()
          } else {
            blockTaskCreation = reader.nextBoolean()
          }
        }
        13 -> savings = savingsAdapter.fromJson(reader)
        14 -> batchData = batchDataAdapter.fromJson(reader)
        15 -> ageConsentDetailsBlockerData = ageConsentDetailsBlockerDataAdapter.fromJson(reader)
        16 -> ageConsentDetailsWidgetData = ageConsentDetailsWidgetDataAdapter.fromJson(reader)
        17 -> deliveryRequestCheck = deliveryRequestCheckAdapter.fromJson(reader)
        18 -> udfDiscount = udfDiscountAdapter.fromJson(reader)
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showChangeLocationNotif = reader.nextString()
          }
        }
        20 -> tippingData = tippingDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both the unknown name and its whole value, however deeply nested, are consumed so the
          // next hasNext starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required field before failing.
    var exception: StringBuilder? = null
    if (!needMorePickupDetailsSet) {
      exception = exception.appendNullableError("needMorePickupDetails", "need_more_pickup_address_details")
    }
    if (!needMoreDropDetailsSet) {
      exception = exception.appendNullableError("needMoreDropDetails", "need_more_drop_address_details")
    }
    // The path is read after endObject, so it locates this object within the surrounding document.
    if (exception != null) throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    // The !! assertions hold because each Set flag becomes true only in the same branch that
    // assigns a non-null result of nextBoolean.
    return CheckoutScreenData(finalPriceDisclaimer,
        nearByAddress,
        savingsBanner,
        totalTaskSavingsText,
        totalAmountStrikeText,
        needMorePickupDetails!!,
        needMoreDropDetails!!,
        couponCodeData,
        promoDetails,
        prescriptionDetails,
        blocker,
        notification,
        blockTaskCreation,
        savings,
        batchData,
        ageConsentDetailsBlockerData,
        ageConsentDetailsWidgetData,
        deliveryRequestCheck,
        udfDiscount,
        showChangeLocationNotif,
        tippingData)
  }

  /**
   * A null value writes a JSON null. Otherwise all 21 keys are written in options order, and
   * whether the name of a null property appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, data: CheckoutScreenData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("finalPriceDisclaimer");writer.value(data.finalPriceDisclaimer)
    writer.name("nearByAddress");nearByAddressAdapter.toJson(writer, data.nearByAddress)
    writer.name("savingsBanner");savingsBannerAdapter.toJson(writer, data.savingsBanner)
    writer.name("totalTaskSavingsText");writer.value(data.totalTaskSavingsText)
    writer.name("totalAmountStrikedText");writer.value(data.totalAmountStrikeText)
    // Both required booleans are non-null properties of the data, so they are written as booleans;
    // blockTaskCreation below may write a null.
    writer.name("need_more_pickup_address_details");writer.value(data.needMorePickupDetails)
    writer.name("need_more_drop_address_details");writer.value(data.needMoreDropDetails)
    writer.name("couponCodeData");couponCodeDataAdapter.toJson(writer, data.couponCodeData)
    writer.name("promoDetails");promoDetailsAdapter.toJson(writer, data.promoDetails)
    writer.name("prescriptionDetails");prescriptionDetailsAdapter.toJson(writer, data.prescriptionDetails)
    writer.name("blocker");blockerAdapter.toJson(writer, data.blocker)
    writer.name("notification");notificationAdapter.toJson(writer, data.notification)
    writer.name("block_task_creation");writer.value(data.blockTaskCreation)
    writer.name("savings");savingsAdapter.toJson(writer, data.savings)
    writer.name("batchData");batchDataAdapter.toJson(writer, data.batchData)
    writer.name("ageConsentDetailsBlockerData");ageConsentDetailsBlockerDataAdapter.toJson(writer, data.ageConsentDetailsBlockerData)
    writer.name("ageConsentDetailsWidgetData");ageConsentDetailsWidgetDataAdapter.toJson(writer, data.ageConsentDetailsWidgetData)
    writer.name("delivery_request_check");deliveryRequestCheckAdapter.toJson(writer, data.deliveryRequestCheck)
    writer.name("udfOfferInfo");udfDiscountAdapter.toJson(writer, data.udfDiscount)
    writer.name("showChangeLocationNotif");writer.value(data.showChangeLocationNotif)
    writer.name("tipping_data");tippingDataAdapter.toJson(writer, data.tippingData)
    writer.endObject()
  }
}
