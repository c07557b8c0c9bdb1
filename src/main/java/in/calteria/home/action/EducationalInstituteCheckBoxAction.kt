/*
 * Carries an education-distance checkbox state as a home screen action. It parcels the nullable
 * type string first and then the boolean as 1 or 0, and createFromParcel reads them in that same
 * order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class EducationalInstituteCheckBoxAction(
        val type: String? = null,
        val eduCheckbox: Boolean
) : HomeScreenAction() {
  /**
   * Returns the TYPE constant, not the type property.
   */
  override fun type(): String {
    return TYPE
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    parcel.writeInt(if (eduCheckbox) 1 else 0)
  }

  companion object {
    const val TYPE = "EDU_DISTANCE_CHECKBOX"

    @JvmField
    val CREATOR = object : Parcelable.Creator<EducationalInstituteCheckBoxAction> {
      override fun createFromParcel(parcel: Parcel): EducationalInstituteCheckBoxAction {
        return EducationalInstituteCheckBoxAction(
                parcel.readString(),
                parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<EducationalInstituteCheckBoxAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
