/*
 * Holds the view-more row: construction finds the load-more button and attaches a listener that
 * sends a load-more-inactive-orders action through the given callback, dropping taps that arrive
 * too soon after the last handled one.
 */
package `in`.calteria.revampedorderlisting.viewholder

import android.os.SystemClock
import android.view.View
import android.widget.Button
import `in`.core.OrderListingAction
import com.calteria.user.R
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import widget.WidgetCallback

class ViewMoreVH(
  itemView: View,
  widgetCallback: WidgetCallback
) : OrderListingViewHolder(itemView) {
  
  private val viewMoreButton: Button
  
  init {
    viewMoreButton = itemView.findViewById(R.id.btn_load_more)
    viewMoreButton.setOnClickListener(object : View.OnClickListener {
      
      // Starting at zero lets the first tap through whenever the device has been up at least 400
      // ms.
      private var lastClickTime: Long = 0

      override fun onClick(view: View) {
        // Ignore taps that come within 400 ms of the last handled one
        if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
          return
        }
        widgetCallback.onClick(
          OrderListingAction(OrderListingEvent.LoadMoreInactiveOrdersEvent),
        )
        // Stamped only after the callback returns, so a throwing callback leaves the next tap
        // unthrottled.
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }
  
  companion object {
    const val LAYOUT = R.layout.card_orderlisting_view_more
  }
  
}
