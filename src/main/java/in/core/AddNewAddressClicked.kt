/*
 * A singleton screen action with no fields; it parcels as one ignored integer and always comes
 * back as the same object.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object AddNewAddressClicked: ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The written 1 is a placeholder that the creator reads and discards.
    out.writeInt(1)
  }

  class AddNewAddressClickedCreator: Parcelable.Creator<AddNewAddressClicked> {
    override fun createFromParcel(parcel: Parcel): AddNewAddressClicked {
      // Reads past the placeholder to keep the parcel aligned; the result is always the single
      // instance.
      parcel.readInt()
      return AddNewAddressClicked
    }
    override fun newArray(size: Int): Array<AddNewAddressClicked?> = arrayOfNulls(size)
  }

  @JvmField val CREATOR: Parcelable.Creator<AddNewAddressClicked> = AddNewAddressClickedCreator()
}
