/*
 * Renders a pickup widget: each bind rebuilds one row per pickup location, then shows and renders
 * the chat bubble only when the widget carries chat data. The holder passes itself to its child
 * rows and the chat renderer as their WidgetCallback, and forwards their calls to the callback
 * stored by the latest bind. Item clicks that confirm items or start a payment get this widget's
 * id stamped on them first. Until bind runs, the forwarded calls do nothing, observable returns an
 * empty stream and pageName falls back to "UNKNOWN_PAGE".
 */
package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.revampedtasktracking.customviews.ChatBubbleViewRenderer
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupLocation
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupWidget
import app.feedback.action.ScreenAction
import json.adapters.WidgetModel
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

class TrackOrderPickupVH(itemView: View) : TrackOrderBaseViewHolder<OrderPickupWidget>(itemView),
    WidgetCallback, AnalyticsLogger {

    private val locationsHolder by lazy { itemView.findViewById<LinearLayout>(R.id.PL) }
    private val chatBubbleRoot by lazy { itemView.findViewById<ConstraintLayout>(R.id.clChatLayout) }
    private val animationLayout: View = itemView.findViewById(R.id.animation_layout)
    override fun getAnimationLayout(): View = animationLayout
    /**
     * Building the renderer here reads chatBubbleRoot, so its lazy lookup happens during
     * construction.
     */
    private val chatBubbleViewRenderer = ChatBubbleViewRenderer(chatBubbleRoot)

    companion object {
        @LayoutRes
        const val LAYOUT = R.layout.layout_track_order_pickup
    }

    /**
     * Set on every bind. Null before the first bind, which turns each forwarded call below into a
     * no-op.
     */
    private var widgetCallback: WidgetCallback? = null
    private var dataModel: OrderPickupWidget? = null

    private fun addLocationRow(
        location: OrderPickupLocation,
        widgetCallback: WidgetCallback
    ) {
        val locationLayout = LayoutInflater.from(itemView.context)
            .inflate(R.layout.layout_pickup_listitem, null) as OrderPickupLocationView
        locationsHolder.addView(locationLayout)
        locationLayout.setData(location, widgetCallback)
    }

    override fun logAnalytics(eventName: String, metadataMap: Map<String, String?>?) {
        widgetCallback?.logAnalytics(eventName, metadataMap)
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback?.observable(model) ?: Observable.empty()
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        widgetCallback?.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // Only these two action types have their widgetId overwritten with the bound widget's id.
        // If no model is bound yet, it becomes null. Every other action is forwarded unchanged.
        when(action) {
            is ItemConfirmationAction -> {
                action.widgetId = dataModel?.widgetId
                widgetCallback?.onItemClicked(action)
            }
            is PayAction -> {
                action.widgetId = dataModel?.widgetId
                widgetCallback?.onItemClicked(action)
            }
            else ->  widgetCallback?.onItemClicked(action)
        }


    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A model of any other type throws ClassCastException here.
        model as OrderPickupWidget
        this.widgetCallback = widgetCallback
        this.dataModel = model
        // Holders are reused, so rows from the previously bound widget must be dropped before new
        // ones are added.
        locationsHolder.removeAllViews()
        model.data.locations.forEach {
            // Rows get this holder, not the raw callback, so their item clicks pass through
            // onItemClicked and pick up the widgetId.
            addLocationRow(it, this)
        }
        chatBubbleRoot.setVisibleOrGone(isNotNull(model.data?.chat))
        model.data.chat?.let {
            // A null animate flag means the bubble is drawn without animation.
            val animate = model.animate ?: false
            chatBubbleViewRenderer.renderChatBubble(it, animate, this)
            model.resetAnimationState(false)
        }
    }

    override val lifeCycle: Lifecycle?
        get() = widgetCallback?.lifeCycle

    override val pageName: String
        get() = widgetCallback?.pageName ?: "UNKNOWN_PAGE"

}
