package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.images.ImageLoadRequest

/**
 * Shows a recent order: icon, title, state, the amount line and when it was created. A tap on
 * the row opens support for that order.
 */
class RecentOrderViewHolder(itemView: View) : FreshbotItemViewHolder(itemView) {

    private val icon = itemView.findViewById<ImageView>(R.id.recent_order_icon)
    private val title = itemView.findViewById<TextView>(R.id.recent_order_title)
    private val state = itemView.findViewById<TextView>(R.id.recent_order_state)
    private val amountKey = itemView.findViewById<TextView>(R.id.recent_order_amount_key)
    private val amountValue = itemView.findViewById<TextView>(R.id.recent_order_amount_value)
    private val createdOn = itemView.findViewById<TextView>(R.id.recent_order_created_on)

    private var iconRequest: ImageLoadRequest.ImageRequestBuilder? = null
    private var lifecycle: Lifecycle? = null

    // The icon load is dropped when the screen is destroyed while the row is still attached.
    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy()
        }
    }

    fun bind(recentOrderItem: RecentOrderItem, callback: FreshbotAdapterCallback, lifecycle: Lifecycle) {
        title.text = recentOrderItem.title
        state.text = recentOrderItem.state
        amountKey.text = HtmlCompat.fromHtml(recentOrderItem.amountDetails.keyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        amountValue.text = HtmlCompat.fromHtml(recentOrderItem.amountDetails.valueHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        createdOn.text = DateUtils.getRelativeTimeSpanString(
            recentOrderItem.createdOn,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        itemView.setOnClickListener {
            callback.onRecentOrderClicked(recentOrderItem.taskId)
        }

        this.lifecycle?.removeObserver(destroyObserver)
        this.lifecycle = lifecycle
        lifecycle.addObserver(destroyObserver)
        iconRequest?.cancelLoad()
        iconRequest = ImageLoadRequest.ImageRequestBuilder(icon, recentOrderItem.icon).also {
            it.loadWithState()
        }
    }

    /**
     * Cancels the icon load and stops watching the screen's lifecycle.
     */
    fun onDestroy() {
        iconRequest?.cancelLoad()
        iconRequest = null
        lifecycle?.removeObserver(destroyObserver)
        lifecycle = null
    }
}
