/*
 * Defines a parcelable home-screen action that carries only a type string. writeToParcel and
 * CREATOR must stay in step, because the one string written is the one read back. type() reports
 * the fixed constant, not the stored field.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class RemoveAgeRestrictedItemsAction(
  val type: String
) : HomeScreenAction() {

  override fun type(): String {
    return TYPE
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    const val TYPE = "REMOVE_AGE_RESTRICTED_ITEMS"
    @JvmField
    val CREATOR = object : Parcelable.Creator<RemoveAgeRestrictedItemsAction> {
      override fun createFromParcel(parcel: Parcel): RemoveAgeRestrictedItemsAction =
        RemoveAgeRestrictedItemsAction(parcel.readString()!!)

      override fun newArray(size: Int): Array<RemoveAgeRestrictedItemsAction?> = arrayOfNulls(size)
    }
  }
}
