/*
 * Holds one store listing page: the store count as a string, results, a paging flag and event
 * data. Error and code are vars and can be set after construction.
 */
package com.calteria.storelisting.http

import java.io.Serializable

data class StoreListingResponse(
        val title: String,
        val totalStoresCount: String,
        val eventMeta: Map<String, String>? = emptyMap(),
        val next: Boolean? = false,
        val results: StoreSearchResults?,
        var error: String? = null,
        var code: String? = null
) : Serializable
