/*
 * Reads and writes the JSON form of GetPricingResponse. Members are matched by their position in
 * the options list, and each is stored in a local variable. Most optional members also get a flag
 * that records whether the key was read. After the object closes, "pricing" and "totalAmount" are
 * checked as required. The response is then built with the constructor, and copy() replaces only
 * the defaults whose flag is set. toJson writes all fourteen names in a fixed order, whether or
 * not a value is null.
 */
package `in`.calteria.others.http

import com.calteria.pojo.checkout.AgeConsentBlockerDetails
import com.calteria.pojo.checkout.NearByAddress
import com.calteria.pojo.checkout.SavingsBanner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.checkout.pojo.AgeConsentDetailsWidgetData
import `in`.calteria.checkout.pojo.TippingData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiGetPricingResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPricingResponse>("KotshiJsonAdapter(GetPricingResponse)") {

    /**
     * Decodes "pricing" as a list of lists of PricingItem, so the JSON must be an array of arrays,
     * for example [[itemA, itemB], [itemC]].
     */
    private val pricingAdapter: JsonAdapter<List<List<PricingItem>>> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(List::class.java, PricingItem::class.java)), emptySet(), "pricing")
    private val totalAmountAdapter: JsonAdapter<PricingItem?> = moshi.adapter(PricingItem::class.java,
            emptySet(), "totalAmount")
    private val nearByAddressAdapter: JsonAdapter<List<NearByAddress>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, NearByAddress::class.java),
      emptySet(),
      "nearByAddress")
    private val savingsBannerAdapter: JsonAdapter<SavingsBanner?> = moshi.adapter(
      SavingsBanner::class.java,
      emptySet(),
      "savingsBanner")
    private val ageConsentDetailsWidgetDataAdapter: JsonAdapter<AgeConsentDetailsWidgetData?> =
        moshi.adapter(
                AgeConsentDetailsWidgetData::class.java,
                emptySet(), "ageConsentDetailsWidgetData")
    private val ageConsentBlockerDetailsAdapter:
        JsonAdapter<AgeConsentBlockerDetails?> =
        moshi.adapter(
                AgeConsentBlockerDetails::class.java,
                emptySet(), "ageConsentBlockerDetails")

    private val deliveryRequestCheckAdapter:
        JsonAdapter<DeliveryRequestCheckData?> =
        moshi.adapter(
                DeliveryRequestCheckData::class.java,
                emptySet(), "deliveryRequestCheck")

    private val tippingDataAdapter:
        JsonAdapter<TippingData?> =
        moshi.adapter(
          TippingData::class.java,
          emptySet(), "tippingData")

    /**
     * The order of these names fixes the index that selectName returns, and each index must match
     * its branch in fromJson; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
      "pricing",
      "totalAmount",
      "metaString",
      "enable_upfront_pricing",
      "needMoreAddressDetails",
      "totalAmountStrikedText",
      "nearByAddress",
      "savingsBanner",
      "invoiceId",
      "ageConsentDetailsWidgetData",
      "ageConsentBlockerDetails",
      "deliveryRequestCheck",
      "tippingData",
      "doesUserNeedToCompleteProfile")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetPricingResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var errorBuilder: StringBuilder? = null
        // These flags record whether a key was read, separately from its value. A nullable value
        // alone cannot tell "absent" apart from "present as null". The local
        // needMoreAddressDetails is one of these flags; its value lives in
        // needMoreAddressDetailspricing.
        var enable_upfront_pricingSet = false
        var needMoreAddressDetails  =false
      var totalAmountStrikedTextIsSet = false
      var nearByAddressIsSet = false
      var savingsBannerSet = false
      var invoiceIdSet = false
      var ageConsentDetailsWidgetDataSet = false
      var ageConsentBlockerDetailsSet = false
      var deliveryRequestCheckDataSet = false
      var tippingDataSet = false
        // Only pricing and totalAmount are checked after the loop; every other value may end up
        // null or unset.
        var pricing: List<List<PricingItem>>? = null
        var totalAmount: PricingItem? = null
        var metaString: String? = null
        var enable_upfront_pricing = false
        var needMoreAddressDetailspricing: Boolean? = null
      var totalAmountStrikedText: String? = null
      var nearByAddress: List<NearByAddress>? = null
      var savingsBanner: SavingsBanner? = null
      var invoiceId: String? = null
      var ageConsentDetailsWidgetData: AgeConsentDetailsWidgetData? = null
      var ageConsentBlockerDetails: AgeConsentBlockerDetails? = null
      var deliveryRequestCheckData: DeliveryRequestCheckData? = null
      var tippingData: TippingData? = null
      var doesUserNeedToCompleteProfile: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pricing = pricingAdapter.fromJson(reader)
                }
                1 -> {
                    totalAmount = totalAmountAdapter.fromJson(reader)
                }
                2 -> {
                    // A JSON null for metaString is skipped, so metaString keeps whatever it held
                    // before, null if this is the first occurrence.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        metaString = reader.nextString()
                    }
                }
                // A JSON null is skipped without setting the flag, so "enable_upfront_pricing":
                // null behaves like an absent key and keeps the constructor default.
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        enable_upfront_pricing = reader.nextBoolean()
                        enable_upfront_pricingSet = true
                    }
                }
              4->{
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  needMoreAddressDetailspricing = reader.nextBoolean()
                }
                // The flag is set even when the value was null. For example,
                // "needMoreAddressDetails": null makes copy() store null instead of the default,
                // which differs from the handling of enable_upfront_pricing.
                needMoreAddressDetails = true
              }

              5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  // As with needMoreAddressDetails, an explicit null here still sets the flag, so
                  // the result holds null rather than the default.
                  totalAmountStrikedText = reader.nextString()
                }
                totalAmountStrikedTextIsSet = true
              }

              6 -> {
                // The nested adapter decides how a JSON null is read; whatever it returns, the
                // flag is set, so its result replaces the default.
                nearByAddress = nearByAddressAdapter.fromJson(reader)
                nearByAddressIsSet = true
              }

              7 -> {
                savingsBanner = savingsBannerAdapter.fromJson(reader)
                savingsBannerSet = true
              }
              8 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  // A null invoiceId is skipped but still marks the key as read, so the result's
                  // invoiceId becomes null.
                  invoiceId = reader.nextString()
                }
                invoiceIdSet = true
              }

              9 -> {
                // Cases 9 to 12 follow the nearByAddress pattern: the delegated adapter's result,
                // null included, overrides the constructor default.
                ageConsentDetailsWidgetData =
                    ageConsentDetailsWidgetDataAdapter.fromJson(reader)
                ageConsentDetailsWidgetDataSet = true
              }

              10 -> {
                ageConsentBlockerDetails =
                    ageConsentBlockerDetailsAdapter.fromJson(reader)
                ageConsentBlockerDetailsSet = true
              }

              11 -> {
                deliveryRequestCheckData =
                    deliveryRequestCheckAdapter.fromJson(reader)
                deliveryRequestCheckDataSet = true
              }

              12 -> {
                tippingData =
                    tippingDataAdapter.fromJson(reader)
                tippingDataSet = true
              }
              // No flag is kept here; the final elvis operator means both an absent key and a JSON
              // null keep the constructor default.
              13 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else doesUserNeedToCompleteProfile = reader.nextBoolean()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required members are checked before throwing, so when neither is present one
        // exception names both, followed by the reader's path.
        if (pricing == null) {
            errorBuilder = errorBuilder.appendNullableError("pricing")
        }
        if (totalAmount == null) {
            errorBuilder = errorBuilder.appendNullableError("totalAmount")
        }
        if (errorBuilder != null) {
            throw JsonDataException(
                    errorBuilder.append(" (at path ").append(reader.path).append(')')
                            .toString())
        }
        // Only pricing, totalAmount and metaString are passed to the constructor, so every other
        // property starts at the constructor's default before copy() applies the values that were
        // read.
        val result = GetPricingResponse(pricing!!, totalAmount!!, metaString)
        // Properties absent from the JSON keep the constructor's defaults.
        return result.copy(
                enable_upfront_pricing = if (enable_upfront_pricingSet)
                    enable_upfront_pricing else result.enable_upfront_pricing,
                needMoreAddressDetails = if (needMoreAddressDetails)
                  needMoreAddressDetailspricing else result.needMoreAddressDetails,
                totalAmountStrikedText = if (totalAmountStrikedTextIsSet)
                  totalAmountStrikedText else result.totalAmountStrikedText,
          nearByAddress = if (nearByAddressIsSet)
            nearByAddress else result.nearByAddress,
          savingsBanner = if (savingsBannerSet)
            savingsBanner else result.savingsBanner,
                invoiceId = if(invoiceIdSet)
                  invoiceId else result.invoiceId,
                ageConsentDetailsWidgetData =
                if (ageConsentDetailsWidgetDataSet) ageConsentDetailsWidgetData else
                  result.ageConsentDetailsWidgetData,
                ageConsentBlockerDetails =
                if(ageConsentBlockerDetailsSet)ageConsentBlockerDetails else
                  result.ageConsentBlockerDetails,
                deliveryRequestCheck =
          if(deliveryRequestCheckDataSet)deliveryRequestCheckData else
            result.deliveryRequestCheck,
                tippingData =
                if(tippingDataSet)tippingData else
                  result.tippingData,
                doesUserNeedToCompleteProfile = doesUserNeedToCompleteProfile ?: result.doesUserNeedToCompleteProfile
              )
    }

    /**
     * Writes every property on each call, with nested types delegated to the same adapters used
     * for reading, so the output uses the same member names that fromJson accepts.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetPricingResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("pricing")
        pricingAdapter.toJson(writer, value.pricing)
        writer.name("totalAmount")
        totalAmountAdapter.toJson(writer, value.totalAmount)
        writer.name("metaString")
        // Nullable strings and booleans go straight to writer.value; a null is passed to the
        // writer as null rather than being left out here.
        writer.value(value.metaString)
        writer.name("enable_upfront_pricing")
        writer.value(value.enable_upfront_pricing)
        writer.name("needMoreAddressDetails")
        writer.value(value.needMoreAddressDetails)
        writer.name("totalAmountStrikedText")
        writer.value(value.totalAmountStrikedText)
        writer.name("nearByAddress")
        nearByAddressAdapter.toJson(writer, value.nearByAddress)
        writer.name("savingsBanner")
        savingsBannerAdapter.toJson(writer, value.savingsBanner)
        writer.name("invoiceId")
        writer.value(value.invoiceId)
        writer.name("ageConsentDetailsWidgetData")
        ageConsentDetailsWidgetDataAdapter.toJson(writer, value.ageConsentDetailsWidgetData)
        writer.name("ageConsentBlockerDetails")
        ageConsentBlockerDetailsAdapter.toJson(writer, value.ageConsentBlockerDetails)
        writer.name("deliveryRequestCheck")
        deliveryRequestCheckAdapter.toJson(writer, value.deliveryRequestCheck)
        writer.name("tippingData")
        tippingDataAdapter.toJson(writer, value.tippingData)
        writer.name("doesUserNeedToCompleteProfile")
        // The object is closed only after all fourteen names are written; leaving out endObject
        // would leave the writer's nesting unbalanced for the enclosing value.
        writer.value(value.doesUserNeedToCompleteProfile)
        writer.endObject()
    }

}
