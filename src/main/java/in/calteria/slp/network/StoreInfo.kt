/*
 * Holds store details that can be converted by kotlinx.serialization and also passed through an
 * Android Parcel by hand-written code. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so any change to one side must
 * be mirrored in the other. Nullable non-string values are preceded by an int flag: 0 means null,
 * 1 means a value follows.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoreInfo(
    val storeName: String?,
    val rating: String?,
    val deliveryPriceText: DeliveryPriceText?,
    val etaText: String?,
    val searchText: String?,
    val showVneFilter: Boolean?,
    val storeLocality: String?,
    val storeSpecialityText: String?,
    val dzid: String,
    val cityId: Int?,
    val tncUrl: String?,
    val searchGhostText: String?,
    val fssaiLicenseNo: String?,
    val merchantDetails: List<StoreDetails>?,
    val widgets: List<CalteriaWidget>?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeString(rating)
        // The reader checks for a 0 flag and, on seeing one, skips reading a DeliveryPriceText
        // body.
        if (deliveryPriceText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPriceText.writeToParcel(parcel, flags)
        }
        parcel.writeString(etaText)
        parcel.writeString(searchText)
        if (showVneFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0, and the reader maps any nonzero int back to true.
            parcel.writeInt(if (showVneFilter) 1 else 0)
        }
        parcel.writeString(storeLocality)
        parcel.writeString(storeSpecialityText)
        // dzid has no presence flag because it is non-null, and the reader asserts this with !!.
        parcel.writeString(dzid)
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        parcel.writeString(tncUrl)
        parcel.writeString(searchGhostText)
        parcel.writeString(fssaiLicenseNo)

        if (merchantDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader can size its list and loop. For
            // example, two merchants are written as 1, 2, then two records.
            parcel.writeInt(merchantDetails.size)
            merchantDetails.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (widgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgets.size)
            widgets.forEach {
                // Widgets use writeParcelable, unlike the merchants, which are written inline, so
                // the reader must use readParcelable.
                parcel.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInfo> = Creator()
    }

    class Creator : Parcelable.Creator<StoreInfo> {
        override fun createFromParcel(parcel: Parcel) = StoreInfo(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DeliveryPriceText.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<StoreDetails>(size).apply {
                    repeat(size) {
                        add(StoreDetails.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<CalteriaWidget>(size).apply {
                    repeat(size) {
                        // StoreInfo's class loader is used to load each widget's class.
                        add(parcel.readParcelable(StoreInfo::class.java.classLoader))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<StoreInfo>(size)
    }
}
