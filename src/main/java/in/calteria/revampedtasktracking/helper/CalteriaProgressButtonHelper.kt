/*
 * Finds a widget in a WidgetRecyclerAdapter by its widget id and takes the first chat action on it
 * whose action is an item confirmation or a payment. It clears that action's loader flag, sets its
 * dismiss flag and asks the adapter to redraw that row. findAndUpdateTheWidget is the public
 * entry: it locates the index, updateWidgetBasedOnType picks the action by widget type, and
 * updateChatAction changes the flags and notifies. The flags are changed on the action object
 * inside the adapter's own data, so the notification only redraws state that is already stored
 * there.
 */
package `in`.calteria.revampedtasktracking.helper

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderdetails.widgets.OrderLocationDetailsWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupWidget
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackOrderPartnerWidget

import widget.WidgetRecyclerAdapter

object CalteriaProgressButtonHelper {

  private fun updateWidgetBasedOnType(
    adapter: WidgetRecyclerAdapter,
    widget: HomeScreenWidget,
    i: Int,
    dismissButton: Boolean
  ) {
    // Only these three widget types are handled. Any other type, a null chat, or no matching
    // action ends without a notification.
    when (widget) {
      is TrackOrderPartnerWidget ->
        widget.data.chat?.actions?.firstOrNull {
          it.action is ItemConfirmationAction || it.action is PayAction
        }?.let {
          updateChatAction(adapter, it, widget, i, dismissButton)
        }

      is OrderPickupWidget ->
        widget.data.chat?.actions?.firstOrNull {
          it.action is ItemConfirmationAction || it.action is PayAction
        }?.let {
          updateChatAction(adapter, it, widget, i, dismissButton)
        }

      is OrderLocationDetailsWidget ->
        widget.data.chat?.actions?.firstOrNull {
          it.action is ItemConfirmationAction || it.action is PayAction
        }?.let {
          updateChatAction(adapter, it, widget, i, dismissButton)
        }
    }
  }

  fun findAndUpdateTheWidget(
    adapter: WidgetRecyclerAdapter, widgetId: String, dismissButton: Boolean) {
    // Only the first item whose id matches is updated. Items that are not VersionedWidgetInterface
    // never match.
    adapter.dataSet
      .withIndex()
      .firstOrNull {
        (it.value as? VersionedWidgetInterface)?.widgetId() == widgetId
      }
      ?.let {
        updateWidgetBasedOnType(adapter, it.value as HomeScreenWidget, it.index, dismissButton)
      }
  }

  private fun updateChatAction(
    adapter: WidgetRecyclerAdapter,
    action: ActionButtonUI,
    widget: HomeScreenWidget,
    position: Int,
    dismissDialog: Boolean) {

    action.loaderShown = false
    action.dismissButton = dismissDialog

    // Passing the widget as payload sends a partial change for that single index, so the row is
    // rebound with the flags set just above.
    adapter.notifyItemChanged(position, widget)

  }
}
