/*
 * Holds one page of search results: paging counts, a widget list, optional strings defaulting to
 * empty, and nullable event metadata.
 */
package com.calteria.storelisting.http

import `in`.calteria.home.http.HomeScreenWidget

data class GlobalSearchResponse(
    val ttlInMillis: Long?,
    val page: Int,
    val total: Int,
    val title: String? = "",
    val searchPlaceholder: String? = "",
    val next: Boolean? = false,
    val widgets: List<HomeScreenWidget>,
    val eventMeta: Map<String, String>?
)
