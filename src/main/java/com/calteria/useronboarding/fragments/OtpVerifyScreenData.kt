/*
 * Carries the phone number and an optional name and email to the OTP screen as a Parcelable,
 * written and read back in one fixed field order.
 */
package com.calteria.useronboarding.fragments

import android.os.Parcel
import android.os.Parcelable

data class OtpVerifyScreenData(val mobileNumber:String,val userName:String?,val userMail:String?):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNumber)
        parcel.writeString(userName)
        parcel.writeString(userMail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpVerifyScreenData> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyScreenData {
            // Reads back in the same order writeToParcel wrote the fields; a null mobile number in
            // the parcel throws on the !! assertion.
            return OtpVerifyScreenData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtpVerifyScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
