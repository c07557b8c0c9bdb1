/*
 * A data-free singleton screen action; parceling writes one placeholder integer, and reading
 * returns the same instance.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object AddMoreDetailsClicked : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
      // The value 1 is never interpreted. It only gives the reader something to consume so both
      // sides stay symmetric.
      out.writeInt(1)
  }

  class AddMoreDetailsClickedCreator: Parcelable.Creator<AddMoreDetailsClicked> {
    override fun createFromParcel(parcel: Parcel): AddMoreDetailsClicked {
      // Consumes the placeholder so the parcel position matches what was written, then hands back
      // the singleton instead of a new object.
      parcel.readInt()
      return AddMoreDetailsClicked
    }
    override fun newArray(size: Int): Array<AddMoreDetailsClicked?> = arrayOfNulls(size)
  }

  @JvmField val CREATOR: Parcelable.Creator<AddMoreDetailsClicked> = AddMoreDetailsClickedCreator()
}
