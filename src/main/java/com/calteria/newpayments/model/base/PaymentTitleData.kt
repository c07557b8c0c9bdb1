/*
 * Holds display text with an optional list of CalteriaSpan styling entries and parcels it with a
 * hand-written layout. writeToParcel emits a presence flag, then, when spans exist, their count
 * and each span, and then the text; createFromParcel reads the same sequence, so the two must stay
 * in step.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import `in`.core.ui.CalteriaSpan

data class PaymentTitleData(
    val span: List<CalteriaSpan>?,
    val text: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentTitleData> {
            override fun createFromParcel(parcel: Parcel): PaymentTitleData {
                return PaymentTitleData(
                    span = parcel.let {
                        // A 0 flag means span was null; an empty list is written as flag 1 with
                        // count 0 and is read back as an empty list, so null and empty stay
                        // distinct.
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ArrayList<CalteriaSpan>().apply {
                                repeat(parcel.readInt()) {
                                    add(
                                        CalteriaSpan.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        }
                    },
                    text = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentTitleData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        span?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // text comes last in the layout, and a null read back for it would fail the !! assertion
        // in createFromParcel.
        parcel.writeString(text)
    }
}
