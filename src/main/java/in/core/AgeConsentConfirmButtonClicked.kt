/*
 * Carries an action string and whether consent was given, as a parcelable screen action. The
 * string is written first, then the consent flag as 1 or 0.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class AgeConsentConfirmButtonClicked(
  val action: String,
  val isAgeConsentProvided: Boolean
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The string comes before the flag, which is the reverse of
        // AgeAlertConsentSelectionChanged. The creator here follows this order.
        out.writeString(action)
        out.writeInt(if (isAgeConsentProvided) 1 else 0)
    }

  class AgeConsentConfirmButtonClickedCreator: Parcelable.Creator<AgeConsentConfirmButtonClicked> {
    /**
     * Reads the string with !!, so a null throws; any nonzero following int means consent was
     * provided.
     */
    override fun createFromParcel(parcel: Parcel) =
      AgeConsentConfirmButtonClicked(
        action = parcel.readString()!!,
        isAgeConsentProvided = parcel.readInt() != 0
      )
    override fun newArray(size: Int): Array<AgeConsentConfirmButtonClicked?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AgeConsentConfirmButtonClicked> = AgeConsentConfirmButtonClickedCreator()
  }
}
