package `in`.core.welvozo.logic

import android.os.Parcelable
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

/**
 * An event of the live widget flow (fetched models and refreshes), handled by the shared widget
 * update logic of each screen that shows live widgets.
 */
interface LiveWidgetRelatedEvent : Parcelable, TaskEvent, OrderDetailEvent, HomeEvent, OrderListingEvent
