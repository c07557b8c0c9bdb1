package com.calteria.adapters

import com.calteria.pojo.sku.ProductItem
import com.calteria.views.CountItemView
import `in`.calteria.globalCart.GlobalCartTypeCallback
import oh.a1_2
import oh.i_2
import oh.m0_2
import sj.a_2

/**
 * Routes an add-to-cart request by the cart type the callback reports. Each branch passes this
 * instance's captured fields to a different coroutine class, so all four branches use the same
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
    // Only this branch receives dzid, storeName, skuId and view. Only this branch and
    // onNoGlobalCart receive resetCount.
    override fun onBuyCart (dzid : String, storeName : String)
    {
        i_2.d(
            m0_2.a(a1_2.c()), null, null,
            AddToCartCoroutine(
                item, dzid, isSelected, adapter, replaceExisting,
                count, limit, isPrimary, resetCount, storeName, skuId, view, null),
            3, null)
    }

    override fun onPndCart ()
    {
        i_2.d(
            m0_2.a(a1_2.c()), null, null,
            PndCartCoroutine(
                adapter, view, replaceExisting, item, count, limit,
                isPrimary, isSelected, null),
            3, null)
    }

    override fun onOthersCart ()
    {
        i_2.d(
            m0_2.a(a1_2.c()), null, null,
            BuyCartCoroutine(
                adapter, view, replaceExisting, item, count, limit,
                isPrimary, isSelected, null),
            3, null)
    }

    override fun onNoGlobalCart ()
    {
        i_2.d(
            m0_2.a(a1_2.c()), null, null,
            SlpTrackingCoroutine(
                item, adapter, isSelected, replaceExisting, count, limit, isPrimary,
                resetCount, null),
            3, null)
    }

    // Errors are only logged. No coroutine is built and the view is left unchanged.
    override fun onError (error : Throwable)
    {
        a_2.a.e("ListingItemAdapter, $error")
    }
}
