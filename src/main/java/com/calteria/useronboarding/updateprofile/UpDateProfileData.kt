/*
 * Parcelable profile payload of first name, last name and email strings.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpDateProfileData(val first_name: String, val last_name:String, val email: String): Parcelable{}
