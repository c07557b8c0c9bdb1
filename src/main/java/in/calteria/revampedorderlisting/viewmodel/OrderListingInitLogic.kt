/*
 * Starts the order listing Mobius loop, returning the given model unchanged together with its
 * first effects.
 */
package `in`.calteria.revampedorderlisting.viewmodel

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.revampedorderlisting.model.OrderListingModel

object OrderListingInitLogic : Init<OrderListingModel, OrderListingEffect> {
    override fun init(model: OrderListingModel): First<OrderListingModel, OrderListingEffect> {
        // Search starts disabled, and the page-load analytics event reuses the model's eventMeta.
        return First.first(model, setOf(OrderListingEffect.DisableSearchEffect,
            OrderListingEffect.ListingAnalyticsEffect("order_listing_page_load", model.eventMeta)))
    }
}
