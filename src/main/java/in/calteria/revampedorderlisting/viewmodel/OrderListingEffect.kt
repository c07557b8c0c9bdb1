/*
 * Defines the effects the order listing loop can emit, covering reloads, animation and search
 * control, screen navigation, analytics, back handling and error reporting. Each effect is either
 * a data class carrying its inputs or a stateless object, and all implement OrderListingEffect so
 * an effect handler can dispatch on type.
 */
package `in`.calteria.revampedorderlisting.viewmodel

import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

/**
 * Effects of the order listing loop. The shared live-widget effects (package effects) implement
 * it too.
 */
interface OrderListingEffect {
    data class ReloadActiveOrdersEffect(val searchedText: String? = null): OrderListingEffect
    /**
     * loadFromLocalOnly has no default, so every reload of inactive orders must set it;
     * searchedText and nextPage default to null.
     */
    data class ReloadInactiveOrdersEffect(val searchedText: String? = null, val nextPage: String? = null,val loadFromLocalOnly: Boolean): OrderListingEffect
    object PauseAnimationEffect: OrderListingEffect
    object ResumeAnimationEffect: OrderListingEffect
    object DisableSearchEffect: OrderListingEffect
    object ResetSearchEffect: OrderListingEffect
    data class TaskReorderEffect(val listing: OrderListing): OrderListingEffect
    data class TaskTrackingNavigationEffect(val taskId: String, val source: String, val funnelId: String): OrderListingEffect
    data class OrderDetailsNavigationEffect(val taskId: String): OrderListingEffect
    data class PillionNavigationEffect(val taskId: String, val currentAddress: NeoAddress): OrderListingEffect
    data class ListingAnalyticsEffect(val eventName: String, val eventMeta: Map<String, String?>?): OrderListingEffect
    data class SupportNavigationEffect(val taskId: String): OrderListingEffect
    object BackClickedEffect: OrderListingEffect
    data class ReloadErrorEffect(val serverError: ServerErrorResponse.ServerError?): OrderListingEffect
    /**
     * It also implements TaskEffect and OrderDetailEffect, so one instance can be emitted from the
     * listing, task tracking and order detail loops.
     */
    data class ForceRefreshTaskComponentEffect(val taskId: String): OrderListingEffect, TaskEffect, OrderDetailEffect
}
