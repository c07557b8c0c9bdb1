/*
 * Carries an order's task id as a ScreenAction, written to a Parcel as one string.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

/**
 * A tap on help for an order, carrying the order's task id.
 */
data class OrderHelpClickAction(
  val taskId: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // taskId is non-null, so the string written is never null. The readString()!! in the
        // creator therefore holds for parcels written here.
        out.writeString(taskId)
    }

  class OrderHelpClickActionCreator: Parcelable.Creator<OrderHelpClickAction> {
    override fun createFromParcel(parcel: Parcel) =
      OrderHelpClickAction(
        taskId = parcel.readString()!!
      )
    override fun newArray(size: Int): Array<OrderHelpClickAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OrderHelpClickAction> = OrderHelpClickActionCreator()
  }
}
