/*
 * Holds a single card reference that maps to the JSON key card_reference and can be passed in a
 * Parcel as one string.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CardReferenceData(
        @Json(name = "card_reference")
        val cardReference: String
):Parcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<CardReferenceData> = object : Parcelable.Creator<CardReferenceData> {
                        override fun newArray(size: Int): Array<CardReferenceData?> = arrayOfNulls(size)
                        // Reads back the one string that writeToParcel writes. A null there throws
                        // because of the non-null assertion.
                        override fun createFromParcel(source: Parcel): CardReferenceData = CardReferenceData(
                                source.readString()!!

                        )
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(cardReference)
        }
}
