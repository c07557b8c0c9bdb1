/*
 * Ignores the received value and, when the stored last search parses as a Long, marks a
 * notification as shown under the "order-listing" tag with that value; a null or non-numeric value
 * skips the call. The fragment runs it once scrolling settles.
 */
package com.calteria.orderListing

import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils

class SaveLastSearchConsumer<T>(private val view: RecyclerView) : io.reactivex.functions.Consumer<T> {

    override fun accept(value: T) {
        val lastSearch = CalteriaPreferences.getInstance().lastSearch
        if (lastSearch != null && lastSearch.toLongOrNull() != null) {
            CalteriaUtils.markNotificationShown(view.context,
                "order-listing",
                lastSearch)
        }
    }

}
