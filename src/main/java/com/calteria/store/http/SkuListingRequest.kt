/*
 * Plain request holder for one nullable metadata string, without parcel support.
 */
package com.calteria.store.http

data class SkuListingRequest(
    val skuMetaString: String?
)
