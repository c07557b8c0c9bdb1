package com.calteria.store.fragments

/**
 * Told of each non-empty text typed into a CartView's new item.
 */
interface SearchKeyChangeListener {
    fun onSearchKeyChanged(searchKey: String)
}
