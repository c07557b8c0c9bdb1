/*
 * A home-screen action naming a widget index to scroll to, parcelled as an int followed by a
 * string. JSON fills index from the widgetIndex key.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ScrollToWidgetAction(
  @Json(name = "widgetIndex") val index: Int,
  val type: String
) : HomeScreenAction() {

  override fun type(): String = TYPE

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Order matters because createFromParcel reads the int first and then the type string, so both
    // sides must change together.
    dest.writeInt(index)
    dest.writeString(type)
  }

  override fun describeContents(): Int = 0
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ScrollToWidgetAction> {
      override fun createFromParcel(parcel: Parcel): ScrollToWidgetAction =
        ScrollToWidgetAction(parcel.readInt(), parcel.readString()!!)

      override fun newArray(size: Int): Array<ScrollToWidgetAction?> = arrayOfNulls(size)
    }
    const val TYPE = "WIDGET_SCROLL"
  }
}
