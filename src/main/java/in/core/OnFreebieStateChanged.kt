/*
 * Sends a freebie item's new checked state as a ScreenAction. The item is parcelled through
 * FreeBieCartItem's own writer and CREATOR.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.FreeBieCartItem

/**
 * A freebie checked or unchecked, carrying the item with its new state.
 */
data class OnFreebieStateChanged(
  val freebieItem: FreeBieCartItem
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // flags pass unchanged to the item's writer. The creator below reads the same bytes back
        // with FreeBieCartItem.CREATOR.
        freebieItem.writeToParcel(out, flags)
    }

  class OnFreebieStateChangedCreator: Parcelable.Creator<OnFreebieStateChanged> {
    override fun createFromParcel(parcel: Parcel) =
      OnFreebieStateChanged(
        freebieItem = FreeBieCartItem.CREATOR.createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<OnFreebieStateChanged?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OnFreebieStateChanged> = OnFreebieStateChangedCreator()
  }
}
