/*
 * Wraps a DDDInfo for showing a bottom sheet. Parcelling is handed entirely to DDDInfo, which
 * writes its fields straight into this parcel and reads them back through DDDInfo.CREATOR. type()
 * always returns the fixed constant.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedtasktracking.data.remotemodels.DDDInfo

data class ShowDDDInfoBottomSheet(
  val dddInfo: DDDInfo
) : HomeScreenAction() {
  companion object {
    const val TYPE = "DDD_INFO_BOTTOMSHEET"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ShowDDDInfoBottomSheet> {
      override fun createFromParcel(parcel: Parcel): ShowDDDInfoBottomSheet {
        // No header is written ahead of the wrapped object, so the parcel layout is exactly
        // DDDInfo's own.
        return ShowDDDInfoBottomSheet(DDDInfo.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<ShowDDDInfoBottomSheet?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun type(): String {
    return TYPE
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // flags pass through unchanged to the nested writer.
    dddInfo.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }
}
