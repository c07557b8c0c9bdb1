/*
 * Holds a safety header and its card list and serves them through SafetyCheckData. It flattens
 * itself into a Parcel as the header, then the card count, then each card, and the creator reads
 * them back in that same order.
 */
package com.calteria.components.postorder

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.BaseItem
import safety.SafetyCheckData
import safety.SafetyHeader

data class SafetyInfo(val header: SafetyItemsHeader, val infoCards: List<SafetyInfoCards>) : BaseItem(),
    SafetyCheckData, Parcelable {


    override fun header(): SafetyHeader {
        return header
    }

    override fun list(): List<safety.SafetyInfoCards> {
        return infoCards
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        header.writeToParcel(out, flags)
        out.writeInt(infoCards.size)
        infoCards.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SafetyInfo> {
        override fun createFromParcel(parcel: Parcel): SafetyInfo {
            val header = SafetyItemsHeader.CREATOR.createFromParcel(parcel)
            val list = arrayListOf<SafetyInfoCards>()
            // The count is read once, before the loop starts, so exactly as many cards are read as
            // writeToParcel wrote; a count of 0 gives an empty list.
            for (i in 0.until(parcel.readInt())) {
                list.add(SafetyInfoCards.CREATOR.createFromParcel(parcel))
            }
            return SafetyInfo(header, list)
        }

        override fun newArray(size: Int): Array<SafetyInfo?> {
            return arrayOfNulls(size)
        }
    }

}
