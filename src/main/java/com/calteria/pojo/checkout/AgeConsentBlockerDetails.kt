/*
 * Carries whether age consent is required, plus optional blocker data, and flattens both into a
 * Parcel and back. Each nullable field is written as a presence int (0 absent, 1 present) followed
 * by its value. The Creator reads them back in that same order.
 */
package com.calteria.pojo.checkout

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.checkout.pojo.AgeConsentDetailsBlockerData

public data class AgeConsentBlockerDetails(
    val ageConsentRequired: Boolean? = null,
    val ageConsentDetailsBlockerData: AgeConsentDetailsBlockerData? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Example: a false flag with no data writes 1, 0, 0, while a null flag writes only the single 0
   * for that field.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (this.ageConsentRequired == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (this.ageConsentRequired) 1 else 0)
    }
    if (this.ageConsentDetailsBlockerData == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.ageConsentDetailsBlockerData.writeToParcel(dest, flags)
    }
  }

  public class Creator : Parcelable.Creator<AgeConsentBlockerDetails> {
    override fun createFromParcel(parcel: Parcel): AgeConsentBlockerDetails {
      return  AgeConsentBlockerDetails(
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() != 0)
            AgeConsentDetailsBlockerData.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<AgeConsentBlockerDetails?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AgeConsentBlockerDetails> = Creator()
  }
}
