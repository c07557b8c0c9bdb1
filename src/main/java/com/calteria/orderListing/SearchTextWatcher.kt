/*
 * Copies each text change into the fragment's searchText, storing null text as empty, and then
 * calls TaskStore.refresh; the other two callbacks are empty.
 */
package com.calteria.orderListing

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: OrderListingFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.apply {
            searchText = text?.toString().orEmpty()
        }
        TaskStore.refresh()
    }
}
