package com.calteria.storelisting.adapter

import com.calteria.storelisting.http.Store

/**
 * A row of the store search results showing one of the app's own stores.
 */
data class CalteriaVerifiedStoreItem(val store: Store)
