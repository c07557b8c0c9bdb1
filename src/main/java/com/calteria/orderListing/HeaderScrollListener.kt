/*
 * Keeps the sticky header in step with scrolling: on every scroll it takes the first visible
 * position, asks the fragment for the closest header at or above it, and has the fragment show
 * that header.
 */
package com.calteria.orderListing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HeaderScrollListener(private val fragment: OrderListingFragment,
private val linearLayoutManager: LinearLayoutManager): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val items = fragment.adapter.items
        fragment.updateHeader(
                fragment.findHeaderIndex(
                        linearLayoutManager.findFirstVisibleItemPosition(),
                        items
                ),
                items
        )
    }

}
