/*
 * Carries the first name, last name, email and mpi values handed to the profile fragment through
 * its arguments, flattened into a Parcel as four strings in a fixed order.
 */
package com.calteria.useronboarding.fragments

import android.os.Parcel
import android.os.Parcelable

data class UserProfileCreationScreenData(
        val firstName: String?,
        val lastName: String?,
        val emailId: String?,
        val mpi: String?
) : Parcelable {
  /**
   * Reads in the same order writeToParcel writes, so reordering either side would swap values;
   * null strings survive the round trip.
   */
  constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(emailId)
    parcel.writeString(mpi)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserProfileCreationScreenData> {
    override fun createFromParcel(parcel: Parcel): UserProfileCreationScreenData {
      return UserProfileCreationScreenData(parcel)
    }

    override fun newArray(size: Int): Array<UserProfileCreationScreenData?> {
      return arrayOfNulls(size)
    }
  }
}
