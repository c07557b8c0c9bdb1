/*
 * An SOS action carrying a phone number, an icon URL, a source and a type, all non-null strings.
 * They are parcelled in that fixed order, and CREATOR reads them back in the same order. type()
 * returns the constant rather than the stored type.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class SosButtonAction(
  val phoneNumber: String,
  val iconUrl: String,
  val source: String,
  val type: String
) : HomeScreenAction() {
  override fun type(): String = TYPE

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(phoneNumber)
    dest.writeString(iconUrl)
    dest.writeString(source)
    dest.writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SosButtonAction> {
      override fun createFromParcel(parcel: Parcel): SosButtonAction {
        // Reads must follow the write order exactly (phoneNumber, iconUrl, source, type), because
        // the strings carry no labels and a swapped order would silently mix the fields.
        return SosButtonAction(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<SosButtonAction?> {
        return arrayOfNulls(size)
      }
    }
    const val TYPE = "SOS_ACTION"
  }
}
