/*
 * Holds a title, a subtitle and optional action buttons, which Moshi reads from JSON and Android
 * passes between components as a Parcelable. The parcel constructor must read fields in the order
 * writeToParcel writes them: title, subtitle, a presence flag, then the buttons.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.ActionButtonWidget

data class AgeVerificationData(
  @Json(name = "title") val title: String,
  @Json(name = "subtitle") val subtitle: String,
  @Json(name = "button_widget") val buttons: ActionButtonWidget?
) : Parcelable {
  /**
   * Rebuilds the object from a parcel in write order. A null title or subtitle read back throws,
   * because both fields are non-null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    // A leading 0 marks absent buttons
    if (parcel.readInt() == 0) null else ActionButtonWidget.CREATOR.createFromParcel(parcel)
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(subtitle)
    if (buttons == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      buttons.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AgeVerificationData> {
    override fun createFromParcel(parcel: Parcel): AgeVerificationData {
      return AgeVerificationData(parcel)
    }

    override fun newArray(size: Int): Array<AgeVerificationData?> {
      return arrayOfNulls(size)
    }
  }
}
