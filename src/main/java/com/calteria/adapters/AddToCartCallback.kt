/*
 * Receives the result of a global cart type lookup and forwards one product's add-to-cart request
 * to the matching ListingItemAdapter function. Each result starts a new coroutine on
 * Dispatchers.Main, so the adapter call runs on the main thread whichever thread delivers the
 * callback. An error result is only logged, and no adapter function runs for it.
 */
package com.calteria.adapters

import com.calteria.pojo.sku.ProductItem
import com.calteria.views.CountItemView
import `in`.calteria.globalCart.GlobalCartTypeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Routes an add-to-cart request by the cart type the callback reports. Each branch passes this
 * instance's captured fields to a different adapter function, so all four branches use the same
 * item, count and limit.
 */
internal class AddToCartCallback(
    private val adapter : ListingItemAdapter,
    private val view : CountItemView,
    private val replaceExisting : Boolean,
    private val item : ProductItem,
    private val count : Int,
    private val limit : Int,
    private val isPrimary : Boolean,
    private val isSelected : Boolean,
    private val resetCount : () -> Unit,
    private val skuId : String?
) : GlobalCartTypeCallback
{
    // This is the only branch that forwards the store id, the store name and skuId. It also passes
    // both the view and resetCount.
    override fun onBuyCart (dzid : String, storeName : String)
    {
        // Each callback builds its own CoroutineScope. Nothing keeps a reference to it.
        CoroutineScope(Dispatchers.Main).launch {
            adapter.addToCart(
                item, dzid, isSelected, replaceExisting,
                count, limit, isPrimary, resetCount, storeName, skuId, view)
        }
    }

    // onPndCart and onOthersCart pass the same arguments in the same order, one to pndCart and the
    // other to buyCart. Neither passes resetCount or skuId.
    override fun onPndCart ()
    {
        CoroutineScope(Dispatchers.Main).launch {
            adapter.pndCart(
                view, item, replaceExisting, count, limit,
                isPrimary, isSelected)
        }
    }

    override fun onOthersCart ()
    {
        CoroutineScope(Dispatchers.Main).launch {
            adapter.buyCart(
                view, item, replaceExisting, count, limit,
                isPrimary, isSelected)
        }
    }

    // Here resetCount is forwarded but the view is not.
    override fun onNoGlobalCart ()
    {
        CoroutineScope(Dispatchers.Main).launch {
            adapter.slpTracking(
                item, isSelected, replaceExisting, count, limit, isPrimary,
                resetCount)
        }
    }

    override fun onError (error : Throwable)
    {
        // The request stops here, and this class leaves the view's count unchanged.
        Timber.e("ListingItemAdapter, $error")
    }
}
