/*
 * Parcelable server reply pairing a code and error string with the updated profile data.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateProfileResponse(
    val code: String,
    val data: UpDateProfileData,
    val error: String
) : Parcelable
