/*
 * A singleton back-press screen action; parceling writes one placeholder integer, and reading
 * always returns this same object.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object BackPressedAction : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The placeholder is never interpreted; it exists so the reader has a matching value to
    // consume.
    out.writeInt(1)
  }

  class BackPressedActionCreator: Parcelable.Creator<BackPressedAction> {
    override fun createFromParcel(parcel: Parcel): BackPressedAction {
      // Discards the placeholder to stay aligned with the writer, then returns the singleton.
      parcel.readInt()
      return BackPressedAction
    }

    override fun newArray(size: Int): Array<BackPressedAction?> = arrayOfNulls(size)
  }

  @JvmField val CREATOR: Parcelable.Creator<BackPressedAction> = BackPressedActionCreator()
}
