/*
 * Puts the tapped out of stock warning into a ScreenAction. It is parcelled with OOSWarningData's
 * own writer and CREATOR.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.OOSWarningData

/**
 * A tap on the out of stock warning sticky, carrying the whole warning.
 */
data class OOSStickyClickAction(
  val warning: OOSWarningData
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The warning is written with no leading type tag. createFromParcel can rebuild it only
        // because it knows to use OOSWarningData.CREATOR.
        warning.writeToParcel(out, flags)
    }

  class OOSStickyClickActionCreator: Parcelable.Creator<OOSStickyClickAction> {
    override fun createFromParcel(parcel: Parcel) =
      OOSStickyClickAction(
        warning = OOSWarningData.CREATOR.createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<OOSStickyClickAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OOSStickyClickAction> = OOSStickyClickActionCreator()
  }
}
