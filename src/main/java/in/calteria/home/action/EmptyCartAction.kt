/*
 * Marks a home screen action with the EMPTY_CART type. Its only data is the type string, which is
 * written to and read from a Parcel.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class EmptyCartAction(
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
    const val TYPE = "EMPTY_CART"

    @JvmField
    val CREATOR = object : Parcelable.Creator<EmptyCartAction> {
      override fun createFromParcel(parcel: Parcel): EmptyCartAction {
        // The !! throws if the parcel holds a null string in this slot.
        return EmptyCartAction(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<EmptyCartAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}
