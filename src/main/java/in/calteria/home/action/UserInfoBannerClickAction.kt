/*
 * Home screen action pairing a funnel id with bottom sheet screen data; its parcel form puts that
 * data's own parcel fields right after the funnel id string.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.store.data.UserInfoBottomSheetScreenData

data class UserInfoBannerClickAction constructor(
    @Json(name = "funnelId") val funnelId: String,
    val data: UserInfoBottomSheetScreenData
) : HomeScreenAction() {

  companion object {
    const val TYPE = "BOTTOMSHEET"

    @JvmField
    val CREATOR: Parcelable.Creator<UserInfoBannerClickAction> = object : Parcelable
    .Creator<UserInfoBannerClickAction> {
      // Reads the funnel id first, then lets the data class's CREATOR read the rest from the same
      // parcel, mirroring the order in writeToParcel.
      override fun createFromParcel(parcel: Parcel) = UserInfoBannerClickAction(
          funnelId = parcel.readString(),
          data = UserInfoBottomSheetScreenData.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) =
          arrayOfNulls<UserInfoBannerClickAction>(size)
    }
  }

  override fun type() = TYPE

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(funnelId)
      data.writeToParcel(out, flags)
    }
  }
}
