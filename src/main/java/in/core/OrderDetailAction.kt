package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent

/**
 * A tap on the order details screen, carrying the event the screen posts to its loop.
 */
data class OrderDetailAction(
  val event: OrderDetailEvent
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The event records its own class, so the creator reads it back with this class's loader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(event, flags)
    }

  class OrderDetailActionCreator: Parcelable.Creator<OrderDetailAction> {
    override fun createFromParcel(parcel: Parcel) =
      OrderDetailAction(
        event = parcel.readParcelable<OrderDetailEvent>(OrderDetailAction::class.java.classLoader)!!
      )
    override fun newArray(size: Int): Array<OrderDetailAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OrderDetailAction> = OrderDetailActionCreator()
  }
}
