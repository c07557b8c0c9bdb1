/*
 * Holds a cart item's SKU id, variant id and variant name, mapped from snake_case JSON keys by
 * Moshi and passed between Android components as a Parcelable.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class CartItem(
    @Json(name = "sku_id")
    val skuId: String?,
    @Json(name = "variant_id")
    val variantId: String?,
    @Json(name = "variant_name")
    val variantName: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in constructor order; createFromParcel reads them back in that same
     * order, because a Parcel stores values by position, not by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.skuId)
        out.writeString(this.variantId)
        out.writeString(this.variantName)

    }

    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            // A null written by writeString comes back as null from readString, which the nullable
            // fields accept.
            return CartItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }

}
