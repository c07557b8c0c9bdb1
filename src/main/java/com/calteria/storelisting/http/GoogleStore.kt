/*
 * Holds a store's name, address and coordinates as strings; only the header flag is mutable,
 * defaulting to false.
 */
package com.calteria.storelisting.http

import java.io.Serializable

data class GoogleStore(
    val title: String,
    val displayAddress : String,
    val locality: String,
    val latitude: String,
    val longitude: String,
    var showGooglePoweredHeader:Boolean ?= false

) : Serializable
