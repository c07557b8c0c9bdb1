package `in`.calteria.revampedorderlisting.viewholder

import com.calteria.user.R
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.images.ImageLoadRequest
import com.airbnb.lottie.LottieAnimationView
import com.calteria.utils.setVisibleOrGone
import `in`.core.OrderListingAction
import `in`.calteria.extensions.spannedText
import `in`.calteria.revampedorderlisting.model.OrderItem
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import widget.WidgetCallback

/**
 * One order of the listing: icon, title, items, date, amount and state. Active orders show a live
 * status animation (paused and resumed with the screen) and a button that opens the order's current
 * screen; one that is over and can be repeated shows the button that repeats it. A tap on the card
 * sends the listing click with the order's event meta.
 */
class OrderItemVH(
    itemView: View,
    private val widgetCallback: WidgetCallback
) : OrderListingViewHolder(itemView) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_order_icon)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_order_title)
    private val tvItems: TextView = itemView.findViewById(R.id.tv_order_items)
    private val tvDate: TextView = itemView.findViewById(R.id.tv_order_date)
    private val tvAmount: TextView = itemView.findViewById(R.id.tv_order_amount)
    private val tvStatus: TextView = itemView.findViewById(R.id.tv_order_status)
    private val tvPaymentPending: TextView = itemView.findViewById(R.id.tv_order_payment_pending)
    private val btnCta: TextView = itemView.findViewById(R.id.btn_order_cta)
    private val loader: ProgressBar = itemView.findViewById(R.id.pb_order_loader)
    private val liveAnimation: LottieAnimationView = itemView.findViewById(R.id.lottie_order_live)
    private val separator: View = itemView.findViewById(R.id.order_separator)

    fun bind(item: OrderItem) {
        val listing = item.listing
        ImageLoadRequest.ImageRequestBuilder(ivIcon, listing.iconUrl).loadWithState()
        tvTitle.text = listing.orderTitle
        tvItems.text = listing.itemList.orEmpty()
        tvItems.setVisibleOrGone(!listing.itemList.isNullOrEmpty())
        tvDate.text = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(listing.createdAt))
        tvAmount.text = listing.invoice.totalAmountText?.let { spannedText(it.text, it.span, itemView.context) }
        tvStatus.text = listing.state
        tvPaymentPending.setVisibleOrGone(listing.isPaymentPending())
        loader.setVisibleOrGone(listing.loaderShown)
        separator.setVisibleOrGone(item.showSeparator)

        val active = listing.isActive()
        liveAnimation.setVisibleOrGone(active)
        // An active order's button opens its screen; one that is over repeats it where it can be.
        btnCta.setText(if (active) R.string.orders_tracking_track_order else R.string.reorder)
        btnCta.setVisibleOrGone(active || listing.canReorder)
        btnCta.setOnClickListener {
            widgetCallback.onClick(OrderListingAction(OrderListingEvent.ListingCTAClickedEvent(listing)))
        }
        itemView.setOnClickListener {
            widgetCallback.onClick(
                OrderListingAction(OrderListingEvent.ListingClickedEvent(listing, listing.eventMeta.orEmpty()))
            )
        }
    }

    fun onPause() {
        liveAnimation.pauseAnimation()
    }

    fun onResume() {
        if (liveAnimation.visibility == View.VISIBLE) {
            liveAnimation.resumeAnimation()
        }
    }

    companion object {
        const val LAYOUT = R.layout.card_orderlisting_item
        private const val DATE_FORMAT = "dd MMM yyyy, h:mm a"
    }
}
