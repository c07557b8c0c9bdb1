package com.calteria.storelisting.adapter

import com.calteria.storelisting.http.CustomStore

/**
 * The row of the store search results that offers to order from a store of the user's choice.
 */
data class CustomStorePick(val customStore: CustomStore)
