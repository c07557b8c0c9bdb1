/*
 * Carries the title and url of a tapped terms and conditions link as a ScreenAction, parcelled as
 * two strings.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

/**
 * A tap on a terms and conditions link: the page title and the url to open.
 */
data class TermsAndConditionWebClickAction(
  val title: String,
  val url: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // title goes first and url second, the same order the creator reads them. Both fields are
        // non-null, so the !! reads hold for parcels written here.
        out.writeString(title)
        out.writeString(url)
    }

  class TermsAndConditionWebClickActionCreator: Parcelable.Creator<TermsAndConditionWebClickAction> {
    override fun createFromParcel(parcel: Parcel) =
      TermsAndConditionWebClickAction(
        title = parcel.readString()!!,
        url = parcel.readString()!!
      )
    override fun newArray(size: Int): Array<TermsAndConditionWebClickAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TermsAndConditionWebClickAction> = TermsAndConditionWebClickActionCreator()
  }
}
