/*
 * Holds a nullable sku_id and variant_id pair that can be passed through an Android Parcel; the
 * static CREATOR field that Parcelable needs hands the work to the nested Creator.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CartDetails(@Json(name = "sku_id") val skuId: String?, @Json(name = "variant_id") val variantId: String?):
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(skuId)
        writeString(variantId)
    }

    class Creator : Parcelable.Creator<CartDetails> {
        /**
         * Reads in writeToParcel's order, skuId then variantId; reordering either side swaps the
         * two values.
         */
        override fun createFromParcel(inParcel: Parcel) = CartDetails(skuId = inParcel.readString(),
                                                                      variantId = inParcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<CartDetails?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDetails> = Creator()
    }
}
