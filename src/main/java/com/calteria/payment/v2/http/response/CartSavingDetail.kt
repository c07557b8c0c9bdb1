/*
 * Carries one cart-savings banner (title text, background colour, optional icon and value) and
 * copies it through a Parcel in a fixed order: the title's own fields first, then three strings.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CartSavingDetail(
        val title: CartSavingText,
        @Json(name = "bg_color")val backgroundColor: String,
        @Json(name = "icon_url") val iconUrl: String?,
        @Json(name = "value") val savingsOnCart: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title writes its fields inline, so the reader must call
        // CartSavingText.createFromParcel before reading the strings.
        title.writeToParcel(parcel, flags)
        parcel.writeString(backgroundColor)
        parcel.writeString(iconUrl)
        parcel.writeString(savingsOnCart)
    }

    companion object CREATOR : Parcelable.Creator<CartSavingDetail> {
        override fun createFromParcel(parcel: Parcel): CartSavingDetail {
            // Only backgroundColor is asserted non-null; iconUrl and savingsOnCart may come back
            // as null.
            return CartSavingDetail(CartSavingText.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CartSavingDetail?> {
            return Array(size) { null }
        }
    }
}
