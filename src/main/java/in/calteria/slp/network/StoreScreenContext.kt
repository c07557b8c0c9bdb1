/*
 * Holds the store screen's context, both as a kotlinx-serializable value and as an Android
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle fields in the same order. The
 * nullable list and location carry an int flag before their data, while strings and the string
 * list rely on Parcel's own null handling.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * For JSON, prevPageStockOutLevel uses the key prevPageStockoutLevel, which has a lowercase o.
 */
@Serializable
data class StoreScreenContext(
        val discountOptions: List<DiscountOptions>?,
        val landingFrom: String?,
        val subTag: String?,
        val searchText: String?,
        @SerialName("prevPageStockoutLevel")
        val prevPageStockOutLevel: String?,
        val iconReferenceId: String? = null,
        var dzid: String? = null,
        val exclusiveOfferIds: List<String>?,
        val location: UserLocation? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a presence flag (0 = null, 1 = present)
        if (discountOptions == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The count follows the flag so the reader can size its list and loop exactly that
            // many times. For example, two options write 1, 2, then two option records.
            dest.writeInt(discountOptions.size)
            discountOptions.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(landingFrom)
        dest.writeString(subTag)
        dest.writeString(searchText)
        dest.writeString(prevPageStockOutLevel)
        dest.writeString(iconReferenceId)
        dest.writeString(dzid)
        dest.writeStringList(exclusiveOfferIds)
        if (location == null) dest.writeInt(0) else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreScreenContext> {

            // The arguments are positional, so the reads follow the constructor order, which
            // matches the write order.
            override fun createFromParcel(parcel: Parcel) = StoreScreenContext(
                    parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        ArrayList<DiscountOptions>(size).also { list ->
                            repeat(size) {
                                list.add(DiscountOptions.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.takeIf {
                        // This readInt consumes the location flag. Zero gives null and reads
                        // nothing more.
                        parcel.readInt() != 0
                    }?.let {
                        UserLocation.CREATOR.createFromParcel(it)
                    }
            )

            override fun newArray(size: Int) = arrayOfNulls<StoreScreenContext>(size)
        }
    }
}
