/*
 * Wraps one next-action type in a parcelable screen action and stores the enum by its constant
 * name.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.checkout.http.CheckoutToolbarHeader

data class AddMoreClickAction(val type: CheckoutToolbarHeader.NextActionType) : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the constant's name is written, so renaming a constant stops parcels written under the
    // old name from being read.
    out.writeString(type.name)
  }

  class AddMoreClickActionCreator: Parcelable.Creator<AddMoreClickAction> {
    override fun createFromParcel(parcel: Parcel): AddMoreClickAction {
      // valueOf throws IllegalArgumentException on a name with no matching constant, and !! throws
      // if the parcel held a null string.
      return AddMoreClickAction(CheckoutToolbarHeader.NextActionType.valueOf(parcel.readString()!!))
    }
    override fun newArray(size: Int): Array<AddMoreClickAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AddMoreClickAction> = AddMoreClickActionCreator()
  }
}
