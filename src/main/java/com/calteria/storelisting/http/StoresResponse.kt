/*
 * One page of home-screen widgets with page and total counts, plus an optional millisecond
 * time-to-live, title, search placeholder and event data.
 */
package com.calteria.storelisting.http

import `in`.calteria.home.http.HomeScreenWidget

data class StoresResponse(
    val ttlInMillis: Long?,
    val page: Int,
    val total: Int,
    val title: String? = "",
    val searchPlaceholder: String? = "",
    val next: Boolean? = false,
    val widgets: List<HomeScreenWidget>,
    val eventMeta: Map<String, String>?
)
