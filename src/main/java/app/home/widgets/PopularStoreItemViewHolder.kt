/*
 * Binds one popular-store item. It renders the store's name, locale, offers and image. When the
 * item is enabled, it wires a debounced click that forwards the item's action and logs a click
 * event through the callback saved at bind. When the item is disabled, it clears the click
 * listener and grays out the row.
 */
package app.home.widgets

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import app.images.ImageLoadRequest.ImageRequestBuilder
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.PopularStoreWidgetItem
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class PopularStoreItemViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    val iconView = itemView.findViewById<AppCompatImageView>(R.id.icon)
    val titleView = itemView.findViewById<AppCompatTextView>(R.id.title_view)
    val subtitleView = itemView.findViewById<AppCompatTextView>(R.id.sub_title_view)
    val offerView = itemView.findViewById<AppCompatTextView>(R.id.offer_view)
    val imageView = itemView.findViewById<AppCompatImageView>(R.id.image_view)
    val groupView = itemView.findViewById<Group>(R.id.group)

    /**
     * Set on every bind before the click subscription exists. Reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var widgetCallback: WidgetCallback

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as PopularStoreWidgetItem
        bindItem(item = model, widgetCallback)
    }

    /**
     * The callback is stored first because the click handler set up next reads it.
     */
    fun bindItem(item: PopularStoreWidgetItem, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        renderContent(item)
        setupClickListener(item)
        setGrayedOut(item.enabled().not())
    }

    fun setupClickListener(item: PopularStoreWidgetItem) {
        if (item.enabled()) {
            // debounce emits only after 400 ms without another click, so a burst of taps yields
            // one action after the pause. observeOn returns the result to the main thread, because
            // debounce delivers on RxJava's computation scheduler by default.
            itemView.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(FunctionConsumer {
                    // The field is read when the click fires, so the callback used is the one from
                    // the latest bind.
                    widgetCallback.onItemClicked(item.action())
                    widgetCallback.logAnalytics(
                        AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                        item.eventMeta(),
                    )
                }, FunctionConsumer(ErrorLogger),)
        } else {
            // A disabled item gets no click listener on its view.
            itemView.setOnClickListener(null)
        }
    }

    fun renderContent(item: PopularStoreWidgetItem) {
        titleView.showWhenDataIsAvailable(item.storeName())
        subtitleView.showWhenDataIsAvailable(item.storeLocale())
        offerView.showWhenDataIsAvailable(item.storeOffers())
        // The offers group is visible only when the offers text is neither null nor empty.
        groupView.setVisibility(item.storeOffers().isNotNullAndNotEmpty())

        ImageRequestBuilder(iconView, item.storeImage())
            .loadWithState()
    }

    fun setGrayedOut(grayedOut: Boolean) {
        // Passes true when the item is disabled, so the whole row is grayed out and disabled.
        itemView.grayOutAndDisableViewGroup(grayedOut)
    }
}
