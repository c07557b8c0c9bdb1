package com.calteria.storelisting.adapter

import com.calteria.storelisting.http.GoogleStore

/**
 * A row of the store search results showing a place found through Google.
 */
data class GooglePoweredStore(val googleStore: GoogleStore)
