package com.calteria.fragments

/**
 * Holds the query last typed into the global search bar.
 */
object SearchInputHolder {

    private var searchQuery: String = ""

    fun setSearchQuery(query: String) {
        searchQuery = query
    }
}
