/*
 * Passes the profile update reply through a Parcel, so the reading constructor and writeToParcel
 * must keep one field order.
 */
package com.calteria.useronboarding.updateprofile.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UpdateProfileResponse(
        val code: String,
        val data: UpDateProfileData?,
        val error: String
) : Parcelable {
    /**
     * Reads in write order: code, then a presence flag, then the data fields only when the flag is
     * nonzero, then error.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            // A leading 0 marks absent data
            if (source.readInt() == 0) null else parcelableCreator<UpDateProfileData>().createFromParcel(source),
            source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * For null data this writes code, 0, error; otherwise it writes code, 1, then data's own
     * fields, then error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            data.writeToParcel(this, flags)
        }
        writeString(error)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateProfileResponse> = object : Parcelable.Creator<UpdateProfileResponse> {
            override fun createFromParcel(source: Parcel): UpdateProfileResponse = UpdateProfileResponse(source)
            override fun newArray(size: Int): Array<UpdateProfileResponse?> = arrayOfNulls(size)
        }
    }
}
