package `in`.calteria.productlist

import `in`.calteria.productlist.adapter.OfferProductListAdapter

/**
 * Returns a new OfferProductListAdapter on every call, so no two callers share adapter state.
 */
val BxgyOfferProgressAdapterFactory = {
    OfferProductListAdapter()
}
