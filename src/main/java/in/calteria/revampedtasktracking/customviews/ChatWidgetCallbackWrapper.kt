/*
 * Wraps a WidgetCallback so that item clicks in a chat bubble are logged before they are handled.
 * Lifecycle, page name, analytics, tracking observables and screen-action clicks go straight to
 * the wrapped callback. onItemClicked chooses a ChatBubbleViewRenderer logging call by action
 * type, passing the image count and the wrapped callback. It then always forwards the action.
 */
package `in`.calteria.revampedtasktracking.customviews

import androidx.lifecycle.Lifecycle
import app.feedback.action.ScreenAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PartnerConversationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import json.adapters.WidgetModel
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * listOfImages is read only for its size, and a null list counts as zero images.
 */
class ChatWidgetCallbackWrapper(
        private val listOfImages: List<ConfirmItemImageData>?,
        private val widgetCallback: WidgetCallback
) : WidgetCallback, AnalyticsLogger {
    override val lifeCycle: Lifecycle?
        get() = widgetCallback.lifeCycle
    override val pageName: String
        get() = widgetCallback.pageName
    override fun logAnalytics(eventName: String, properties: Map<String, String?>?) {
        widgetCallback.logAnalytics(eventName, properties)
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback.observable(model)
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        widgetCallback.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // Actions of any other type are forwarded without logging.
        when (action) {
            is ItemConfirmationAction -> {
                ChatBubbleViewRenderer.logItemConfirmationConfirmClicked(listOfImages?.size ?: 0, widgetCallback)
            }
            is PartnerConversationAction -> {
                ChatBubbleViewRenderer.logItemConfirmationChatClicked(listOfImages?.size ?: 0, widgetCallback)
            }
            is PayAction -> {
                // The pay amount is passed as a string alongside the image count.
                ChatBubbleViewRenderer.logPayActionClicked(listOfImages?.size ?: 0, action.amount.toString(), widgetCallback)

            }
            else -> {}
        }
        // Forwarding comes after logging, so the log call runs before the wrapped callback handles
        // the click.
        widgetCallback.onItemClicked(action)
    }
}
