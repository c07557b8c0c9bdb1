/*
 * Fills one past-order tile with its texts, button color and image. When the tile is enabled, a
 * debounced click first notifies the optional element listener and then the adapter's tile
 * callback. When it is disabled, the tile is grayed out and its click listener is removed.
 */
package `in`.calteria.home.widgets.repeatordersrevamped.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.visa.R
import app.images.ImageLoadRequest
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import java.util.concurrent.TimeUnit
import `in`.calteria.home.action.HomeScreenAction
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.MainScheduler
import timber.log.Timber

class PastOrderTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val distanceTv: TextView = itemView.findViewById(R.id.distance)
    private val titleTv: TextView = itemView.findViewById(R.id.title)
    private val descriptionTv: TextView = itemView.findViewById(R.id.description)
    private val priceTv: TextView = itemView.findViewById(R.id.price)
    private val orderTv: TextView = itemView.findViewById(R.id.order)
    private val imageView: ImageView = itemView.findViewById(R.id.icon)

    fun bind(
        item: PastOrderWidgetTileInfo,
        tileClickListener: (HomeScreenAction) -> Unit,
        homeScreenElementClickListener: HomeScreenElementClickListener?,
        source: String,
        enabled: Boolean
    ) {
        distanceTv.text = item.distance()
        // The title is rendered as HTML, while the other texts are set as plain strings.
        titleTv.text = item.title().toHtml()
        descriptionTv.text = item.description()
        priceTv.text = item.price()
        orderTv.text = item.buttonText()
        orderTv.setTextColor(
            parseColorSafe(
                item.buttonColor(),
                DEFAULT_BUTTON_TEXT_COLOR
            )
        )
        // The placeholder drawable is shown while the image URL loads.
        ImageLoadRequest.ImageRequestBuilder(imageView, item.imageUrl()).setPlaceholder(R.drawable.home_placeholder).loadWithState()

        if (enabled) {
            // Holders are recycled, so a tile bound earlier as disabled must be explicitly
            // un-grayed here.
            itemView.grayOutAndDisableViewGroup(false)
            // With debounce, a click is emitted only after 400 ms pass with no further click, so a
            // burst of taps yields a single action 400 ms after the last tap. Because debounce
            // emits off the main thread, observeOn moves the handling back to the main thread.
            itemView.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                    {
                        // The element listener, if present, sees the action before
                        // tileClickListener posts it.
                        homeScreenElementClickListener?.onItemClicked(item.action(), source, item.eventMeta())
                        tileClickListener(item.action())
                    },
                    { Timber.e(it) }
                )
        } else {
            itemView.grayOutAndDisableViewGroup(true)
            // Removing the listener stops a recycled holder from still reacting to taps set up by
            // an earlier enabled bind.
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Passed as the fallback color to parseColorSafe together with the tile's buttonColor.
         */
        const val DEFAULT_BUTTON_TEXT_COLOR = "#02A367"
    }
}
