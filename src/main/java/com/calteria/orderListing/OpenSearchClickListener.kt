/*
 * On click, logs the search-click event first and then shows the search bar on the captured view,
 * which also resets the search text.
 */
package com.calteria.orderListing

import android.view.View

class OpenSearchClickListener(private val view:View,
                              private val fragment: OrderListingFragment) :
        View.OnClickListener {
    override fun onClick(p: View) {
        fragment.logSearchClicked()
        view.let {
            fragment.setSearchVisible(
                    view = it,
                    visible = true
            )
        }
    }

}
