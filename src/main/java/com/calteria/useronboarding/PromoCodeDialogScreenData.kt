/*
 * Makes referral landing data parcelable by handing the parcel to that data's own parceling; no
 * extra fields are written, so the parcel matches ReferralLandingData exactly.
 */
package com.calteria.useronboarding

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.profile.ReferralLandingData

data class PromoCodeDialogScreenData(val data: ReferralLandingData) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeDialogScreenData> {
        override fun createFromParcel(parcel: Parcel): PromoCodeDialogScreenData {
            // Reading must mirror writeToParcel, so it gives the parcel at its current position
            // straight to ReferralLandingData's creator.
            return PromoCodeDialogScreenData(ReferralLandingData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PromoCodeDialogScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
