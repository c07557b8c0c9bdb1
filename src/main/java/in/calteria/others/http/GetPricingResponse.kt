/*
 * Carries a checkout pricing response between Android components, either by Java serialization or
 * by a hand-written Parcel layout. writeToParcel writes every field in a fixed order and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together. Lists are written with a length prefix, and each nullable nested object or
 * nullable Boolean is preceded by a presence int (0 for null, 1 for present). Nested objects
 * delegate to their own writeToParcel and creators, so their layouts are embedded inline in this
 * one.
 */
package `in`.calteria.others.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.checkout.AgeConsentBlockerDetails
import com.calteria.pojo.checkout.NearByAddress
import com.calteria.pojo.checkout.SavingsBanner
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.checkout.pojo.AgeConsentDetailsWidgetData
import `in`.calteria.checkout.pojo.TippingData
import java.io.Serializable

data class GetPricingResponse(
    val pricing: List<List<PricingItem>>,
    val totalAmount: PricingItem,
    val metaString: String?,
    val enable_upfront_pricing: Boolean = false,
    val needMoreAddressDetails: Boolean? = null,
    val totalAmountStrikedText: String? = null,
    val nearByAddress: List<NearByAddress>? = null,
    val savingsBanner: SavingsBanner? = null,
    val invoiceId: String? = null,
    val ageConsentDetailsWidgetData: AgeConsentDetailsWidgetData? = null,
    val ageConsentBlockerDetails: AgeConsentBlockerDetails? = null,
    val deliveryRequestCheck:DeliveryRequestCheckData? = null,
    val tippingData: TippingData? = null,
    val doesUserNeedToCompleteProfile: Boolean = false
) : Serializable, Parcelable {
    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The nested pricing list is written as the outer count, then each row's count followed by its
     * items; for example [[a, b], [c]] becomes 2, 2, a, b, 1, c.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(pricing.size)
        for (pricingItemList in pricing) {
            writeInt(pricingItemList.size)
            pricingItemList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        totalAmount.writeToParcel(parcel, flags)
        writeString(metaString)
        writeInt(if (enable_upfront_pricing) 1 else 0)
        // This is a three-state Boolean: null writes a single 0, true writes 1 then 1, and false
        // writes 1 then 0, so the reader takes a second int only after seeing 1.
        if (needMoreAddressDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (needMoreAddressDetails) 1 else 0)
        }
        // writeString accepts null on its own, so the plain strings need no presence flag, unlike
        // the nested objects.
        writeString(totalAmountStrikedText)
        if (nearByAddress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(nearByAddress.size)
            nearByAddress.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (savingsBanner == null) {
            writeInt(0)
        } else {
            writeInt(1)
            savingsBanner.writeToParcel(parcel, flags)
        }
        writeString(invoiceId)
        if (ageConsentDetailsWidgetData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ageConsentDetailsWidgetData.writeToParcel(parcel, flags)
        }
        if (ageConsentBlockerDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ageConsentBlockerDetails.writeToParcel(parcel, flags)
        }
        if (deliveryRequestCheck == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryRequestCheck.writeToParcel(parcel, flags)
        }
        if (tippingData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tippingData.writeToParcel(parcel, flags)
        }
        // This field must stay last to match the final read in createFromParcel.
        writeInt(if (doesUserNeedToCompleteProfile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetPricingResponse> {
            // Reads must mirror the write order exactly; one missing or extra read shifts every
            // later field and corrupts the rest of the object.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val pricingSize = readInt()
                val mainPricingItemList = mutableListOf<List<PricingItem>>()
                for (i in 0 until pricingSize) {
                    val pricingItemList = mutableListOf<PricingItem>()
                    val pricingItemListSize = readInt()
                    // The inner i shadows the outer one; neither index is used, and the loops only
                    // count rows and items.
                    for (i in 0 until pricingItemListSize) {
                        pricingItemList.add(PricingItem.CREATOR.createFromParcel(this))
                    }
                    mainPricingItemList.add(pricingItemList)
                }

                val totalAmount = PricingItem.CREATOR.createFromParcel(this)

                val metaString = readString()

                val isUpFrontPricingEnable = readInt() != 0

                // The value int is read only in the else branch, after the presence int turned out
                // nonzero, matching the one-or-two-int layout written above.
                val needMoreAddressDetails =
                    if (readInt() == 0) null else readInt() != 0

                val totalAmountStrikedText =
                    readString()

                val nearByAddress =
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val nearByAddress = arrayListOf<NearByAddress>()
                        for (i in 0 until size) {
                            nearByAddress.add(NearByAddress.CREATOR.createFromParcel(this))
                        }

                        nearByAddress
                    }

                val savingsBanner =
                    if (readInt() == 0) null else SavingsBanner.CREATOR.createFromParcel(this)

                val invoiceId = readString()

                val ageConsentDetailsWidgetData =
                    if (readInt() == 0) null else AgeConsentDetailsWidgetData.CREATOR.createFromParcel(this)

                val ageConsentBlockerDetails= if (readInt() == 0) null else AgeConsentBlockerDetails.CREATOR.createFromParcel(this)

                val deliveryRequestCheck = if(readInt() == 0) null else DeliveryRequestCheckData.CREATOR.createFromParcel(this)

                // TippingData is obtained through kotlinx.parcelize's parcelableCreator instead of
                // a CREATOR field, but it still consumes the bytes that TippingData.writeToParcel
                // produced.
                val tippingData = if (readInt() == 0) null else parcelableCreator<TippingData>().createFromParcel(this)
                val doesUserNeedToCompleteProfile = readInt() != 0
                // The rebuilt lists are mutable instances exposed only through the read-only List
                // types of the constructor.
                GetPricingResponse(
                    pricing = mainPricingItemList,
                    totalAmount = totalAmount,
                    metaString = metaString,
                    enable_upfront_pricing = isUpFrontPricingEnable,
                    needMoreAddressDetails = needMoreAddressDetails,
                    totalAmountStrikedText = totalAmountStrikedText,
                    nearByAddress = nearByAddress,
                    savingsBanner = savingsBanner,
                    invoiceId = invoiceId,
                    ageConsentDetailsWidgetData = ageConsentDetailsWidgetData,
                    ageConsentBlockerDetails = ageConsentBlockerDetails,
                    deliveryRequestCheck = deliveryRequestCheck,
                    tippingData = tippingData,
                    doesUserNeedToCompleteProfile = doesUserNeedToCompleteProfile
                )
            }

            // This lets Parcel build typed arrays of this class, with every slot starting as null.
            override fun newArray(size: Int) = arrayOfNulls<GetPricingResponse?>(size)
        }
    }
}
