/*
 * Shows one offer row: a tinted rounded background, a title and subtitle that appear only when
 * present, and two optional icons. bindOffer fills these views, then logs a widget-viewed event
 * with the model's event metadata. It also installs a click listener that forwards the model's
 * action, ignoring taps that come too soon after the last one. bind casts the adapter's model to
 * CalteriaOfferWidgetItemInfo.
 */
package app.home.widgets

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import com.calteria.utils.ViewUtils
import com.calteria.utils.setVisibleOrGone
import com.visa.R
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.home.http.CalteriaOfferWidgetItemInfo
import json.adapters.WidgetModel
import widget.WidgetCallback

class OfferWidgetViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tvTitle)
    val subtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
    val leftIcon: ImageView = itemView.findViewById(R.id.ivLeftIcon)
    val rightIcon: ImageView = itemView.findViewById(R.id.ivRightIcon)

    fun bindOffer(model: CalteriaOfferWidgetItemInfo, widgetCallback: WidgetCallback) {
        setBackground(model.bgColor())
        title.showWhenDataIsAvailable(model.title())
        subtitle.showWhenDataIsAvailableExtended(model.subtitle())
        bindLeftIcon(model)
        bindRightIcon(model.rightImageUrl())
        // This runs on every bind, so each time the holder is rebound for this item another view
        // event is logged.
        widgetCallback.logAnalytics(AnalyticsEvent.WIDGET_VIEWED.value, model.eventMeta())
        // Each bind installs a new listener that replaces the old one, so lastClickTime starts
        // again at 0 for every binding. Unlike debounce, this throttle lets the first tap through
        // at once.
        itemView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Ignore clicks that come within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                // With a null action no callback runs, yet the tap still starts a new 400 ms
                // window below.
                model.action()?.also {
                    widgetCallback.onItemClicked(it)
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    fun setBackground(bgColor: String?) {
        // "#18B5BE" is the fallback color passed along for when bgColor is not used.
        itemView.setBackground(R.drawable.bg_stroke_rounded, bgColor, "#18B5BE")
    }

    /**
     * The icon is sized from iconSize() in dp, converted to pixels, even when hidden. A load
     * request is made only for a non-empty URL, so a hidden icon never starts a request.
     */
    fun bindLeftIcon(offerItemInfo: CalteriaOfferWidgetItemInfo) {
        leftIcon.setVisibleOrGone(offerItemInfo.iconUrl().isNotNullAndNotEmpty())
        leftIcon.layoutParams.height =
            ViewUtils.dpToPx(itemView.context, offerItemInfo.iconSize())
        leftIcon.layoutParams.width =
            ViewUtils.dpToPx(itemView.context, offerItemInfo.iconSize())
        if (offerItemInfo.iconUrl().isNotNullAndNotEmpty()) {
            ImageRequestBuilder(leftIcon, offerItemInfo.iconUrl())
                .setPlaceholder(R.drawable.ic_grocery)
                .addRoundTransform()
                .loadWithState()
        }
    }

    fun bindRightIcon(rightImageUrl: String?) {
        // Visibility follows the same non-empty check as the load, so a recycled holder hides an
        // icon left from an earlier offer.
        rightIcon.setVisibleOrGone(rightImageUrl.isNotNullAndNotEmpty())
        if (rightImageUrl.isNotNullAndNotEmpty()) {
            ImageRequestBuilder(rightIcon, rightImageUrl)
                .setPlaceholder(R.drawable.ic_grocery)
                .addRoundTransform()
                .loadWithState()
        }
    }

    override fun bind(itemInfo: WidgetModel, widgetCallback: WidgetCallback) {
        bindOffer(itemInfo as CalteriaOfferWidgetItemInfo, widgetCallback)
    }
}
