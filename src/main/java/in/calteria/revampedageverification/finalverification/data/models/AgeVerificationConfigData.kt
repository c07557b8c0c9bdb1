/*
 * Carries the profile-page configuration across Android parcels. Its whole parcel form is just the
 * nested ProfilePageConfig's own bytes, which writeToParcel writes and the secondary constructor
 * reads back through that type's CREATOR. It writes no header or null flag of its own.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgeVerificationConfigData(
  @SerializedName("profile_page") val profilePage: ProfilePageConfig
) : Parcelable {

  constructor(parcel: Parcel) : this(
    ProfilePageConfig.CREATOR.createFromParcel(parcel)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    profilePage.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AgeVerificationConfigData> {
    override fun createFromParcel(parcel: Parcel): AgeVerificationConfigData {
      return AgeVerificationConfigData(parcel)
    }

    override fun newArray(size: Int): Array<AgeVerificationConfigData?> {
      return arrayOfNulls(size)
    }
  }
}
