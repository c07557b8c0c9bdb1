/*
 * A parcelable action holding a single type string, parcelled as one string. It replaces the
 * data-class equality so that any two instances compare equal and share one hash code.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class SetLocationManuallyAction(
  val type: String
) : HomeScreenAction() {
  override fun type(): String {
    return TYPE
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
  }

  companion object {
    const val TYPE: String = "SET_LOCATION_MANUALLY"
    @JvmField
    val CREATOR = object : Parcelable.Creator<SetLocationManuallyAction> {
      override fun createFromParcel(parcel: Parcel): SetLocationManuallyAction =
        SetLocationManuallyAction(parcel.readString()!!)

      override fun newArray(size: Int): Array<SetLocationManuallyAction?> = arrayOfNulls(size)
    }
  }

  // All instances are treated as equal, whatever their type field holds
  override fun equals(other: Any?): Boolean {
    return other is SetLocationManuallyAction
  }

  override fun hashCode(): Int {
    // A fixed hash keeps hashCode consistent with equals, since every instance counts as equal and
    // so must hash alike.
    return 1887757920
  }

  override fun toString(): String {
    // Prints the class constant, not the stored type field, so two instances with different fields
    // print the same.
    return "TYPE = $TYPE"
  }
}
