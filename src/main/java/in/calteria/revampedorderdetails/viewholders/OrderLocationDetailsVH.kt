/*
 * Binds an order-location widget into a card holding an optional chat bubble and one inflated row
 * per pickup location, and acts as the WidgetCallback for the chat bubble it renders. bind stores
 * the model and the parent callback, and every override later reads them. Each callback, click and
 * analytics call is passed on to that parent; confirmation and pay actions are first stamped with
 * the bound widget's id. Before the first bind the parent is null, so logs and clicks are dropped,
 * observable is empty and pageName is UNKNOWN_PAGE.
 */
package `in`.calteria.revampedorderdetails.viewholders

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.calteria.utils.setVisibleOrGone
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.revampedorderdetails.widgets.OrderLocationDetailsWidget
import `in`.calteria.revampedtasktracking.customviews.ChatBubbleViewRenderer
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupLocation
import `in`.calteria.revampedtasktracking.viewholder.OrderPickupLocationView
import app.feedback.action.ScreenAction
import json.adapters.WidgetModel
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

class OrderLocationDetailsVH(itemView: View) : BaseWidgetViewHolder(itemView),
    WidgetCallback,
    AnalyticsLogger {
    private var dataModel: OrderLocationDetailsWidget? = null
    private var widgetCallback: WidgetCallback? = null
    private val chatBubbleRoot: ConstraintLayout by lazy { itemView.findViewById(R.id.chat_bubble_root) }
    private val locationsHolder: LinearLayout by lazy { itemView.findViewById(R.id.locations_holder) }

    /**
     * Created when the holder is constructed, which forces the lazy chatBubbleRoot lookup at that
     * point, so R.id.chat_bubble_root must already exist in itemView.
     */
    private val chatBubbleViewRenderer: ChatBubbleViewRenderer = ChatBubbleViewRenderer(
        chatBubbleRoot
    )

    private fun addLocationRow(pickupLocation: OrderPickupLocation, widgetCallback: WidgetCallback?) {

        // The layout root must be an OrderPickupLocationView or the cast throws. With a null
        // parent its root layout params are not applied, so the row takes the LinearLayout
        // defaults on addView.
        val rowView = LayoutInflater.from(itemView.context).inflate(R.layout.order_pickup_location_import, null) as OrderPickupLocationView
        rowView.setData(
            pickupLocation,
            widgetCallback
        )
        locationsHolder.addView(rowView)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException if this holder is bound to any other widget model.
        model as OrderLocationDetailsWidget
        this.widgetCallback = widgetCallback
        this.dataModel = model
        chatBubbleRoot.setVisibleOrGone(model.data.chat.isNotNull())
        model.data.chat?.let { chat ->
            chatBubbleViewRenderer.renderChatBubble(chat, model.animate ?: false, this)
            model.resetAnimationState(false)
        }
        // Holders are reused, so old rows are cleared first; without this each rebind would append
        // another full set of locations.
        locationsHolder.removeAllViews()
        model.data.locations.forEach {
            addLocationRow(it, widgetCallback)
        }
    }

    override fun logAnalytics(eventName: String, attributes: Map<String, String?>?) {
        widgetCallback?.logAnalytics(eventName, attributes)
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback?.observable(model) ?: Observable.empty()
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        widgetCallback?.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // Tag confirmation and pay actions with this widget's id before forwarding them
        when (action) {
            is ItemConfirmationAction -> {
                action.widgetId = dataModel?.widgetId
                widgetCallback?.onItemClicked(action)
            }

            is PayAction -> {
                action.widgetId = dataModel?.widgetId
                widgetCallback?.onItemClicked(action)
            }

            else -> widgetCallback?.onItemClicked(action)
        }
    }

    override val lifeCycle: Lifecycle?
        get() = widgetCallback?.lifeCycle

    override val pageName: String
        get() = widgetCallback?.pageName ?: "UNKNOWN_PAGE"
}
