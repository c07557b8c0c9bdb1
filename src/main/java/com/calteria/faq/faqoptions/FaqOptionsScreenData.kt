/*
 * Carries the FAQ screen's title and query info through a Bundle by hand-written Parcelable code.
 * writeToParcel writes the title and then lets FaqQueryInfo write its own fields, and
 * createFromParcel reads them back in that same order.
 */
package com.calteria.faq.faqoptions

import android.os.Parcel
import android.os.Parcelable

data class FaqOptionsScreenData(
        val title: String,
        val faqQueryInfo: FaqQueryInfo,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(title)
            // No marker separates the fields, so FaqQueryInfo.CREATOR must read exactly what this
            // call writes.
            faqQueryInfo.writeToParcel(parcel, i)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FaqOptionsScreenData> = object :
                Parcelable.Creator<FaqOptionsScreenData> {
                override fun createFromParcel(parcel: Parcel): FaqOptionsScreenData {
                    return FaqOptionsScreenData(
                        parcel.readString()!!,
                        FaqQueryInfo.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(i: Int): Array<FaqOptionsScreenData?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
