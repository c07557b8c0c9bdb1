/*
 * Wraps a response code, optional ConfirmAccountDeletionData and optional error text so they can
 * be put in a Parcel. Writer and Creator share one layout: code, a presence int, the data if
 * present, then error.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmAccountDeletionResponse(
  val code:String,
  val data:ConfirmAccountDeletionData?,
  val error:String?
):Parcelable{

  override fun describeContents() =0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    // presence flag before the optional data
    if (data == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      data.writeToParcel(dest, flags)
    }
    dest.writeString(error)
  }


  class Creator : Parcelable.Creator<ConfirmAccountDeletionResponse> {
    override fun createFromParcel(parcel: Parcel): ConfirmAccountDeletionResponse {
      return ConfirmAccountDeletionResponse(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ConfirmAccountDeletionData.CREATOR.createFromParcel(parcel),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ConfirmAccountDeletionResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ConfirmAccountDeletionResponse> = Creator()
  }

}
