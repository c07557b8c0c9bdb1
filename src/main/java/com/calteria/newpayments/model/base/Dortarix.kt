/*
 * Holds an optional cred and an optional card reference, mapped from the JSON keys "cred" and
 * "card", and moves them across Android Parcels. Each field is written as an int presence flag (1
 * or 0) followed by its own parcel payload when it is present. The Parcel constructor reads them
 * back in the same order, so writes and reads must stay in step.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.Json

data class Dortarix(
    @Json(name = "cred")
    val cred: Cred?,
    @Json(name = "card")
    val cardReferenceData: CardReferenceData?,
): Parcelable {
    /**
     * A nonzero flag means a payload follows. A zero flag yields null, and nothing more is read
     * for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcelableCreator<Cred>().createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) CardReferenceData.CREATOR.createFromParcel(parcel) else null })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cred != null) {
            parcel.writeInt(1)
            cred.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (cardReferenceData != null) {
            parcel.writeInt(1)
            cardReferenceData.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Dortarix> {
        override fun createFromParcel(parcel: Parcel): Dortarix {
            return Dortarix(parcel)
        }

        override fun newArray(size: Int): Array<Dortarix?> {
            return arrayOfNulls(size)
        }
    }
}
