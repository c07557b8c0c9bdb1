package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object AddressChangeClicked: ScreenAction(), Parcelable {

  override fun describeContents() = 0

  /**
   * Writes a placeholder int that the creator reads and discards.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  class AddressChangeClickedCreator: Parcelable.Creator<AddressChangeClicked> {
    override fun createFromParcel(parcel: Parcel): AddressChangeClicked {
      // Returns the object itself, so there is still one instance after unparceling.
      parcel.readInt()
      return AddressChangeClicked
    }
    override fun newArray(size: Int): Array<AddressChangeClicked?> = arrayOfNulls(size)
  }

  @JvmField val CREATOR: Parcelable.Creator<AddressChangeClicked> = AddressChangeClickedCreator()
}
