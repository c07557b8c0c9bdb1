/*
 * Holds one PayPal button's display texts and its type, and lets Android carry it in a Parcel. It
 * writes the five fields in declaration order and reads them back in that same order.
 */
package com.calteria.payment.http

import android.os.Parcel
import android.os.Parcelable

data class PaypalButton(
    val title: String?,
    val subtitle1: String?,
    val sibTitle2: String?,
    val type: String,
    val buttonText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle1)
        parcel.writeString(sibTitle2)
        parcel.writeString(type)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds a PaypalButton from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaypalButton> {
        override fun createFromParcel(parcel: Parcel): PaypalButton {
            // The reads must follow writeToParcel's order exactly. Because type is non-null, a
            // null string at the fourth position throws NullPointerException.
            return PaypalButton(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaypalButton?> {
            return arrayOfNulls(size)
        }
    }

}
