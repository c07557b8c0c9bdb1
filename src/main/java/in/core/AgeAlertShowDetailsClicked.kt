package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

/**
 * A tap on the age alert's details link, carrying the details title and subtitle to show.
 */
data class AgeAlertShowDetailsClicked(
  val title: String,
  val subtitle: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The title is written before the subtitle; the creator follows this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
    }

  class AgeAlertShowDetailsClickedCreator: Parcelable.Creator<AgeAlertShowDetailsClicked> {
    override fun createFromParcel(parcel: Parcel) =
      AgeAlertShowDetailsClicked(
        title = parcel.readString()!!,
        subtitle = parcel.readString()!!
      )
    override fun newArray(size: Int): Array<AgeAlertShowDetailsClicked?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AgeAlertShowDetailsClicked> = AgeAlertShowDetailsClickedCreator()
  }
}
