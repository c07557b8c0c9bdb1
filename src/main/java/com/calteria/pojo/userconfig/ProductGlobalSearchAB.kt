/*
 * Holds nullable search settings: three on/off switches, three hint strings and a list of search
 * tabs.
 */
package com.calteria.pojo.userconfig

import `in`.calteria.globalSearch.data.SearchTabs

/**
 * With no arguments, productSearchEnabled and promptEnabled are false, storeSearchPromptEnabled is
 * true, and the hints and tabs are null.
 */
data class ProductGlobalSearchAB(
    val productSearchEnabled: Boolean? = false,
    val storeSearchPromptEnabled: Boolean? = true,
    val promptEnabled: Boolean? = false,
    val searchBarHint: String? = null,
    val foodCourtSearchBarHint: String? = null,
    val calteriaDailySearchBarHint: String? = null,
    val tabs: List<SearchTabs>? = null
)
