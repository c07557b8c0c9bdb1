/*
 * A Parcelable card summary holding a masked number, an image resource id, a brand and a bank.
 * writeToParcel and CREATOR must read and write the fields in the same order: string, int, string,
 * string.
 */
package com.calteria.newpayments.utils

import android.os.Parcel
import android.os.Parcelable

data class CardDataQP(val maskedNumber: String,
                      val imageSource: Int,
                      val cardBrand: String,
                      val cardBank: String) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flag: Int) {
    parcel.writeString(maskedNumber)
    parcel.writeInt(imageSource)
    parcel.writeString(cardBrand)
    parcel.writeString(cardBank)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CardDataQP> = object : Parcelable.Creator<CardDataQP> {
      override fun createFromParcel(parcel: Parcel): CardDataQP {
        // Each readString result is asserted non-null, so a parcel holding a null string for any
        // of the three string fields throws here.
        return CardDataQP(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<CardDataQP?> {
        return arrayOfNulls(size)
      }
    }
  }

}
