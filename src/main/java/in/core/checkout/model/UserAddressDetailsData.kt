/*
 * Holds the user's address widget for checkout: address, ETA, slot and drop data, mapped from JSON
 * keys by the @Json names. It is exposed through the HomeScreenWidget and AddressWidgetData
 * interfaces. The accessor methods hand the stored properties to those interfaces, and styling
 * falls back to an all-null CustomStyling. Parcel support is written by hand: writeToParcel and
 * UserAddressDetailsCreator.createFromParcel walk the properties in the same order, so any new
 * property must be added at the same position in both.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import hd.AddressWidgetData
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class UserAddressDetailsData(
    @Json(name = "address_info")
    val addressInfo: AddressInfo,
    @Json(name = "eta_info")
    override val etaInfo: EtaInfo?,
    @Json(name = "eta_text")
    val etaText: SpanText?,
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "slots_info")
    val checkoutSlotInfo: CheckoutSlotInfo,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "USER_ADDRESS_DETAILS_DATA",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?,
    var isDeliveryOptionsAvailable: Boolean = false,
    @Json(name = "image_url")
    override val imageUrl: String? = null,
    @Json(name = "is_eta_hidden")
    override val isEtaHidden: Boolean = false,
    @Json(name = "drop_data")
    override val dropData: DropData = DropData()
) : HomeScreenWidget, Parcelable, AddressWidgetData {
    override fun etaInfo(): EtaInfo? = etaInfo
    override fun etaText(): SpanText? = etaText
    override fun iconUrl(): String = iconUrl
    override fun checkoutSlotInfo(): CheckoutSlotInfo = checkoutSlotInfo

    /**
     * Delegates to the nearby addresses inside addressInfo rather than storing a list of its own.
     */
    override fun getAddressList() = addressInfo.nearbyAddresses
    override fun deliveryOptionsAvailable(): Boolean = isDeliveryOptionsAvailable

    /**
     * Callers always get a non-null styling; a missing one becomes a CustomStyling with every part
     * null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(
            padding = null,
            margin = null,
            roundedCorners = null,
            background = null,
            border = null
        )
    }

    /**
     * 0 means the parcel contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddressDetailsData> = UserAddressDetailsData.UserAddressDetailsCreator()
    }
    class UserAddressDetailsCreator : Parcelable.Creator<UserAddressDetailsData> {
        override fun createFromParcel(parcel: Parcel): UserAddressDetailsData {
            val addressInfo : AddressInfo = (AddressInfo.CREATOR.createFromParcel(parcel))
            // Each nullable parcelable is preceded by an int flag: 0 means null, and any other
            // value means the object follows.
            val etaInfo : EtaInfo? = (if (parcel.readInt() == 0) null else EtaInfo.CREATOR.createFromParcel(parcel))
            val etaText : SpanText? = (if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel))
            // writeToParcel always writes iconUrl, which is non-null, so the value read here is
            // expected to be present.
            val iconUrl : String = (parcel.readString()!!)
            val checkoutSlotInfo : CheckoutSlotInfo = (CheckoutSlotInfo.CREATOR.createFromParcel(parcel))
            // disabled is tri-state: flag 0 gives null, and otherwise a second int gives the
            // Boolean, so 1 then 0 reads as false.
            val disabled : Boolean? = (if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            val viewTypeForBaseAdapter : String? = (parcel.readString())
            // The presence flag is followed by the entry count and then the key and value pairs.
            // For example, {"a":"1"} arrives as 1, 1, "a", "1", and the LinkedHashMap keeps the
            // written order.
            val eventMeta : Map<String, String>? = (if (parcel.readInt() == 0) null else run {val count = parcel.readInt() ; val result = LinkedHashMap<String?, String?>(count) ; repeat(count) { result.put(parcel.readString(), parcel.readString()) } ; result as Map<String, String>})
            val styling : CustomStyling? = (if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel))
            val isDeliveryOptionsAvailable : Boolean = parcel.readInt() != 0
            val imageUrl : String? = parcel.readString()
            val isEtaHidden : Boolean = parcel.readInt() != 0
            // DropData's creator comes from kotlinx.parcelize rather than from a CREATOR field,
            // matching the writeToParcel call made on it.
            val dropData : DropData = parcelableCreator<DropData>().createFromParcel(parcel)
            return UserAddressDetailsData(addressInfo = addressInfo, etaInfo = etaInfo, etaText = etaText, iconUrl = iconUrl, checkoutSlotInfo = checkoutSlotInfo, disabled = disabled, viewTypeForBaseAdapter = viewTypeForBaseAdapter, eventMeta = eventMeta, styling = styling, isDeliveryOptionsAvailable = isDeliveryOptionsAvailable, imageUrl = imageUrl, isEtaHidden = isEtaHidden, dropData = dropData)
        }
        override fun newArray(size: Int): Array<UserAddressDetailsData?> = arrayOfNulls(size)
    }

    /**
     * The field order and the 0/1 presence flags must match createFromParcel exactly, or every
     * later read picks up the wrong bytes.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        addressInfo.writeToParcel(output, flags)
        if (etaInfo == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            etaInfo.writeToParcel(output, flags)
        }
        if (etaText == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            etaText.writeToParcel(output, flags)
        }
        output.writeString(iconUrl)
        checkoutSlotInfo.writeToParcel(output, flags)
        if (disabled == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(if (disabled) 1 else 0)
        }
        output.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(eventMeta.size)
            // Entries are written by position in the map's iteration order, and the reader
            // restores that order in a LinkedHashMap.
            repeat(eventMeta.size) { output.writeString(eventMeta.entries.elementAt(it).key) ; output.writeString(eventMeta.entries.elementAt(it).value) }
        }
        if (styling == null) {output.writeInt(0)
        } else {
            output.writeInt(1)
            styling.writeToParcel(output, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false.
        output.writeInt(if (isDeliveryOptionsAvailable) 1 else 0)
        output.writeString(imageUrl)
        output.writeInt(if (isEtaHidden) 1 else 0)
        dropData.writeToParcel(output, flags)
    }
}
