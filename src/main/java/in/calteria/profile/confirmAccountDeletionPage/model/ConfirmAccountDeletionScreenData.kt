/*
 * Carries the inputs for the confirm-deletion screen across a Parcel: source, reason, optional
 * PopupData and an optional Addresses. Writing and reading follow one fixed order, so a field
 * added on one side must go in at the same place on the other.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.profile.accountDeletionPage.model.PopupData

data class ConfirmAccountDeletionScreenData(
  val source: String,
  val reason: String,
  val popupData: PopupData?,
  val homeSnappedAddress: Addresses?
  ):Parcelable{

  override fun describeContents() =0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(source)
    dest.writeString(reason)
    // presence flag before the optional popup data
    if (popupData == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      popupData.writeToParcel(dest, flags)
    }
    // Unlike popupData, the address goes through writeParcelable, which records its class as well
    // as its content. The reader therefore passes a ClassLoader to resolve it.
    dest.writeParcelable(homeSnappedAddress, flags)
  }


  class Creator : Parcelable.Creator<ConfirmAccountDeletionScreenData> {
    override fun createFromParcel(parcel: Parcel): ConfirmAccountDeletionScreenData {
      return ConfirmAccountDeletionScreenData(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PopupData.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<Addresses>(ConfirmAccountDeletionScreenData::class.java.classLoader)
      )
    }

    override fun newArray(size: Int): Array<ConfirmAccountDeletionScreenData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ConfirmAccountDeletionScreenData> = Creator()
  }
}
