/*
 * A Parcelable card record holding the number, optional token and name, expiry month and year,
 * holder name, CVV and brand. writeToParcel writes all eight fields as strings in declaration
 * order, and createFromParcel must read them back in that same order.
 */
package com.calteria.newpayments.utils

import android.os.Parcel
import android.os.Parcelable

data class CardDetails(val cardNumber: String,
                       val cardToken: String?,
                       val cardName: String?,
                       val cardExpiryMonth: String,
                       val cardExpiryYear: String,
                       val nameOnCard: String,
                       val cvv: String,
                       val cardBrand: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(cardNumber)
        // cardToken and cardName may be null; writeString records a null, and it is read back as
        // null.
        parcel.writeString(cardToken)
        parcel.writeString(cardName)
        parcel.writeString(cardExpiryMonth)
        parcel.writeString(cardExpiryYear)
        parcel.writeString(nameOnCard)
        parcel.writeString(cvv)
        parcel.writeString(cardBrand)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CardDetails> = object: Parcelable.Creator<CardDetails> {
            override fun createFromParcel(parcel: Parcel): CardDetails {
                // The reads follow the write order. Only the second and third values may be null.
                // The other six use !!, so a null in any of them throws.
                return CardDetails(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CardDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

}
