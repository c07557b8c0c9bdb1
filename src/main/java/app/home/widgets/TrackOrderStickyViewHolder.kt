/*
 * Shows sticky order-tracking cards. With two or more items, the first two rotate in a
 * ViewFlipper. With one item, a single static card is shown and made clickable. With no items or
 * null data, the row is hidden. Child views are looked up lazily on first use, and each bind that
 * shows the row logs a widget-viewed event with the widget id and type.
 */
package app.home.widgets

import com.calteria.user.R
import android.os.SystemClock
import android.view.View
import android.widget.ViewFlipper
import `in`.core.widgets.TaskTrackingViewWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.TrackOrderStickyWidget
import home.viewholders.BaseWidgetViewHolder
import json.adapters.WidgetModel
import widget.WidgetCallback

class TrackOrderStickyViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
  val firstWidget: TaskTrackingViewWidget by lazy {
    itemView.findViewById<TaskTrackingViewWidget>(R.id.trackWidgetOne)
  }
  val secondWidget: TaskTrackingViewWidget by lazy {
    itemView.findViewById<TaskTrackingViewWidget>(R.id.trackWidgetTwo)
  }
  val thirdWidget: TaskTrackingViewWidget by lazy {
    itemView.findViewById<TaskTrackingViewWidget>(R.id.trackWidgetThree)
  }
  val flipperView: ViewFlipper by lazy {
    itemView.findViewById<ViewFlipper>(R.id.viewFlipper)
  }

  fun bindTrackOrder(model: TrackOrderStickyWidget, widgetCallback: WidgetCallback) {
    val data = model.data
    if (data != null) {
      itemView.setVisibility(true)
      // Clearing the root listener first stops a single-item click handler from a previous bind
      // from staying on a recycled row that now flips.
      itemView.setOnClickListener(null)
      if (data.items.isNotNullAndNotEmpty() &&
        data.items.size >= 2
      ) {
        // Only the first two items are bound; any further items are not shown.
        val itemOne = data.items[0]
        val itemTwo = data.items[1]
        firstWidget.bindWidget(itemView, widgetCallback, itemOne, model.widgetId(), model.viewTypeForBaseAdapter)
        secondWidget.bindWidget(
          itemView,
          widgetCallback,
          itemTwo,
          model.widgetId(),
          model.viewTypeForBaseAdapter
        )
        flipperView.visibility = View.VISIBLE
        flipperView.setInAnimation(itemView.context, R.anim.flip_down_in)
        flipperView.setOutAnimation(itemView.context, R.anim.flip_down_out)
        // Cards swap every 5000 ms with the flip-down animations, and the static third card is
        // hidden in this mode.
        flipperView.flipInterval = 5000
        flipperView.startFlipping()
        thirdWidget.visibility = View.GONE
      } else {
        // An empty list hides the row and returns before the analytics call, so no viewed event is
        // logged.
        if (data.items.isEmpty()) {
          itemView.setVisibility(false)
          return
        }
        val itemOne = data.items[0]
        thirdWidget.bindWidget(itemView, widgetCallback, itemOne, model.widgetId(), model.viewTypeForBaseAdapter)
        itemOne.action?.let {
          itemView.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, which is updated only after a handled click.
            // For example, after a click handled at 1000 ms, a click at 1300 ms is ignored and one
            // at 1450 ms goes through.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
              // Ignore clicks within 400 ms of the last handled one
              if ((SystemClock.elapsedRealtime() - lastClickTime) < 400L) return
              widgetCallback.onItemClicked(it)
              lastClickTime = SystemClock.elapsedRealtime()
            }
          })
        }
        thirdWidget.visibility = View.VISIBLE
        flipperView.visibility = View.GONE
      }
      val event = AnalyticsEvent.WIDGET_VIEWED
      val analyticsData = hashMapOf<String, String?>()
      analyticsData["widget_id"] = model.widgetId
      analyticsData["widget_type"] = model.viewTypeForBaseAdapter
      widgetCallback.logAnalytics(event.value, analyticsData)
    } else {
      itemView.setVisibility(false)
    }
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    bindTrackOrder(model as TrackOrderStickyWidget, widgetCallback)
  }
}
