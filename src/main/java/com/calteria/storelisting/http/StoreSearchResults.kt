/*
 * Groups store results; both lists default to empty, while pick_custom must be passed, even as
 * null.
 */
package com.calteria.storelisting.http

import java.io.Serializable

data class StoreSearchResults(
        val stores: List<Store>? = emptyList(),
        val google_stores: List<GoogleStore>? = emptyList(),
        val pick_custom: CustomStore?
) : Serializable
