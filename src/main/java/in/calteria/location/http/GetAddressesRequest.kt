/*
 * Request body for fetching addresses, carrying optional cart data under the "cart_data" key for
 * Gson and Moshi. It is parcelled by hand as a null flag followed by the cart data.
 */
package `in`.calteria.location.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.homepage.network.api.CartInfoRequestData

data class GetAddressesRequest(
    @Json(name = "cart_data")
    @SerializedName("cart_data")
    val cartInfoRequestData: CartInfoRequestData?,
) : Parcelable {

    /**
     * A 0 means null cart data. A 1 is followed by the cart data written inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cartInfoRequestData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartInfoRequestData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GetAddressesRequest> {
        /**
         * Reads the flag first, then the cart data only when the flag is not 0, mirroring
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): GetAddressesRequest = GetAddressesRequest(
            if (parcel.readInt() == 0) null else parcelableCreator<CartInfoRequestData>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<GetAddressesRequest?> = arrayOfNulls(size)
    }

    /**
     * Exposed as a static CREATOR field, which Android requires for unparcelling.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAddressesRequest> = Creator()
    }

}
