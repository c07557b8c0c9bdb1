/*
 * Records a change to a consent checkbox together with an action string, as a parcelable screen
 * action. The flag is written as 1 or 0 before the string.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class AgeAlertConsentSelectionChanged(
  val isChecked: Boolean,
  val action: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag goes first and the string second; the creator reads them in that order.
        out.writeInt(if (isChecked) 1 else 0)
        out.writeString(action)
    }

  class AgeAlertConsentSelectionChangedCreator: Parcelable.Creator<AgeAlertConsentSelectionChanged> {
    /**
     * Any nonzero int reads back as checked, and a null action string throws at !!.
     */
    override fun createFromParcel(parcel: Parcel) =
      AgeAlertConsentSelectionChanged(
        isChecked = parcel.readInt() != 0,
        action = parcel.readString()!!
      )
    override fun newArray(size: Int): Array<AgeAlertConsentSelectionChanged?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AgeAlertConsentSelectionChanged> = AgeAlertConsentSelectionChangedCreator()
  }
}
