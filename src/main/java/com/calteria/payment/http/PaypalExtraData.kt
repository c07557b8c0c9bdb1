/*
 * Carries a link flag, a title and an optional list of buttons, and Gson maps the JSON key "list"
 * to buttons. writeToParcel writes isLinked as an int, then the title, then a 1/0 presence flag,
 * and when the list exists, its count followed by each button. createFromParcel reads in exactly
 * that order and uses PaypalButton's own parcel code for each button, so the two methods must
 * change together.
 */
package com.calteria.payment.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaypalExtraData(
    val isLinked: Boolean,
    val title: String?,
    @SerializedName("list")
    val buttons: List<PaypalButton>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaypalExtraData> {
        override fun createFromParcel(parcel: Parcel): PaypalExtraData {
            // Any nonzero int reads as true, which matches the 1 or 0 written below.
            val isLinked = parcel.readInt() != 0
            val title = parcel.readString()
            // A presence flag of 0 restores null, so a missing list stays distinct from an empty
            // one. For example, flag 1 with count 0 gives an empty list.
            val list = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val count = parcel.readInt()
                    // Each button reads its five strings from the same parcel in turn, so count
                    // must equal the number of buttons actually written.
                    List(count) { PaypalButton.CREATOR.createFromParcel(parcel) }
                }
            }
            return PaypalExtraData(isLinked, title, list)
        }

        override fun newArray(size: Int): Array<PaypalExtraData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val paypalBtns = buttons
        parcel.writeInt(if (isLinked) 1 else 0)
        parcel.writeString(title)
        if (paypalBtns != null) {
            parcel.writeInt(1)
            val count = paypalBtns.size
            parcel.writeInt(count)
            // Buttons are written directly rather than through writeParcelable, so no class name
            // is stored and the reader needs none.
            for (ii in 0..paypalBtns.lastIndex) {
                paypalBtns[ii].writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
