/*
 * Binds one past-order tile: image, distance, HTML title, description, price and a colored order
 * button. bindFields fills the views first, then setupClick reacts to taps on the whole tile only
 * when the tile is enabled; a disabled tile is grayed out and loses its plain click listener. Each
 * accepted tap sends the tile's action to the callback and then logs a home-element-clicked
 * analytics event. Its metadata starts from the tile's own event meta, adds tags that
 * AnalyticsUtils resolves from the action, and ends with the image URL.
 */
package app.home.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calteria.utils.AnalyticsUtils
import com.visa.R
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo
import json.adapters.WidgetModel
import timber.log.Timber
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

/**
 * [PastOrderTileHolder]
 *
 * previous orders tile holder
 */
class PastOrderTileHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * Views are looked up eagerly, once per holder, and reused on every bind.
     */
    private val distanceView: TextView = itemView.findViewById(R.id.distance)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val descriptionView: TextView = itemView.findViewById(R.id.description)
    private val priceView: TextView = itemView.findViewById(R.id.price)
    private val orderButtonView: TextView = itemView.findViewById(R.id.order)
    private val iconView: ImageView = itemView.findViewById(R.id.icon)

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as PastOrderWidgetTileInfo, widgetCallback)
    }

    private fun bindModel(model: PastOrderWidgetTileInfo, widgetCallback: WidgetCallback) {
        bindFields(model)
        setupClick(widgetCallback, model)
    }

    private fun setupClick(
        widgetCallback: WidgetCallback,
        info: PastOrderWidgetTileInfo
    ) {
        // RxJava debounce waits for 400 ms with no further taps and then emits only the last tap,
        // so a rapid burst gives one action, delivered after the pause.
        if (info.enabled()) {
            // debounced clicks of the whole tile, handled on the main thread
            com.jakewharton.rxbinding2.view.RxView.clicks(itemView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The action goes to the callback before the analytics map is built, so a
                    // failure while resolving tags cannot stop the click itself.
                    widgetCallback.onItemClicked(info.action())
                    val action = info.action()
                    // The tile's meta goes in first, so the resolved tag keys and image_url
                    // overwrite any entries with the same names.
                    val eventMeta = mutableMapOf<String, String>().apply {
                        info.eventMeta()?.let { putAll(it) }
                        with(AnalyticsUtils) {
                            put("order_tag", resolveTag(action))
                            put("order_subtag", resolveSubTag(action))
                            put("funnel_id", resolveFunnelId(action))
                            put("global_tag", resolveEventType(action))
                            put("landing_page", resolvePageLoadEvent(action))
                        }
                        put("image_url", info.imageUrl())
                    }
                    widgetCallback.logAnalytics(
                        AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                        eventMeta
                    )
                }, { Timber.e(it) })
        } else {
            // Clears any plain listener; clicks from an earlier Rx subscription are not cancelled
            // here.
            itemView.setOnClickListener(null)
        }
    }

    private fun bindFields(info: PastOrderWidgetTileInfo) {
        loadImage(info.imageUrl())
        setDistance(info.distance())
        setTitle(info.title())
        setDescription(info.description())
        setPrice(info.price())
        setOrderButton(info.buttonText(), info.buttonColor())
        // Passes the negated enabled flag, so the argument is true exactly when the tile is
        // disabled.
        setEnabledTileState(info.enabled().not())
    }

    private fun loadImage(imageUrl: String) {
        ImageLoadRequest.ImageRequestBuilder(iconView, imageUrl)
            .setPlaceholder(R.drawable.no_rewards)
            .loadWithState()
    }

    private fun setDescription(description: String) {
        descriptionView.text = description
    }

    private fun setDistance(distance: String) {
        distanceView.text = distance
    }

    private fun setPrice(price: String) {
        priceView.text = price
    }

    private fun setTitle(title: String) {
        // The title is parsed as HTML, so markup in it renders as styled text.
        titleView.text = title.toHtml()
    }

    private fun setOrderButton(buttonText: String, colorHex: String) {
        orderButtonView.text = buttonText
        // The second argument is the fallback hex passed to parseColorSafe for when colorHex
        // cannot be used.
        val color = parseColorSafe(colorHex, "#02A367")
        orderButtonView.setTextColor(color)
    }

    private fun setEnabledTileState(shouldEnableView: Boolean) {
        itemView.grayOutAndDisableViewGroup(shouldEnableView)
    }
}
