/*
 * Builds SKU grid items, wrapping the given callback in a delegate that BaseHomeAdapter receives
 * in its place. The delegate extends NoOpWidgetCallback and forwards lifecycle, observables, media
 * factory, clicks, item clicks, analytics and the screen width multiplier to the wrapped callback.
 * After the base class creates a holder, a SkuGridViewV3 item is sized to half width using
 * paddingPx and the multiplier. Its offer label is sized with extra label padding and a fixed
 * aspect ratio, and the card clips to its outline.
 */
package adapters

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.user.R
import `in`.core.view.sku.grid.SkuGridViewV3
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import app.feedback.action.ScreenAction
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import json.adapters.WidgetModel
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

/**
 * paddingPx is already in pixels and is passed to the sizing calls without conversion.
 */
class SkuGridAdapter(
    widgetCallback: WidgetCallback,
    private val paddingPx: Int
) : BaseHomeAdapter(
    WidgetCallbackDelegate(widgetCallback),
    viewHolderFactory = WidgetViewHolderFactory()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val v = viewHolder.itemView
        // Only SkuGridViewV3 items are resized; holders for any other view type are returned as
        // the base class built them.
        if (v is SkuGridViewV3) {
            v.setWidthPercentage(
                0.5f,
                paddingPx,
                widgetCallback.screenWidthMultiplier
            )

            // Label padding adds the offer_label_horizontal_padding dimension to paddingPx, e.g.
            // 32 px plus 24 px gives 56 px, and 0.8f is passed as the third argument.
            v.offerLabelView().setWidthPercentage(
                0.5f,
                paddingPx + v.context.resources.getDimensionPixelSize(R.dimen.offer_label_horizontal_padding),
                0.8f
            )

            v.offerLabelView().setAspectRatio(0.78f)

            v.clipToOutline = true
        }
        return viewHolder
    }

    // Forwards every callback to the wrapped widget callback
    private class WidgetCallbackDelegate(
        private val widgetCallback: WidgetCallback
    ) : NoOpWidgetCallback(), AnalyticsLogger {
        /**
         * Each member reads the wrapped callback at call time, so the delegate caches nothing and
         * always reflects the callback's current values.
         */
        override val lifeCycle: Lifecycle? get() = widgetCallback.lifeCycle

        override fun observable(model: WidgetModel) =
            widgetCallback.observable(model)

        override val mediaFactory: VideoFactory? get() = widgetCallback.mediaFactory

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            widgetCallback.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            widgetCallback.onItemClicked(action)
        }

        override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
            widgetCallback.logAnalytics(eventName, data)
        }

        /**
         * The onCreateViewHolder sizing reads this through the callback held by the base class.
         */
        override val screenWidthMultiplier: Float
            get() = widgetCallback.screenWidthMultiplier
    }
}
