package com.calteria.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.calteria.store.http.NonSkuSuggestion

/**
 * The suggestions a CartView's new item offers while typing, shown by their titles.
 */
class NonSkuAutoCompleteAdapter(context: Context, private val suggestions: List<NonSkuSuggestion>) :
    ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, suggestions.map { it.title }) {

    /**
     * The suggestion shown at position of the filtered list.
     */
    fun getSuggestion(position: Int): NonSkuSuggestion? = suggestions.firstOrNull { it.title == getItem(position) }
}
