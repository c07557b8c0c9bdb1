package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent

/**
 * A tap on the order list, carrying the event the list posts to its loop.
 */
data class OrderListingAction(
  val event: OrderListingEvent
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The event records its own class, so the creator reads it back with this class's loader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(event, flags)
    }

  class OrderListingActionCreator: Parcelable.Creator<OrderListingAction> {
    override fun createFromParcel(parcel: Parcel) =
      OrderListingAction(
        event = parcel.readParcelable<OrderListingEvent>(OrderListingAction::class.java.classLoader)!!
      )
    override fun newArray(size: Int): Array<OrderListingAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OrderListingAction> = OrderListingActionCreator()
  }
}
