/*
 * On click, hides the search bar by calling setSearchVisible with false on the view captured at
 * construction, not the clicked view p.
 */
package com.calteria.orderListing

import android.view.View

class CloseSearchClickListener(private val view: View,
                               private val fragment: OrderListingFragment) :
        View.OnClickListener {
    override fun onClick(p: View) {
        view.let {
            fragment.setSearchVisible(
                    view = it,
                    visible = false
            )
        }
    }

}
