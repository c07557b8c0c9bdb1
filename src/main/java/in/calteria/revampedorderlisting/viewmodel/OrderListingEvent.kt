/*
 * Every event here is a @Parcelize object or data class, so each one can be written to a Parcel.
 * Events with no payload are single objects, and the rest are data classes, so two events with
 * equal fields are equal. The listing rows in OrderItemVH send ListingClickedEvent and
 * ListingCTAClickedEvent wrapped in an OrderListingAction through the WidgetCallback.
 */
package `in`.calteria.revampedorderlisting.viewmodel

import android.os.Parcelable
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.parcelize.Parcelize

/**
 * Events of the order listing loop. ForceUpdateTaskComponentEvent is also a TaskEvent and an
 * OrderDetailEvent, so the task-tracking and order-detail loops take it too.
 */
interface OrderListingEvent : Parcelable {
    @Parcelize
    object ReloadOrdersEvent : OrderListingEvent

    @Parcelize
    object LoadMoreInactiveOrdersEvent : OrderListingEvent

    @Parcelize
    data class ActiveOrdersSuccessEvent(val activeOrders: List<OrderListing>) : OrderListingEvent

    @Parcelize
    data class InactiveOrdersSuccessEvent(
        val inactiveOrders: List<OrderListing>,
        val allInactiveOrdersLoaded: Boolean
    ) : OrderListingEvent

    /**
     * errorObject defaults to null, so a reload error can be posted without any server error
     * details.
     */
    @Parcelize
    data class ReloadErrorEvent(val errorObject: ServerErrorResponse.ServerError? = null) : OrderListingEvent

    /**
     * OrderItemVH fills eventData from listing.eventMeta.orEmpty(), so the map is empty, and never
     * null, when the listing has no meta.
     */
    @Parcelize
    data class ListingClickedEvent(
        val listing: OrderListing,
        val eventData: Map<String, String>
    ) : OrderListingEvent

    @Parcelize
    data class ListingCTAClickedEvent(val listing: OrderListing) : OrderListingEvent

    /**
     * searchText is nullable, so the event can carry null as well as an empty string.
     */
    @Parcelize
    data class SearchTextChangedEvent(val searchText: String?) : OrderListingEvent

    @Parcelize
    object ResetUIEvent : OrderListingEvent

    @Parcelize
    object BackClickedEvent : OrderListingEvent

    @Parcelize
    data class ForceUpdateTaskComponentEvent(val taskId: String) : OrderListingEvent, TaskEvent,
        OrderDetailEvent

    @Parcelize
    data class PendingPaymentForTaskEvent(val taskId: String) : OrderListingEvent

    /**
     * Unlike ListingClickedEvent, both the map itself and each of its values may be null here.
     */
    @Parcelize
    data class AnalyticsEvent(val eventName: String, val eventData: Map<String, String?>?) :
        OrderListingEvent

    @Parcelize
    data class ChangeAnimationStateEvent(val isFragmentHidden: Boolean) : OrderListingEvent
}
