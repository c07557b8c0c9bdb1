/*
 * Carries a tri-state education-distance consent as a home screen action. Because the flag is a
 * var, it can change after construction. Null, true and false all survive a parcel round trip
 * through the flag-then-value layout.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class EducationalInstituteConsentAction(
    val type: String,
    var eduConsentProvided: Boolean?
) : HomeScreenAction() {
  override fun type(): String {
    return TYPE
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    // Presence flag first, then the value itself when present
    val consent = eduConsentProvided
    if (consent == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (consent) 1 else 0)
    }
  }

  companion object {
    const val TYPE = "EDU_DISTANCE_CONSENT"

    @JvmField val CREATOR = object : Parcelable.Creator<EducationalInstituteConsentAction> {
      override fun createFromParcel(parcel: Parcel): EducationalInstituteConsentAction {
        // The presence flag is read before the value. For example, true is written as 1,1 and read
        // as true, while null is written as 0 and the second read is skipped.
        return EducationalInstituteConsentAction(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<EducationalInstituteConsentAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
