/*
 * Forwards a click to the host activity's back press, leaving the order listing.
 */
package com.calteria.orderListing

import android.view.View

class BackClickListener(private val fragment: OrderListingFragment) : View.OnClickListener{
    override fun onClick(p: View) {
        fragment.activity?.onBackPressed()
    }

}
