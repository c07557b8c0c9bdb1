/*
 * Address list response that also carries stale cart data. Gson and Moshi map that data from the
 * "staleCartData" key. The class is parcelled by hand, so the writer and the Creator must agree on
 * the field order.
 */
package `in`.calteria.location.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.homepage.network.api.CartInfoResponseData

data class GetAddressData(
    @Json(name = "staleCartData")
    @SerializedName("staleCartData")
    val cartInfoResponseData: CartInfoResponseData?,
    val addresses: List<Addresses>?,
    val error: String?,
) : Parcelable {

    // Stale cart data is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetAddressData

        if (addresses != other.addresses) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = addresses?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes in this order: a null flag for cart data, then a null flag, size and entries for the
     * addresses, then the error string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cartInfoResponseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Cart data is written inline without a class name, so the reader must use
            // CartInfoResponseData's own creator.
            cartInfoResponseData.writeToParcel(parcel, flags)
        }
        // For example, two addresses are written as 1, 2 and then two parcelables, while a null
        // list is a single 0.
        if (addresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            for (address in addresses) {
                // writeParcelable stores each address's class name, which readParcelable later
                // resolves with this class's loader.
                parcel.writeParcelable(address, flags)
            }
        }
        parcel.writeString(error)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GetAddressData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GetAddressData {
            // Reads fields in exactly the order writeToParcel wrote them. A 0 flag means the value
            // was null.
            val cartInfoResponseData =
                if (parcel.readInt() == 0) null else parcelableCreator<CartInfoResponseData>().createFromParcel(parcel)
            var addresses: ArrayList<Addresses?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                addresses = ArrayList(size)
                repeat(size) {
                    addresses.add(parcel.readParcelable(GetAddressData::class.java.classLoader))
                }
            }
            // The error string is read last, matching its write position.
            return GetAddressData(cartInfoResponseData, addresses as List<Addresses>?, parcel.readString())
        }

        override fun newArray(size: Int): Array<GetAddressData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAddressData> = Creator()
    }

}
